/*
 * Keeps the startup flow's flags and values in a table keyed by int, and reacts to the flow's
 * steps. A reset deletes every private app file, a login request resets the progress bar, and the
 * end of the startup builds the map context and starts the alert overlay thread.
 */
package com.fenvovel.module.entry;

import android.content.Context;

import com.fenvovel.app.android.bell.FenvoVel;
import com.fenvovel.framework.uilite.ProgressView;
import com.fenvovel.framework.uilite.android.ScreenMetrics;
import com.fenvovel.map60.*;

import java.util.Hashtable;

/** The app's flow. */
public class AppState
{
    private final Hashtable values = new Hashtable();

    public AlertOverlay overlay;

    public boolean hasFlag(int key)
    {
        // Only a stored Boolean.TRUE counts; a missing key or any other value reads as false.
        return Boolean.TRUE.equals(values.get(key));
    }

    public Object get(int key)
    {
        return values.get(key);
    }

    public void set(int key, Object value)
    {
        // Hashtable rejects null, so a null value throws NullPointerException.
        values.put(key, value);
    }

    /** Factory reset. */
    public void onResetRequired()
    {
        Context context = FenvoVel.getInstance();
        // fileList names this app's private files, including the stored handset status.
        for (String name : context.fileList())
        {
            context.deleteFile(name);
        }
    }

    public void onLoginRequired()
    {
        Object view = get(Flags.PROGRESS_VIEW);
        // The instanceof check also skips the case where no view is stored.
        if (hasFlag(Flags.AUTO_LOGIN) && view instanceof ProgressView)
        {
            ((ProgressView) view).setProgress(0);
        }
    }

    public void onStartupFinished()
    {
        set(com.fenvovel.module.flow.FlowKeys.HAS_FLOW, Boolean.TRUE);
        ScreenMetrics screen = ScreenMetrics.create();
        screen.init(FenvoVel.getInstance());
        // The display is sized from the screen's pixel size at this moment.
        MapContext context = new MapContext(new MapDisplay(screen.getWidth(), screen.getHeight()));
        overlay = new AlertOverlay(new MapView(), context);
        // The overlay runs on its own thread; FenvoVel.onDestroy interrupts it through this field.
        overlay.start();
    }
}
