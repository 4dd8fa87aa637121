/*
 * In its constructor, fetches the "tiles" rows and passes each one to the canvas as a feature.
 */
package com.fenvovel.map60;

import java.util.Vector;

/** Loads the server's tiles. */
final class TileLoader
{
    /** Loads "id=type,x,y" rows. */
    TileLoader(com.fenvovel.framework.map.MapCanvas canvas, MapContext ctx)
    {
        Vector rows = com.fenvovel.serverproxy.ServerProxy.fetchRows("tiles");
        for (int i = 0; i < rows.size(); i++)
        {
            int[] row = (int[]) rows.elementAt(i);
            // Columns are id, type, x and y; the type is cut to a byte, so 300 becomes 44.
            canvas.updateFeature(new com.fenvovel.framework.map.features.Feature(row[0], (byte) row[1], row[2],
                    row[3]));
        }
    }
}
