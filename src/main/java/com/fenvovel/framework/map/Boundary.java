package com.fenvovel.framework.map;

/** A convex map area, its packed points counter-clockwise. */
public class Boundary
{
    protected long[] shape;

    private final int margin;

    public Boundary(int margin)
    {
        this.margin = margin;
    }

    /** @return true within margin units of the shape */
    public boolean contains(int x, int y)
    {
        for (int i = 0; i < shape.length; i++)
        {
            long a = shape[i];
            long b = shape[(i + 1) % shape.length];
            double ex = (int) (b >> 32) - (int) (a >> 32);
            double ey = (int) b - (int) a;
            if (ex * (y - (int) a) - ey * (x - (int) (a >> 32)) < -margin * Math.hypot(ex, ey))
            {
                return false;
            }
        }
        return true;
    }
}
