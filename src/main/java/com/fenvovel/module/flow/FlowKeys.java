package com.fenvovel.module.flow;

/** Keys of the flow's state. */
public final class FlowKeys
{
    public static final int HAS_FLOW = 1;
}
