/*
 * Reads the activity's display size in pixels and asks the activity for a fixed orientation. init
 * must run first: until then the getters return 0 and setOrientation has no activity.
 */
package com.fenvovel.framework.uilite.android;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

/** The screen's size and orientation. */
public final class ScreenMetrics
{
    private Activity activity;

    private int width;

    private int height;

    public static ScreenMetrics create()
    {
        return new ScreenMetrics();
    }

    public void init(Activity activity)
    {
        this.activity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The size is read once, so a later rotation does not change these values.
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /** @param orientation 0 asks for portrait, 1 for landscape */
    public void setOrientation(int orientation)
    {
        // Any value other than 0 picks landscape; e.g. 2 gives landscape too.
        activity.setRequestedOrientation(orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
