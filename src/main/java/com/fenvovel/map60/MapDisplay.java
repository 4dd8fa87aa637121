/*
 * Owns the map's point pool and the projector that writes into it, along with settings, a tab
 * panel and the current focus. The traffic manager is not stored here; it is read from the current
 * AppContext on each call.
 */
package com.fenvovel.map60;

import com.fenvovel.framework.data.PointPool;
import com.fenvovel.framework.map.Projector;
import com.fenvovel.framework.ui.*;

/** The map's display. */
public final class MapDisplay
{
    public final PointPool pointPool = new PointPool();

    private final Projector projector;

    private final Settings settings = new Settings();

    private final TabPanel tabPanel = new TabPanel();

    public Group currentGroup;

    public int focusIndex = -1;

    public MapDisplay(int width, int height)
    {
        // The projector shares this pool, so it projects points in place in the slots the pool
        // hands out.
        projector = new Projector(pointPool, width, height);
    }

    public int getFocusIndex()
    {
        return focusIndex;
    }

    public Projector getProjector()
    {
        return projector;
    }

    public com.fenvovel.framework.traffic.TrafficManager getTrafficManager()
    {
        // Null until AudioController.initializeServices has run for the current context.
        return com.fenvovel.app.AppContext.getInstance().getTrafficManager();
    }

    public Settings getSettings()
    {
        return settings;
    }

    public Group getCurrentGroup()
    {
        return currentGroup;
    }

    public TabPanel getTabPanel()
    {
        return tabPanel;
    }
}
