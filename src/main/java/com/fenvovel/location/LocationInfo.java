/*
 * Wraps one Android Location fix so it can be passed on as the last known location.
 */
package com.fenvovel.location;

import android.location.Location;

/** One location with its fix. */
public final class LocationInfo
{
    private final Location fix;

    public LocationInfo(Location fix)
    {
        this.fix = fix;
    }

    public Location getFix()
    {
        return fix;
    }
}
