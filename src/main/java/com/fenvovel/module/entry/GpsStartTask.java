/*
 * A runnable that, unless the startup has asked to stop, starts the GPS provider and adds a stats
 * record of the location to the master session.
 */
package com.fenvovel.module.entry;

import com.fenvovel.framework.stat.*;

/** Starts the GPS and records its location. */
final class GpsStartTask implements Runnable
{
    private final StartupController startup;

    GpsStartTask(StartupController startup)
    {
        this.startup = startup;
    }

    public void run()
    {
        if (startup.isStopRequested())
        {
            return;
        }
        com.fenvovel.app.AppContext.getInstance().getLocationProvider().start();
        StatRecord record = new StatRecord();
        StartupController.appendLocationStats(record);
        // Nothing is added when there is no master session or no location stats were appended.
        if (StatManager.master != null && !record.isEmpty())
        {
            StatManager.master.add(record);
        }
    }
}
