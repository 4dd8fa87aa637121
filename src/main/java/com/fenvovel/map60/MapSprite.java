/*
 * Pooled map sprites: create takes a released sprite if one is available and sets its fields, and
 * release puts it back. Projecting sets screenX from x when the view is active and the area
 * contains the point.
 */
package com.fenvovel.map60;

import com.fenvovel.framework.map.Boundary;

import java.util.Vector;

/** An image on the map; released sprites are reused. */
public final class MapSprite
{
    private static final Vector released = new Vector();

    int type, x, y, order, flags, screenX;

    private Boundary area;

    public com.fenvovel.framework.ui.Group image;

    static synchronized MapSprite create(int type, int x, int y, int order, Boundary area)
    {
        // Takes from the end of the pool; flags, screenX and image keep their old values until
        // they are set again.
        MapSprite sprite = released.isEmpty() ? new MapSprite() : (MapSprite) released.remove(released.size() - 1);
        sprite.type = type;
        sprite.x = x;
        sprite.y = y;
        sprite.order = order;
        sprite.area = area;
        return sprite;
    }

    void setFlags(int flags)
    {
        this.flags = flags;
    }

    void project(com.fenvovel.framework.map.Projector projector, boolean active)
    {
        // Integer.MAX_VALUE marks the sprite as off screen; e.g. x = 10 on a 480-wide screen gives
        // 250.
        screenX = active && area.contains(x, y) ? x + projector.width / 2 : Integer.MAX_VALUE;
    }

    public int getScreenX()
    {
        return screenX;
    }

    void release()
    {
        // After release the sprite must not be used, because create can hand it out again.
        released.addElement(this);
    }
}
