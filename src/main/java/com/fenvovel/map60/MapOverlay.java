package com.fenvovel.map60;

import java.util.Vector;

/**
 * Base class for overlays that place sprites and markers on the map.
 */
public abstract class MapOverlay extends MapLayer
{
    protected long zoomLevel;
    
    TileLoader tileLoader;
    
    public MapOverlay( com.fenvovel.framework.map.MapCanvas mapView, MapContext ctx, int zoomLevel )
    {
        super( ctx );
        this.mapView = (MapView) mapView;
        
        this.projection = ctx.getProjection();
        
        this.heading = ctx.getHeading();
        this.zoomLevel = zoomLevel;
        this.viewArea = ctx.getViewArea();
        this.frame = ctx.frame;
        // isReady() runs here, before any subclass constructor body, so subclass fields are still
        // at their defaults when it is evaluated.
        if ( !isReady() )
        {
        	index = display.getFocusIndex();
            // A focus index of -1 (nothing focused) falls back to the first entry.
            if ( index == -1 )
            {
            	index = 0;
            }
        }
        
        tileLoader = new TileLoader(mapView, ctx);
    }
    
    /**
     * check if overlay is ready for display
     */
    public abstract boolean isReady();
    
    protected final MapSprite createSprite( int type, int x, int y )
	{
		return createSprite(type, x, y, 0, 0);
	}
	
	protected final MapSprite createSprite( int type, int x, int y, int quadrant, int order )
	{
		// A position of (0,0) counts as no position, so callers must handle a null sprite.
		if( x == 0 && y == 0 )
		{
			return null;
		}
		
		MapSprite sprite = MapSprite.create(type, projection.toLocalX(x), projection.toLocalY(y),
				order, viewArea);
		
		sprite.setFlags(0);
		
		sprite.project(projection, mapView.isActive());
		// A projected X of Integer.MAX_VALUE means the sprite got no screen position; it is
		// released instead of added, and the same reference is returned either way.
		if( sprite.getScreenX() != Integer.MAX_VALUE )
		{
			mapView.addSprite(sprite);
		}
        else
		{
			sprite.release();
		}
		
		return sprite;
	}
	
	protected final void projectFeatures( com.fenvovel.framework.map.MapCanvas view )
	{
        Vector geometries = view.getFeatures();
        if( geometries == null )
        {
            return;
        }
        
        com.fenvovel.framework.data.PointPool pool = display.pointPool;
        
        // The pooled point slot is taken with size 26 and must be released with the same size once
        // the loop ends.
        short slot = pool.allocate( (byte) 26 );
        com.fenvovel.framework.map.Projector p = display.getProjector();
        
        int geomCount = 0;
        for ( int j = 0; j < geometries.size(); j++ )
        {
            com.fenvovel.framework.map.features.Feature g = ( com.fenvovel.framework.map.features.Feature ) geometries.elementAt( j );
            
            byte type = g.getType();
            // Only feature types 0, 2, 3, 4 and 5 are projected; any other type keeps its old
            // label position and is not counted.
            if ( type != 0 && type != 4 && 
                    type != 3 && type != 2 &&
                    type != 5 )
            {
                continue;
            }
            
            // project one by one
            int y = g.getCoordinates()[ 1 ];
            int x = g.getCoordinates()[ 0 ];
            
            int[] labelXY = g.getLabelPosition();
            // Features without a label position get a new two-element array; both entries are
            // overwritten below.
            if( labelXY == null )
            {
                labelXY = new int[2];
            }
            
            labelXY[1] = GridMath.toGridY( y );
            labelXY[0] = GridMath.toGridX( x );
            
            // Grid coordinates pass through the pooled slot: set, project in place, then read back
            // as screen X and Y.
            pool.set( labelXY[0], labelXY[1], slot );
            p.project( slot, 0, mapView.isActive() );
            labelXY[0] = pool.get( slot, (byte) 0 );
            labelXY[1] = pool.get( slot, (byte) 1 );
            
            g.setLabelPosition( labelXY );
            view.updateFeature( g );
            
            // Only types 0 and 4 count toward the point count, although types 2, 3 and 5 are also
            // projected.
            if ( type == 0 || type == 4 )
            {
                geomCount++;
            }
        }
        
        view.setPointCount(geomCount);
        
        pool.release(slot, (byte) 26);
	}
	
