/*
 * Registers one dynamic launcher shortcut with id "map" that opens FenvoVel with the main action
 * and is labelled with the app name.
 */
package com.fenvovel.app.shortcutapp;

import android.content.Intent;
import android.content.pm.*;

import com.fenvovel.app.android.bell.*;

/** Adds the launcher shortcut to the app. */
public final class ShortcutHelper
{
    public static void create()
    {
        FenvoVel activity = FenvoVel.getInstance();
        ShortcutInfo shortcut = new ShortcutInfo.Builder(activity, "map")
                .setShortLabel(activity.getString(R.string.app_name))
                .setIntent(new Intent(Intent.ACTION_MAIN, null, activity, FenvoVel.class)).build();
        // If a dynamic shortcut with the same id is already published, it is updated rather than
        // added a second time.
        activity.getSystemService(ShortcutManager.class).addDynamicShortcuts(java.util.List.of(shortcut));
    }
}
