/*
 * Runs the application startup sequence, normally entered through handleEvent, which initializes
 * audio, asks the flow controller for a login when needed and then calls startup. startup first
 * checks handset status levels against a threshold; if any is too low it shows a dialog, waits,
 * requests a reset and returns. Otherwise it records portrait and landscape resolutions to a
 * private file, connects to the server, initializes services, logs in again when needed, sets up
 * statistics, reports completion and starts a GPS thread. cancel sets the shared stopRequested
 * flag, which the later stages check one by one before running.
 */
package com.fenvovel.module.entry;

import android.os.Build;

import com.fenvovel.app.android.bell.FenvoVel;
import com.fenvovel.framework.uilite.ProgressView;

import java.io.FileOutputStream;

/**
 * StartupController This class is used to process the start up thread.
 */
public final class StartupController implements com.fenvovel.framework.thread.Cancellable, com.fenvovel.module.browser.ProgressHandler
{

    /**
     * The start time taken here is what startup measures its 2000 ms minimum dialog time against,
     * so it counts time since construction, not since startup was called.
     */
    public StartupController( com.fenvovel.framework.audio.AudioController audioManager,
            AppState flowController )
    {
        this.audioManager = audioManager;
        this.flowController = flowController;
        loginHelper = new LoginHelper( this, this );

        startTime = System.currentTimeMillis();
    }

    private long startTime = 0;

    /**
     * Writes latitude and longitude as strings under keys 10101 and 10102 only when a last
     * location with a fix exists; otherwise the record is left unchanged.
     */
    static void appendLocationStats( com.fenvovel.framework.stat.StatRecord stat )
    {
        com.fenvovel.location.LocationInfo l = com.fenvovel.app.AppContext.getInstance()
                .getLocationProvider().getLastLocation();
        if ( l == null || l.getFix() == null )
        {
            return;
        }

        stat.put( 10101L, "" + l.getFix().getLatitude() );
        stat.put( 10102L, "" + l.getFix().getLongitude() );
    }

    /**
     * Fills in only a blank resolution slot, choosing it by the current screen shape and storing
     * "width-height"; for example 1280 by 720 sets landscape to "1280-720". Equal width and height
     * counts as portrait, and a non-blank value is never overwritten.
     */
    private void updateResolution()
    {
        int sWidth = resolutionHelper.getWidth();
        int sHeight = resolutionHelper.getHeight();
        String landscape = com.fenvovel.module.ModuleConfig.getInstance().landscapeResolution;
        String portrait = com.fenvovel.module.ModuleConfig.getInstance().portraitResolution;
        if ( sWidth > sHeight )
        {
            if ( landscape == null || landscape.trim().length() == 0 ) com.fenvovel.module.ModuleConfig.getInstance().landscapeResolution = sWidth
                    + "-" + sHeight;
        }
        else
        {
            if ( portrait == null || portrait.trim().length() == 0 ) com.fenvovel.module.ModuleConfig.getInstance().portraitResolution = sWidth
                    + "-" + sHeight;
        }
    }

    /**
     * The flag is volatile so the startup thread sees it; steps already running finish, later
     * guarded steps are skipped, and the GPS thread is still started at the end.
     */
    @Override
    public final void cancel()
    {
        // cancel the start up
        stopRequested = true;
        com.fenvovel.app.AppContext.getInstance().startupCancelled = true;

        if ( loginHelper != null )
        {
            loginHelper.cancel();
        }
    }

