package com.fenvovel.framework.map;

import com.fenvovel.framework.data.PointPool;

/** Map to screen: the centre at the screen's middle, a map unit a pixel. */
public final class Projector
{
    /** Grid units are map units shifted left by this many bits. */
    public static final int GRID_SHIFT = 4;

    public final int width;

    public final int height;

    public int centerX, centerY;

    private final PointPool pool;

    public Projector(PointPool pool, int width, int height)
    {
        this.pool = pool;
        this.width = width;
        this.height = height;
    }

    public int toLocalX(int x)
    {
        return x - centerX;
    }

    public int toLocalY(int y)
    {
        return y - centerY;
    }

    /** Grid point to screen pixels in place, Integer.MAX_VALUE when inactive. */
    public void project(short slot, int point, boolean active)
    {
        int[] points = pool.points(slot);
        int i = point * 2;
        points[i] = active ? toLocalX(points[i] >> GRID_SHIFT) + width / 2 : Integer.MAX_VALUE;
        points[i + 1] = active ? toLocalY(points[i + 1] >> GRID_SHIFT) + height / 2 : Integer.MAX_VALUE;
    }
}
