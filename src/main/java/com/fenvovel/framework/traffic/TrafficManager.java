/*
 * Builds the alert list once, in the constructor, from the rows the server proxy returns for
 * "traffic".
 */
package com.fenvovel.framework.traffic;

import java.util.Vector;

/** The server's traffic alerts. */
public final class TrafficManager
{
    private final Vector alerts = new Vector();

    /** Loads "id=category,x,y" rows. */
    public TrafficManager()
    {
        Vector rows = com.fenvovel.serverproxy.ServerProxy.fetchRows("traffic");
        for (int i = 0; i < rows.size(); i++)
        {
            int[] row = (int[]) rows.elementAt(i);
            // Column 0, the row id, is dropped; columns 1 to 3 give the category, x and y.
            alerts.addElement(new TrafficAlert(row[1], row[2], row[3]));
        }
    }

    public Vector getAlerts()
    {
        return alerts;
    }
}
