package com.fenvovel.map60;

import java.util.Arrays;
import java.util.stream.LongStream;

/** The convex shape around edges; coordinates not negative. */
final class MeshBuilder
{
    final long width;

    final long height;

    private final LongStream.Builder points = LongStream.builder();

    private long[] hull;

    MeshBuilder(long size)
    {
        width = (int) (size >> 32);
        height = (int) size;
    }

    void addEdge(long from, long to)
    {
        points.add(from).add(to);
    }

    /** Keeps the convex hull of the end points. */
    void build()
    {
        // by x, then y
        long[] p = points.build().sorted().toArray();
        long[] h = new long[p.length * 2];
        int k = 0;
        for (int i = 0, lower = 2; i < p.length * 2 - 1; i++)
        {
            if (i == p.length)
            {
                lower = k + 1;
            }
            long next = p[i < p.length ? i : p.length * 2 - 2 - i];
            while (k >= lower && turn(h[k - 2], h[k - 1], next) <= 0)
            {
                k--;
            }
            h[k++] = next;
        }
        hull = Arrays.copyOf(h, k - 1);
    }

    private static long turn(long a, long b, long c)
    {
        return (long) ((int) (b >> 32) - (int) (a >> 32)) * ((int) c - (int) a)
                - (long) ((int) b - (int) a) * ((int) (c >> 32) - (int) (a >> 32));
    }

    /** @return the hull counter-clockwise, so around the center */
    long[] createShape(long center)
    {
        return hull.clone();
    }
}
