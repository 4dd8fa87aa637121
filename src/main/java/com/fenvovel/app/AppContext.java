/*
 * Holds the services that belong to one activity: a location provider, plus a server session and a
 * traffic manager that other code assigns. The shared instance is rebuilt whenever the current
 * FenvoVel instance differs from the one it captured, so a new activity starts with fresh fields.
 */
package com.fenvovel.app;

import android.provider.Settings;

import com.fenvovel.app.android.bell.FenvoVel;
import com.fenvovel.framework.serverproxy.ServerSession;
import com.fenvovel.framework.traffic.TrafficManager;
import com.fenvovel.location.LocationProvider;

/** The application's services for the running activity. */
public final class AppContext
{
    private static AppContext instance;

    /**
     * Captured at construction; getInstance compares it by identity with the current activity to
     * decide whether to rebuild.
     */
    private final FenvoVel activity = FenvoVel.getInstance();

    private final LocationProvider locationProvider = new LocationProvider();

    public boolean startupCancelled;

    public ServerSession serverSession;

    public TrafficManager trafficManager;

    public static synchronized AppContext getInstance()
    {
        // A new activity starts with a new context.
        if (instance == null || instance.activity != FenvoVel.getInstance())
        {
            instance = new AppContext();
        }
        return instance;
    }

    public LocationProvider getLocationProvider()
    {
        return locationProvider;
    }

    public ServerSession getServerSession()
    {
        return serverSession;
    }

    /**
     * Returns a fresh inner Identity on each call; it reads the ID through this context's captured
     * activity.
     */
    public Identity getIdentity()
    {
        return new Identity();
    }

    public String getDeviceInfo()
    {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    public TrafficManager getTrafficManager()
    {
        return trafficManager;
    }

    /** The device's identity. */
    public final class Identity
    {
        public String getId()
        {
            // Reads the platform's ANDROID_ID through the captured activity's content resolver on
            // every call.
            return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
