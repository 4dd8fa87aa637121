/*
 * Base of map layers that each run on their own thread, taking the display from the map context
 * they are built with.
 */
package com.fenvovel.map60;

/** A layer of the map that works on its own thread. */
public abstract class MapLayer extends Thread
{
    protected MapDisplay display;

    protected MapView mapView;

    protected com.fenvovel.framework.map.Projector projection;

    protected int heading, frame, index;

    protected com.fenvovel.framework.map.Boundary viewArea;

    public MapLayer(MapContext ctx)
    {
        display = ctx.display;
    }

    protected final void pause(int ms)
    {
        try
        {
            sleep(ms);
        }
        catch (InterruptedException e)
        {
            // Sleeping clears the interrupt flag, so it is set again here; isStopRequested then
            // reports true and the layer can end.
            interrupt();
        }
    }

    public boolean isStopRequested()
    {
        return isInterrupted();
    }
}
