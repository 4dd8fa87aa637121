package com.fenvovel.map60;

/** Options of the map. */
public final class MapOptions
{
    public static boolean measureRoutes = true;
}
