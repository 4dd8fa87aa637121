/*
 * Arithmetic on points packed into one long, x in the high word and y in the low; each operation
 * unpacks the ints, works on them and packs the result again.
 */
package com.fenvovel.app.android.fido;

/** Points packed in a long: X in the high 32 bits, Y in the low 32 bits. */
public final class PointMath
{
    public static long pack(int x, int y)
    {
        // Masking y keeps its sign bits out of the x half; e.g. pack(1, -1) is 0x00000001FFFFFFFF.
        return ((long) x << 32) | (y & 0xffffffffL);
    }

    public static long add(long a, long b)
    {
        // Each coordinate is added as an int, so an overflow wraps within its own half and does
        // not spill into the other.
        return pack((int) (a >> 32) + (int) (b >> 32), (int) a + (int) b);
    }

    public static long subtract(long a, long b)
    {
        return pack((int) (a >> 32) - (int) (b >> 32), (int) a - (int) b);
    }

    /** @param type zoom shift */
    public static long convert(long p, int type)
    {
        // The arithmetic shift rounds toward negative infinity: x = -5 with type 1 gives -3.
        return pack((int) (p >> 32) >> type, (int) p >> type);
    }

    public static void convertAll(long[] points, int type)
    {
        for (int i = 0; i < points.length; i++)
        {
            points[i] = convert(points[i], type);
        }
    }

    public static void subtractAll(long[] points, long offset)
    {
        // Adds the negated offset, since subtract(0, offset) packs (-x, -y).
        translate(points, subtract(0, offset));
    }

    public static void translate(long[] shape, long offset)
    {
        for (int i = 0; i < shape.length; i++)
        {
            shape[i] = add(shape[i], offset);
        }
    }
}