	/**
	 * Packs the offset between the first point of the first segment
	 * and the last point of the last segment
	 * 
	 * @return the packed offset, 0 when skipped
	 */
	protected final long measureRoute( Vector segments )
	{
		// Skipped when route measuring is off or the list is empty, so at least one segment is
		// always present below.
		if ( MapOptions.measureRoutes && segments.size() != 0 )
		{
			com.fenvovel.framework.route.RouteSegment first = ( com.fenvovel.framework.route.RouteSegment ) segments.elementAt( 0 );
			int startX = first.getPointX( 0 );
			int startY = first.getPointY( 0 );
			com.fenvovel.framework.route.RouteSegment last = ( com.fenvovel.framework.route.RouteSegment ) segments.elementAt( segments.size() - 1 );
			return com.fenvovel.app.android.fido.PointMath.pack( last.getPointX( last.getPointCount() - 1 ) - startX,
					last.getPointY( last.getPointCount() - 1 ) - startY );
		}
		return 0;
	}
	
	protected final com.fenvovel.framework.map.features.FeatureInfo getFeature( int id )
	{
		return ( com.fenvovel.framework.map.features.FeatureInfo ) mapView.featureCache.get( id );
	}
    
    /**
     * Add traffic alerts to view
     */
    protected final void addTrafficAlerts()
    {
        // Without a display or traffic manager no alerts are added.
        if ( display == null || display.getTrafficManager() == null )
        {
        	return;
        }
        
        Vector alerts = display.getTrafficManager().getAlerts();
        if ( alerts == null || alerts.size() == 0 )
        {
        	return;
        }
        
        //get properties
		int camOn = com.fenvovel.serverproxy.ServerProxy
				.getInstance().getFeatureSettings().getInt( "TRAFFIC_CAMERA" );
		int hasCam = com.fenvovel.serverproxy.ServerProxy.getInstance().getUserSettings()
				.getValue( 100 );
		int stOn = com.fenvovel.serverproxy.ServerProxy
				.getInstance().getFeatureSettings().getInt( "TRAFFIC_SPEED_TRAP" );
		int hasSpeedTrap = com.fenvovel.serverproxy.ServerProxy.getInstance().getUserSettings()
				.getValue( 101 );

		boolean showCam = false;
		boolean showST = false;
		// Cameras show only when user setting 100 is 0 and the TRAFFIC_CAMERA feature flag is 1;
		// speed traps use setting 101 and TRAFFIC_SPEED_TRAP the same way.
		if( hasCam == 0 && camOn == 1 )
		{
			showCam = true;
		}
		if( hasSpeedTrap == 0 && stOn == 1)
		{
			showST = true;
		}
		
        //add to display
        for ( int i = 0; i < alerts.size(); i++ )
        {
            com.fenvovel.framework.traffic.TrafficAlert alert = ( com.fenvovel.framework.traffic.TrafficAlert ) alerts
                    .elementAt( i );
            
            //only cameras and speed traps that are enabled and in view
            if( ( ( alert.getCategory() == 7 && showCam )
                    || ( alert.getCategory() == 8 && showST ) )
                    && alert.isInView(viewArea, heading, projection, mapView.isActive()) )
            {
            	mapView.addAlert( alert );
            }
        }
    }
    
    /**
     * Helper method for getting settings
     */
    protected final Settings getSettings()
    {
    	return display.getSettings();
    }
    
    /**
     * Check if this overlay is still on view
     * And active to be rendered
     */
    public final boolean isActive()
    {
        return mapView.isActive();
    }
    
    
	/**
	 * 
	 * @return the view that is in focus, null if there is no current group
	 */
	protected final com.fenvovel.framework.ui.View getFocusedView()
	{
		com.fenvovel.framework.ui.Group layer = display.getCurrentGroup();
		return layer == null ? null : layer.getFocusedView();
	}
    
    /**
     * Waits while a menu or dialog is shown on the current tab
     * 
     * @return true when no menu or dialog is shown, or there is no tab panel or tab view;
     *         false when the layer is stopped first
     */
    protected final boolean waitForIdle()
    {
    	com.fenvovel.framework.ui.TabPanel tabPanel = display.getTabPanel();
    	
    	// don't block un-expected tab panel
    	if ( tabPanel == null )
    	{
    		return true;
    	}
    	
    	// don't block un-expected menu
    	com.fenvovel.framework.ui.TabView tabView = tabPanel.getCurrentView();
		if ( tabView == null )
		{
			return true;
		}
		
    	// stop waiting as soon as no menu or dialog is shown
		do
		{
			if ( tabView.getMenuCount() == 0 && tabView.getDialogCount() == 0 )
			{
				return true;
			}
			pause( 10 );
		}
		while ( !super.isStopRequested() );
    	
		return false;
    }
}
