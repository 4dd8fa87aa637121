/*
 * Loads the stored handset status from a private app file, and sets up the server session and
 * traffic manager in the current AppContext. The status stays null until initialize opens the
 * file; if opening fails, the old value is kept.
 */
package com.fenvovel.framework.audio;

import com.fenvovel.app.AppContext;
import com.fenvovel.framework.handset.HandsetStatus;

import java.io.*;

/** Handset status and server services. */
public class AudioController
{
    private HandsetStatus status;

    public void initialize()
    {
        try (InputStream in = com.fenvovel.app.android.bell.FenvoVel.getInstance().openFileInput("HandsetStatus"))
        {
            status = new HandsetStatus();
            status.load(in);
        }
        catch (IOException e)
        {
        }
    }

    public HandsetStatus getHandsetStatus()
    {
        return status;
    }

    public void connectServer()
    {
        AppContext context = AppContext.getInstance();
        // An existing session is kept, so a user ID already stored survives a reconnect; only the
        // first call creates one.
        if (context.serverSession == null)
        {
            context.serverSession = new com.fenvovel.framework.serverproxy.ServerSession();
        }
        com.fenvovel.serverproxy.ServerProxy.getInstance().load();
    }

    public void initializeServices()
    {
        // Replaces any earlier traffic manager; its constructor fetches the alert rows at once.
        AppContext.getInstance().trafficManager = new com.fenvovel.framework.traffic.TrafficManager();
    }
}
