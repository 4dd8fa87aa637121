/*
 * A ProgressBar built with the platform's horizontal style attribute, so it draws a bar rather
 * than a spinner.
 */
package com.fenvovel.framework.uilite;

/** A horizontal progress bar. */
public class ProgressView extends android.widget.ProgressBar
{
    public ProgressView(android.content.Context context)
    {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }
}