    public final void startup( boolean onlyRefresh )
    {
        boolean needFactoryReset = false;

        // check if need display factory reset warning 
        int min_volume = 999;
        // Levels below this threshold trigger the reset path; with REFRESH_ONLY the threshold
        // drops by one, so a level of 998 triggers on a normal start but not on a refresh.
        if ( flowController
                .hasFlag( Flags.REFRESH_ONLY ) )
        {
            min_volume = 998;
        }
        com.fenvovel.framework.handset.HandsetStatus status = audioManager.getHandsetStatus();
        if ( status != null )
        {
            // Levels 1 and 2 count only when their config checks are enabled; every other listed
            // level always counts, and any single one below the threshold is enough.
            if ( (com.fenvovel.module.ModuleConfig.getInstance().primaryCheckEnabled && status
                    .getLevel( 1 ) < min_volume)
                    || (com.fenvovel.module.ModuleConfig.getInstance().secondaryCheckEnabled && status
                            .getLevel( 2 ) < min_volume) || status
                    .getLevel( 3 ) < min_volume || status
                    .getLevel( 4 ) < min_volume || status
                    .getLevel( 5 ) < min_volume || status
                    .getLevel( 10 ) < min_volume || status
                    .getLevel( 6 ) < min_volume || status
                    .getLevel( 7 ) < min_volume || status
                    .getLevel( 8 ) < min_volume || status
                    .getLevel( 9 ) < min_volume || status
                    .getLevel( 11 ) < min_volume || status
                    .getLevel( 12 ) < min_volume || status
                    .getLevel( 13 ) < min_volume )
            {
                needFactoryReset = true;
            }
        }

        if ( needFactoryReset )
        {
            try
            {
                com.fenvovel.app.DialogManager.getInstance().show( 1 );

                if ( !flowController
                        .hasFlag( com.fenvovel.module.flow.FlowKeys.HAS_FLOW ) )
                {

                    // Without a flow the dialog stays up until at least 2000 ms after
                    // construction, then 1500 ms more; reaching here after 500 ms sleeps 1500 ms
                    // and then 1500 ms. Exceptions, interruption included, are swallowed so
                    // onResetRequired is always reached.
                    if ( System.currentTimeMillis() - startTime < 2000 )
                    {
                        Thread.sleep( 2000 - ( System.currentTimeMillis() - startTime ) );
                    }

                    Thread.sleep( 1500 );
                }
            }
            catch ( Exception e )
            {
            }
            // Returning here skips every later step, including server connection, login and the
            // GPS thread.
            flowController
                    .onResetRequired();
            return;
        }

        try
        {
            // An interruption in this sleep or in the resolution block skips the rest of that
            // block, but startup continues with the server steps below.
            Thread.sleep( 1500 );
            // Measures the current screen, then sets the orientation value and measures a fresh
            // ScreenMetrics; because updateResolution only fills blank slots, the second pass can
            // only add the slot still missing.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && !FenvoVel.resolutionChecked )
            {
                // Check resolution another time which is to distinguish landscape and portrait screen.
                resolutionHelper = com.fenvovel.framework.uilite.android.ScreenMetrics.create();
                resolutionHelper.init( FenvoVel.getInstance() );
                updateResolution();
                if ( FenvoVel.getInstance().getResources()
                        .getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE )
                {
                    resolutionHelper.setOrientation( 0 );
                    resolutionHelper = com.fenvovel.framework.uilite.android.ScreenMetrics.create();
                    resolutionHelper.init( FenvoVel.getInstance() );
                    updateResolution();
                }
                else
                {
                    resolutionHelper.setOrientation( 1 );
                    resolutionHelper = com.fenvovel.framework.uilite.android.ScreenMetrics.create();
                    resolutionHelper.init( FenvoVel.getInstance() );
                    updateResolution();
                }
                // Stored as "portrait_landscape". MODE_PRIVATE replaces the file; write failures
                // are ignored.
                String resolution = com.fenvovel.module.ModuleConfig.getInstance().portraitResolution + "_"
                        + com.fenvovel.module.ModuleConfig.getInstance().landscapeResolution;
                try ( FileOutputStream fos = FenvoVel.getInstance()
                        .openFileOutput( "Resolution_ICS", android.content.Context.MODE_PRIVATE ) )
                {
                    fos.write( resolution.getBytes() );
                }
                catch ( Exception e )
                {
                }
            }
        }
        catch ( InterruptedException e )
        {

        }
        audioManager.getHandsetStatus();

        // Read once so all later steps agree; connection and service setup run only when there is
        // no flow and no stop request.
        boolean hasFlow = flowController.hasFlag( com.fenvovel.module.flow.FlowKeys.HAS_FLOW );
        if ( !hasFlow && !stopRequested )
        {
            // connect server
            audioManager.connectServer();
        }

        // Runs whatever the flow and stop flags are.
        if ( com.fenvovel.serverproxy.ServerProxy.getInstance().getLocationStore().getStatus() == -1 )
        {
            com.fenvovel.app.shortcutapp.ShortcutHelper.create();
        }

        if ( !hasFlow && !stopRequested )
        {
            audioManager.initializeServices();
        }
        
        if ( !hasFlow )
        {
            // log in again when the language changed or a login is needed
            String defaultLang = com.fenvovel.serverproxy.ServerProxy.getInstance()
            .getSystemSettings().getString( 1013 );
            // A language differing from the server default also forces login. Each of the two
            // login calls is guarded separately, so a cancel after the first skips the second;
            // sessionReady is cleared even when both are skipped.
            if ( !com.fenvovel.module.ModuleConfig.getInstance().language.equals( defaultLang )
                    || loginHelper.needsLogin() )
            {
                com.fenvovel.browsercore.framework.BrowserState.sessionReady = false;

                if ( !stopRequested )
                {
                    loginHelper.login( false );
                }

                if ( !stopRequested )
                {
                    loginHelper.login( true );
                }
            }
        }

        if ( !stopRequested )
        {
            try
            {
                // A missing session yields an empty ID, which falls back to the identity ID just
                // like an empty session value. Exceptions are swallowed so startup still reaches
                // onStartupFinished.
                if ( com.fenvovel.framework.stat.StatManager.master == null )
                {
                    com.fenvovel.framework.serverproxy.ServerSession session = com.fenvovel.app.AppContext
                            .getInstance().getServerSession();
                    String userID = session != null ? session
                            .getValue( (byte) 0, (byte) 0 )
                            : "";
                    if ( userID == null || userID
                            .length() == 0 )
                    {
                        userID = com.fenvovel.app.AppContext.getInstance().getIdentity().getId();
                    }

                    com.fenvovel.stat.StatCollector.init( com.fenvovel.stat.StatContext.getContext(),
                            com.fenvovel.app.AppConfig.get( 33 ),
                            com.fenvovel.app.AppContext
                                    .getInstance()
                                    .getDeviceInfo(), userID, flowController );

                    // Checked again because StatCollector.init may already have set the master.
                    if ( com.fenvovel.framework.stat.StatManager.master == null )
                    {
                        com.fenvovel.framework.stat.StatManager.master = com.fenvovel.stat.StatCollector
                                .getMaster();// master stat
                    }
                }
            }
            catch ( Exception ex )
            {

            }
        }

        if ( !stopRequested )
        {
            flowController.onStartupFinished();
        }

        // enable GPS thread
        new Thread( new GpsStartTask( this ), 
        		"---Start GPS Thread---" ).start();
    }

