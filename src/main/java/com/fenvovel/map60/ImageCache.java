package com.fenvovel.map60;

import java.util.Hashtable;

/**
 * Caches image groups created by the UI factory.
 */
public class ImageCache
{
    /**
     * hash table caches groups created so far.
     */
    private Hashtable cache = new Hashtable();
    
    protected com.fenvovel.framework.ui.UiFactory uiFactory;
    
    protected com.fenvovel.framework.res.ResourceManager resources;
    
    ImageCache( com.fenvovel.framework.ui.UiFactory uiFactory )
    {
    	this.uiFactory = uiFactory;
        resources = uiFactory.getResources();
    }
    
    /**********************************************************************************************
     * Group only methods
     *********************************************************************************************/
    public final com.fenvovel.framework.ui.Group getGroup( int id )
    {
        // Builds a new group on every call; nothing is read from or stored in the cache.
        return uiFactory.createGroup( id,
                0, resources );
    }
    
    /**
     * @param id image component resource id
     * @param size size the group was cached for
     * @return the cached group, or null if there is none
     */
    public final com.fenvovel.framework.ui.Group getCachedGroup( int id, int size )
    {
        // The key has the form "id.size", e.g. id 5 and size 2 give "5.2". getOrCreateGroup stores
        // its groups, created with size 0, under "id.0".
        String key = Integer.toString(id) + "." + size;
        return (com.fenvovel.framework.ui.Group) cache.get( key );
    }
    
    /**
     * @param id image component resource id
     * @return group containing the image, null for a non-positive id
     */
    public final com.fenvovel.framework.ui.Group getOrCreateGroup( int id )
    {
        // Non-positive ids return null without touching the cache or factory.
        if ( id <= 0 )
        {
            return null;
        }
        
        String groupId = id + ".0";
        com.fenvovel.framework.ui.Group image = (com.fenvovel.framework.ui.Group) cache.get( groupId );
        
        if ( image == null )
        {
        	image = uiFactory.createGroup( id, 
        			0, resources);
            // A null from the factory is not cached, so the next call tries to create the group
            // again.
            if ( image != null )
            {
                cache.put( groupId, image );
            }
        }

        return image;
    }
}
