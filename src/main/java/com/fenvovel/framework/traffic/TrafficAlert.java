/*
 * An immutable traffic alert: a category and a map position, tested against a view area.
 */
package com.fenvovel.framework.traffic;

/** A traffic alert: category 7 camera, 8 speed trap. */
public final class TrafficAlert
{
    private final int category;

    private final int x;

    private final int y;

    public TrafficAlert(int category, int x, int y)
    {
        this.category = category;
        this.x = x;
        this.y = y;
    }

    public int getCategory()
    {
        return category;
    }

    public boolean isInView(com.fenvovel.framework.map.Boundary area, int heading,
            com.fenvovel.framework.map.Projector projector, boolean active)
    {
        // The position is shifted to be relative to the projector's centre, since the view area is
        // built around the origin; an inactive view shows no alert.
        return active && area.contains(projector.toLocalX(x), projector.toLocalY(y));
    }
}
