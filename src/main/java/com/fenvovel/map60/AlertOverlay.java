package com.fenvovel.map60;

/** The overlay of feature labels and traffic alerts. */
public final class AlertOverlay extends MapOverlay
{
    public AlertOverlay(com.fenvovel.framework.map.MapCanvas view, MapContext ctx)
    {
        super(view, ctx, 0);
    }

    public boolean isReady()
    {
        return !mapView.alerts.isEmpty();
    }

    /** One pass once the tab is idle. */
    public void run()
    {
        if (waitForIdle())
        {
            projectFeatures(mapView);
            addTrafficAlerts();
        }
    }
}
