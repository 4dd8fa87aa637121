/*
 * Signs the device in when the server session has no user ID, and reports progress to a handler. A
 * confirm call only checks whether a user ID is now set and records that in BrowserState. A plain
 * call fetches the user ID for this device's ID and stores it as session value (0, 0). Both return
 * at once after a cancel or when the owner asks to stop.
 */
package com.fenvovel.module.entry;

import com.fenvovel.app.AppContext;
import com.fenvovel.framework.serverproxy.ServerSession;
import com.fenvovel.framework.thread.Cancellable;
import com.fenvovel.module.browser.ProgressHandler;

/** Signs the device in at the server. */
final class LoginHelper
{
    private final Cancellable owner;

    private final ProgressHandler progress;

    /**
     * Volatile so that a cancel from another thread is seen by the thread running login.
     */
    private volatile boolean cancelled;

    LoginHelper(Cancellable owner, ProgressHandler progress)
    {
        this.owner = owner;
        this.progress = progress;
    }

    boolean needsLogin()
    {
        ServerSession session = AppContext.getInstance().getServerSession();
        String userID = session == null ? null : session.getValue((byte) 0, (byte) 0);
        // An empty user ID counts as missing, the same as null.
        return userID == null || userID.length() == 0;
    }

    void login(boolean confirm)
    {
        if (cancelled || owner.isStopRequested())
        {
            return;
        }
        AppContext context = AppContext.getInstance();
        if (confirm)
        {
            com.fenvovel.browsercore.framework.BrowserState.sessionReady = !needsLogin();
        }
        else
        {
            progress.setProgress(10);
            String userID = com.fenvovel.serverproxy.ServerProxy.fetch("login?device="
                    + context.getIdentity().getId()).getProperty("user", "");
            // Needs a server session in the context; an empty string is stored when the reply has
            // no "user" entry.
            context.getServerSession().setValue((byte) 0, (byte) 0, userID);
        }
        // Progress reads 10 and then 50 after a fetch, and 100 after a confirm.
        progress.setProgress(confirm ? 100 : 50);
    }

    void cancel()
    {
        cancelled = true;
    }
}
