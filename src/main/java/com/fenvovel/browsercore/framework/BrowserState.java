package com.fenvovel.browsercore.framework;

/** State of the browser core. */
public final class BrowserState
{
    public static boolean sessionReady;
}
