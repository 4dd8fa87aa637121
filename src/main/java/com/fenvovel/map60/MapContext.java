/*
 * Bundles the map display with the current frame and heading, and derives the view area from the
 * screen size and the heading.
 */
package com.fenvovel.map60;

import com.fenvovel.app.android.fido.PointMath;

/** What a map layer works with. */
public final class MapContext
{
    public final MapDisplay display;

    public int frame;

    /** Degrees from north. */
    public int heading;

    public MapContext(MapDisplay display)
    {
        this.display = display;
    }

    public com.fenvovel.framework.map.Projector getProjection()
    {
        return display.getProjector();
    }

    public int getHeading()
    {
        return heading;
    }

    /** @return the screen, extended half a screen ahead */
    public com.fenvovel.framework.map.Boundary getViewArea()
    {
        // Half sizes, so the rectangle spans the screen around its centre; e.g. 480 by 800 gives
        // ±240 and ±400.
        int w = getProjection().width / 2;
        int h = getProjection().height / 2;
        double angle = Math.toRadians(heading);
        // The screen rectangle around the origin is passed to TriangleBoundary with a point h
        // pixels ahead along the heading: at heading 0 that point is (0, -h), the middle of the
        // top edge, and at 90 it is (h, 0).
        return new TriangleBoundary(new long[] { PointMath.pack(-w, -h), PointMath.pack(w, -h),
                PointMath.pack(w, h), PointMath.pack(-w, h) },
                PointMath.pack((int) (Math.sin(angle) * h), (int) (-Math.cos(angle) * h)), 0, 0);
    }
}
