package com.fenvovel.app.android.rogers;

import java.util.Vector;

/** Keeps the boundary shapes built so far. */
public final class ShapeRegistry
{
    public static final Vector shapes = new Vector();

    public static void register(long[] shape)
    {
        shapes.addElement(shape);
    }
}
