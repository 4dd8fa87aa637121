/*
 * Computes the bounding box of the first n packed points as two packed corners.
 */
package com.fenvovel.framework.util;

import com.fenvovel.app.android.fido.PointMath;

/** Bounds of packed points. */
public final class BoundsUtil
{
    /** @return min and max corner */
    public static long[] getBounds(long[] points, int n)
    {
        // The starting values sit at the far ends so the first point sets each bound; with n = 0
        // the result is min (MAX, MAX) and max (MIN, MIN).
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (int i = 0; i < n; i++)
        {
            minX = Math.min(minX, (int) (points[i] >> 32));
            minY = Math.min(minY, (int) points[i]);
            maxX = Math.max(maxX, (int) (points[i] >> 32));
            maxY = Math.max(maxY, (int) points[i]);
        }
        // E.g. points (3, -1) and (-2, 4) give corners (-2, -1) and (3, 4).
        return new long[] { PointMath.pack(minX, minY), PointMath.pack(maxX, maxY) };
    }
}
