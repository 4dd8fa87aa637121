/*
 * Holds the map's features, sprites and alerts in vectors, and also indexes features by id in a
 * cache. A sprite gets its image group from the image cache when it is added.
 */
package com.fenvovel.map60;

import com.fenvovel.framework.map.features.Feature;

import java.util.*;

/** The map's view. */
public class MapView implements com.fenvovel.framework.map.MapCanvas
{
    public final Vector features = new Vector(), sprites = new Vector(), alerts = new Vector();

    final Hashtable featureCache = new Hashtable();

    final ImageCache images = new ImageCache(new com.fenvovel.framework.ui.UiFactory(
            new com.fenvovel.framework.res.ResourceManager()));

    public boolean active = true;

    public int pointCount;

    public Vector getFeatures()
    {
        return features;
    }

    public void updateFeature(Feature feature)
    {
        // contains uses equals, which Feature does not override, so a new object with the same id
        // is still added; the cache then maps that id to the newest one.
        if (!features.contains(feature))
        {
            features.addElement(feature);
        }
        // The int id is boxed, so the cache key is an Integer.
        featureCache.put(feature.id, feature);
    }

    public void setPointCount(int count)
    {
        pointCount = count;
    }

    public void addSprite(MapSprite sprite)
    {
        // The image is set before the sprite is added, so anyone reading the list finds it already
        // set.
        sprite.image = images.getOrCreateGroup(sprite.type);
        sprites.addElement(sprite);
    }

    public void addAlert(com.fenvovel.framework.traffic.TrafficAlert alert)
    {
        alerts.addElement(alert);
    }

    public boolean isActive()
    {
        return active;
    }
}
