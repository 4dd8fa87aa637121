/*
 * Holds four settings stores fetched over HTTP and shares them through one static instance. Until
 * load runs, each getter returns an empty store rather than null. load replaces the stores one
 * after another, and each fetch that throws IOException leaves its store empty, so readers get the
 * 0 or -1 defaults. fetchRows turns a fetched store into rows of ints.
 */
package com.fenvovel.serverproxy;

import java.io.*;
import java.net.*;
import java.util.*;

/** The server's settings, and its answers. */
public final class ServerProxy
{
    private static final ServerProxy instance = new ServerProxy();

    private Store featureSettings = new Store(), userSettings = new Store(), systemSettings = new Store(),
            locationStore = new Store();

    public static ServerProxy getInstance()
    {
        return instance;
    }

    public void load()
    {
        // Each fetch is independent, so with no server every store ends up empty and no error
        // reaches the caller.
        featureSettings = fetch("feature");
        userSettings = fetch("user");
        systemSettings = fetch("system");
        locationStore = fetch("location");
    }

    public Store getFeatureSettings()
    {
        return featureSettings;
    }

    public Store getUserSettings()
    {
        return userSettings;
    }

    public Store getSystemSettings()
    {
        return systemSettings;
    }

    public Store getLocationStore()
    {
        return locationStore;
    }

    /** @return the answer, empty when none */
    public static Store fetch(String name)
    {
        Store answer = new Store();
        try
        {
            // The name is appended to the configured base string with no separator added.
            HttpURLConnection connection = (HttpURLConnection) new URL(com.fenvovel.app.AppConfig.get(1) + name)
                    .openConnection();
            // A timeout raises an IOException, which the catch below turns into an empty answer.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream())
            {
                answer.load(in);
            }
        }
        catch (IOException e)
        {
        }
        return answer;
    }

    /** @return rows "id=a,b,c" as {id, a, b, c} */
    public static Vector fetchRows(String name)
    {
        Store answer = fetch(name);
        Vector rows = new Vector();
        for (String id : answer.stringPropertyNames())
        {
            // The key is prepended to its value before splitting, so entry 7=1,2,3 becomes {7, 1,
            // 2, 3}. Row order follows Properties iteration, not key order. A part that is not an
            // integer throws NumberFormatException, which is not caught.
            rows.addElement(Arrays.stream((id + "," + answer.getProperty(id)).split(",")).mapToInt(Integer::parseInt)
                    .toArray());
        }
        return rows;
    }

    /** One store of settings; absent numbers read as 0. */
    public static class Store extends Properties
    {
        public int getInt(String name)
        {
            // An absent key reads as 0. A value that is not an integer throws
            // NumberFormatException.
            return Integer.parseInt(getProperty(name, "0").trim());
        }

        public int getValue(int id)
        {
            return getInt("" + id);
        }

        public String getString(int id)
        {
            // Unlike getValue, this returns null when the id is absent.
            return getProperty("" + id);
        }

        /** @return -1 when none */
        public int getStatus()
        {
            return Integer.parseInt(getProperty("status", "-1").trim());
        }
    }
}
