package com.fenvovel.framework.thread;

/** A task that can be stopped. */
public interface Cancellable
{
    void cancel();

    boolean isStopRequested();
}
