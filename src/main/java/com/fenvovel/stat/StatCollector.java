/*
 * Builds one StatRecord holding version, device and user id under keys 1 to 3, and puts it first
 * in a new StatSession kept statically. Each init replaces the session, and getMaster returns null
 * until init runs.
 */
package com.fenvovel.stat;

import com.fenvovel.framework.stat.*;

/** Creates the master stat session. */
public final class StatCollector
{
    private static StatSession master;

    /** Keys 1 version, 2 device, 3 user. */
    public static void init(android.content.Context context, String version, String device, String userID,
            com.fenvovel.module.entry.AppState flow)
    {
        StatRecord first = new StatRecord();
        first.put(1L, version);
        first.put(2L, device);
        first.put(3L, userID);
        master = new StatSession();
        master.add(first);
    }

    public static StatSession getMaster()
    {
        return master;
    }
}
