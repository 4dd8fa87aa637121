package com.fenvovel.stat;

/** The context the stats are taken in. */
public final class StatContext
{
    public static android.content.Context getContext()
    {
        return com.fenvovel.app.android.bell.FenvoVel.getInstance();
    }
}
