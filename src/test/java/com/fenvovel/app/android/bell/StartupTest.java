/*
 * Robolectric tests that launch the activity through Launch against the local stub server. They
 * check the effects of startup: the signed-in user, resets driven by a HandsetStatus file, the
 * saved resolution, settings and shortcuts, login, master stats, the GPS fix, cancellation and a
 * run with no server.
 */
package com.fenvovel.app.android.bell;

import static com.fenvovel.module.flow.FlowKeys.HAS_FLOW;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.fenvovel.app.AppContext;
import com.fenvovel.browsercore.framework.BrowserState;
import com.fenvovel.framework.stat.StatManager;
import com.fenvovel.map60.Launch;
import com.fenvovel.module.ModuleConfig;
import com.fenvovel.module.entry.*;
import com.fenvovel.serverproxy.ServerProxy;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest
{
    private static String userID()
    {
        // The user id is entry (0, 0) of the server session. The tests expect the android_id that
        // Launch.start sets.
        return AppContext.getInstance().getServerSession().getValue((byte) 0, (byte) 0);
    }

    private static Object stat(int record, long key)
    {
        // Each record of the master stats is a Hashtable keyed by long.
        return ((java.util.Hashtable) StatManager.master.get(record)).get(key);
    }

    /** @return whether a startup (a launch without state) resets the app at the levels */
    private static boolean resets(AppState state, int level, String others) throws Exception
    {
        // Lines for ids 13 down to 1 come first, then the extra lines. Level 999 with "3=500"
        // writes "13=999", and so on down to "1=999", then "3=500".
        for (int id = 1; id <= 13; id++)
        {
            others = id + "=" + level + "\n" + others;
        }
        // The file goes in the app's files directory before the launch so that startup finds it.
        Files.writeString(RuntimeEnvironment.getApplication().getFileStreamPath("HandsetStatus").toPath(), others);
        // A null state means a fresh activity launch. Otherwise startup reruns on the running
        // activity with the given state.
        if (state == null)
        {
            Launch.launch();
        }
        else
        {
            Launch.startup(state);
        }
        // A reset is detected by the app's files directory being empty afterwards.
        return FenvoVel.getInstance().fileList().length == 0;
    }

    @Test
    public void startupSignsInAndOpensTheMap() throws Exception
    {
        assertTrue(Launch.launch().appState.hasFlag(HAS_FLOW));
        assertEquals("a1b2c3d4", userID());
    }

    @Test
    public void lowHandsetLevelWarnsAndResets() throws Exception
    {
        assertTrue(resets(null, 999, "3=500"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reset_warning), shadowOf(
                org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(AppContext.getInstance().getServerSession());
        AppState state = new AppState();
        state.set(HAS_FLOW, true);
        // With HAS_FLOW set, level 999 keeps the data but 998 resets it, unless REFRESH_ONLY is
        // also set.
        assertFalse(resets(state, 999, ""));
        assertTrue(resets(state, 998, ""));
        state.set(Flags.REFRESH_ONLY, true);
        assertFalse(resets(state, 998, ""));
        ModuleConfig.getInstance().primaryCheckEnabled = false;
        // With the primary check off, id 1 at 0 keeps the data while id 2 at 0 still resets it.
        assertFalse(resets(state, 999, "1=0"));
        assertTrue(resets(state, 999, "2=0"));
    }

    @Test
    public void resolutionIsSavedForTheScreensOrientation() throws Exception
    {
        java.nio.file.Path file = Launch.launch().getFileStreamPath("Resolution_ICS").toPath();
        // Launch.start clears both saved resolutions, so only the current orientation's part is
        // filled. Portrait gives 320-470 first; landscape swaps it to 470-320 in the second part.
        assertEquals("320-470_null", Files.readString(file));
        RuntimeEnvironment.setQualifiers("+land");
        Launch.launch();
        assertEquals("null_470-320", Files.readString(file));
    }

    @Test
    public void connectionLoadsSettingsAlertsAndShortcut() throws Exception
    {
        FenvoVel app = Launch.launch();
        ServerProxy proxy = ServerProxy.getInstance();
        assertEquals(1, proxy.getFeatureSettings().getInt("TRAFFIC_SPEED_TRAP"));
        android.content.pm.ShortcutManager shortcuts = app.getSystemService(android.content.pm.ShortcutManager.class);
        assertEquals(1, shortcuts.getDynamicShortcuts().size());
        shortcuts.removeAllDynamicShortcuts();
        // A location status of 0 makes the rerun startup add no shortcut, so the count stays 0
        // after clearing.
        proxy.getLocationStore().put("status", "0");
        AppState state = new AppState();
        state.set(HAS_FLOW, true);
        Launch.startup(state);
        assertEquals(0, shortcuts.getDynamicShortcuts().size());
    }

    @Test
    public void loginRunsWithoutUserWithProgressAndAgainForAnotherLanguage() throws Exception
    {
        AppState state = Launch.launch().appState;
        assertTrue(state.hasFlag(Flags.AUTO_LOGIN));
        assertTrue(BrowserState.sessionReady);
        // the login's progress
        assertEquals(100, ((android.widget.ProgressBar) state.get(Flags.PROGRESS_VIEW)).getProgress());
        // Rerunning startup with the same language leaves the session unready. Switching the
        // language logs in again.
        BrowserState.sessionReady = false;
        Launch.startup(new AppState());
        assertFalse(BrowserState.sessionReady);
        ModuleConfig.getInstance().language = "de";
        Launch.startup(new AppState());
        assertTrue(BrowserState.sessionReady);
    }

    @Test
    public void masterStatsAreCreatedOnceWithoutFix() throws Exception
    {
        Launch.launch();
        // Record 0 holds version, device and user under keys 1 to 3, as StatCollector.init builds
        // it.
        assertEquals(com.fenvovel.app.AppConfig.get(33), stat(0, 1));
        assertEquals(AppContext.getInstance().getDeviceInfo(), stat(0, 2));
        assertEquals("a1b2c3d4", stat(0, 3));
        Object master = StatManager.master;
        Launch.startup(new AppState());
        // A second startup keeps the same master session with its single record.
        assertSame(master, StatManager.master);
        assertEquals(1, StatManager.master.size());
    }

    @Test
    public void gpsRecordsTheLastKnownLocation() throws Exception
    {
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(48.5);
        fix.setLongitude(9.25);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class))
                .setLastKnownLocation("gps", fix);
        Launch.launch();
        assertEquals("48.5", stat(1, 10101));
        assertEquals("9.25", stat(1, 10102));
    }

    @Test
    public void destroyDuringStartupCancelsIt() throws Exception
    {
        // The activity is destroyed before the startup thread is waited on.
        org.robolectric.android.controller.ActivityController<FenvoVel> controller = Launch.start(true);
        controller.destroy();
        assertFalse(Launch.settle(controller.get()).appState.hasFlag(HAS_FLOW));
        assertTrue(AppContext.getInstance().startupCancelled);
        assertNull(AppContext.getInstance().getServerSession());
    }

    @Test
    public void startupWithoutServerFinishesWithoutUser() throws Exception
    {
        assertTrue(Launch.settle(Launch.start(false).get()).appState.hasFlag(HAS_FLOW));
        assertEquals("", userID());
        // Without a server the user id is empty, yet the stat record still carries the device id.
        assertEquals("a1b2c3d4", stat(0, 3));
    }
}
