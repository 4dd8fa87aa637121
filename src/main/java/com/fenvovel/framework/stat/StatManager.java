package com.fenvovel.framework.stat;

/** Holds the master stat session. */
public final class StatManager
{
    public static StatSession master;
}
