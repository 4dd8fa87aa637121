/*
 * Launches the activity as a fresh process would. start replaces the stub server, resets static
 * state and config, sets the android_id and drives the activity through setup. settle then waits
 * for the startup thread, any GPS thread and the overlay thread, and runs what is queued on the
 * main looper. startup reruns StartupController on the running activity with a given state. run
 * prints what one launch produced.
 */
package com.fenvovel.map60;

import com.fenvovel.app.android.bell.FenvoVel;
import com.fenvovel.framework.map.features.Feature;
import com.fenvovel.module.ModuleConfig;
import com.fenvovel.module.entry.AppState;

import org.robolectric.android.controller.ActivityController;

/** Launches FenvoVel under Robolectric as a fresh process would; run alone, prints what startup did. */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class Launch
{
    private static com.sun.net.httpserver.HttpServer server;

    @org.junit.Test
    public void run() throws Exception
    {
        FenvoVel app = launch();
        MapView view = app.appState.overlay.mapView;
        System.out.println("saved resolution: " + java.nio.file.Files.readString(app.getFileStreamPath(
                "Resolution_ICS").toPath()) + "\nuser id: " + com.fenvovel.app.AppContext.getInstance()
                .getServerSession().getValue((byte) 0, (byte) 0) + "\nalerts on the map: " + view.alerts.size());
        for (Object item : view.features)
        {
            Feature feature = (Feature) item;
            System.out.println("feature " + feature.id + " label: " + java.util.Arrays.toString(feature.getLabelPosition()));
        }
    }

    public static ActivityController<FenvoVel> start(boolean serve) throws Exception
    {
        // The previous server is stopped so the port is free to bind again.
        if (server != null)
        {
            server.stop(0);
        }
        // The stub binds the port of the configured base URL. With serve false no server runs, so
        // every fetch comes back empty.
        server = serve ? com.fenvovel.stub.ServerStub.start(
                new java.net.URL(com.fenvovel.app.AppConfig.get(1)).getPort(), "stubs/data") : null;
        // These values are static and would carry over from an earlier test, so they are reset
        // before each launch.
        com.fenvovel.framework.stat.StatManager.master = null;
        com.fenvovel.browsercore.framework.BrowserState.sessionReady = false;
        ModuleConfig config = ModuleConfig.getInstance();
        config.landscapeResolution = config.portraitResolution = null;
        config.primaryCheckEnabled = true;
        config.language = "en";
        // A device has an ANDROID_ID; Robolectric's has none until one is set.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication()
                .getContentResolver(), "android_id", "a1b2c3d4");
        return org.robolectric.Robolectric.buildActivity(FenvoVel.class).setup();
    }

    public static FenvoVel launch() throws Exception
    {
        return settle(start(true).get());
    }

    /** Waits for the startup, the GPS thread and the map's pass. */
    public static FenvoVel settle(FenvoVel app) throws Exception
    {
        app.startup.join();
        // getAllStackTraces lists only live threads, so threads that already finished are skipped.
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (thread.getName().contains("GPS") || thread == app.appState.overlay)
            {
                thread.join();
            }
        }
        // Idling the main looper runs tasks posted during startup, such as dialogs.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return app;
    }

    /** Runs another startup of the running activity with the state. */
    public static void startup(AppState state) throws Exception
    {
        new com.fenvovel.module.entry.StartupController(new com.fenvovel.framework.audio.AudioController(), state)
                .handleEvent(0);
        // The state is stored on the activity so that settle and the tests read it through
        // appState.
        FenvoVel.getInstance().appState = state;
        settle(FenvoVel.getInstance());
    }
}
