/*
 * Loads app.properties from the classpath root once, when the class is first used, and returns its
 * values by the decimal form of an integer id.
 */
package com.fenvovel.app;

import java.io.*;
import java.util.Properties;

/** The values of app.properties by number. */
public final class AppConfig
{
    private static final Properties values = new Properties();

    static
    {
        try (InputStream in = AppConfig.class.getResourceAsStream("/app.properties"))
        {
            values.load(in);
        }
        catch (IOException e)
        {
        }
    }

    public static String get(int id)
    {
        // Keys are decimal strings, so id 7 reads key "7"; an absent key gives null.
        return values.getProperty(Integer.toString(id));
    }
}
