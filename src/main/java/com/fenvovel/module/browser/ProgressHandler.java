package com.fenvovel.module.browser;

/** Takes the progress and the events of a running task. */
public interface ProgressHandler
{
    void setProgress(int progress);

    boolean isBusy();

    void handleEvent(int eventId);
}
