package com.fenvovel.framework.route;

/** A piece of a route: its points, x and y in turn. */
public final class RouteSegment
{
    private final int[] points;

    public RouteSegment(int[] points)
    {
        this.points = points;
    }

    public int getPointX(int i)
    {
        return points[i * 2];
    }

    public int getPointY(int i)
    {
        return points[i * 2 + 1];
    }

    public int getPointCount()
    {
        return points.length / 2;
    }
}
