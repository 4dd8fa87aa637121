package com.fenvovel.module.entry;

/** Keys of the flow's flags and values. */
public final class Flags
{
    public static final int REFRESH_ONLY = 2;

    public static final int PROGRESS_VIEW = 3;

    public static final int AUTO_LOGIN = 4;
}
