/*
 * Launcher activity that registers itself as the shared instance, shows a horizontal progress bar,
 * and runs the startup controller with event 0 on a background thread. The progress view is stored
 * in the app state under Flags.PROGRESS_VIEW so later steps can update it. On destroy it cancels
 * the startup and interrupts the alert overlay if one is running.
 */
package com.fenvovel.app.android.bell;

import android.app.Activity;
import android.os.Bundle;

import com.fenvovel.framework.audio.AudioController;
import com.fenvovel.framework.uilite.ProgressView;
import com.fenvovel.module.entry.*;

/** The launcher activity: shows the progress and runs the startup. */
public class FenvoVel extends Activity
{
    public static boolean resolutionChecked;

    private static FenvoVel instance;

    public AppState appState;

    StartupController startupController;

    public Thread startup;

    public static FenvoVel getInstance()
    {
        return instance;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before anything else, because AppContext and the startup helpers read
        // FenvoVel.getInstance().
        instance = this;
        ProgressView progress = new ProgressView(this);
        setContentView(progress);
        appState = new AppState();
        appState.set(Flags.PROGRESS_VIEW, progress);
        startupController = new StartupController(new AudioController(), appState);
        // The startup sleeps and talks to the server.
        startup = new Thread(() -> startupController.handleEvent(0), "startup");
        startup.start();
    }

    protected void onDestroy()
    {
        startupController.cancel();
        // The overlay is created only when the startup finishes, so it can still be null here.
        if (appState.overlay != null)
        {
            appState.overlay.interrupt();
        }
        super.onDestroy();
    }
}