    @Override
    public final void setProgress( int progress )
    {
    	// Progress reaches the view only when the stored object is a ProgressView; anything else,
    	// null included, drops the update.
    	Object viewHolder = flowController.get(Flags.PROGRESS_VIEW);
    	if ( viewHolder instanceof ProgressView )
    	{
    		( (ProgressView) viewHolder ).setProgress( progress );
    	}
    }
    
    @Override
    public final boolean isStopRequested()
    {
        return stopRequested;
    }

    @Override
    public final boolean isBusy()
    {
        return processing;
    }

    @Override
    public final void handleEvent( int eventId )
    {
        // Stays true for the whole call, including the nested startup, so isBusy reports the
        // entire sequence.
        processing = true;

        boolean hasFlow = flowController.hasFlag( com.fenvovel.module.flow.FlowKeys.HAS_FLOW );
        if ( !stopRequested )
        {
            audioManager.initialize();
        }

        boolean needAutoLogin = loginHelper.needsLogin();

        // check if there is a user ID
        boolean idIsEmpty = false;
        // Only with an existing flow is the session's user ID checked; a missing session leaves
        // idIsEmpty false.
        if ( hasFlow )
        {
            com.fenvovel.framework.serverproxy.ServerSession session = com.fenvovel.app.AppContext.getInstance()
                    .getServerSession();
            if ( session != null )
            {
                String userID = session.getValue( (byte) 0,
                        (byte) 0 );
                idIsEmpty = userID == null || userID
                        .length() == 0;
            }
        }

        // AUTO_LOGIN records whether the helper itself wanted a login, as opposed to a missing
        // flow or empty ID; startup still runs afterwards unless stopped.
        if ( !hasFlow || needAutoLogin || idIsEmpty )
        {
            flowController.set( Flags.AUTO_LOGIN, needAutoLogin );
            flowController.onLoginRequired();
        }
        if ( !stopRequested )
        {
            startup( false );
        }
        processing = false;
    }

    private AppState flowController;

    private com.fenvovel.framework.uilite.android.ScreenMetrics resolutionHelper;

    private LoginHelper loginHelper;

    private boolean processing;

    /**
     * Written by cancel from another thread and read between startup stages, hence volatile.
     */
    private volatile boolean stopRequested;

    com.fenvovel.framework.audio.AudioController audioManager;
}
