/*
 * Follows GPS fixes and keeps the newest one as a LocationInfo; start seeds it from the last known
 * fix and then subscribes to updates.
 */
package com.fenvovel.location;

import android.content.Context;
import android.location.*;
import android.os.Looper;

/** Follows the GPS location. */
public final class LocationProvider implements LocationListener
{
    private LocationInfo last;

    public void start()
    {
        LocationManager manager = (LocationManager) com.fenvovel.app.android.bell.FenvoVel.getInstance()
                .getSystemService(Context.LOCATION_SERVICE);
        // Null when the GPS has no fix yet; then the previous value of last is kept.
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix != null)
        {
            last = new LocationInfo(fix);
        }
        // Updates come at most every 1000 ms with no minimum distance, delivered on the main
        // looper, so the calling thread needs no looper of its own.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
    }

    public LocationInfo getLastLocation()
    {
        return last;
    }

    public void onLocationChanged(Location fix)
    {
        last = new LocationInfo(fix);
    }
}
