/*
 * A table of int arrays addressed by short slot numbers; a released slot holds null and is filled
 * again before the table grows.
 */
package com.fenvovel.framework.data;

import java.util.Vector;

/** Slots of points to reuse, x and y in turn. */
public final class PointPool
{
    private final Vector slots = new Vector();

    public short allocate(byte size)
    {
        // The first released slot is reused; e.g. with slots [a, null, c] allocate returns 1.
        int slot = slots.indexOf(null);
        if (slot < 0)
        {
            slot = slots.size();
            slots.addElement(null);
        }
        slots.setElementAt(new int[size], slot);
        // A slot number above 32767 does not fit the short and wraps to a negative value.
        return (short) slot;
    }

    public int[] points(short slot)
    {
        return (int[]) slots.elementAt(slot);
    }

    public void set(int x, int y, short slot)
    {
        // Writes only the first point, so the slot's array must hold at least two ints.
        points(slot)[0] = x;
        points(slot)[1] = y;
    }

    public int get(short slot, byte i)
    {
        return points(slot)[i];
    }

    public void release(short slot, byte size)
    {
        slots.setElementAt(null, slot);
    }
}
