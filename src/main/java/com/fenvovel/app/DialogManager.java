/*
 * Shows an alert dialog whose message resource comes from a table indexed by dialog id, posted to
 * the current activity's UI thread.
 */
package com.fenvovel.app;

import android.app.AlertDialog;

import com.fenvovel.app.android.bell.*;

/** Shows the app's dialogs by id. */
public final class DialogManager
{
    private static final DialogManager instance = new DialogManager();

    /** Messages by dialog id. */
    private static final int[] MESSAGES = { 0, R.string.reset_warning };

    public static DialogManager getInstance()
    {
        return instance;
    }

    public void show(int id)
    {
        final FenvoVel activity = FenvoVel.getInstance();
        // Index 1 gives the reset warning; the builder is run on the UI thread because dialogs
        // must be shown there.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setMessage(MESSAGES[id]).show());
    }
}
