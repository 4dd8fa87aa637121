/*
 * Converts map units to grid units by shifting left by Projector.GRID_SHIFT; e.g. 3 becomes 48.
 */
package com.fenvovel.map60;

import com.fenvovel.framework.map.Projector;

/** Map units to grid units. */
final class GridMath
{
    static int toGridX(int x)
    {
        return x << Projector.GRID_SHIFT;
    }

    static int toGridY(int y)
    {
        return y << Projector.GRID_SHIFT;
    }
}
