package com.fenvovel.framework.handset;

/** The handset's stored levels, "id=level" each; a missing one reads as 0. */
public class HandsetStatus extends com.fenvovel.serverproxy.ServerProxy.Store
{
    public int getLevel(int id)
    {
        return getValue(id);
    }
}
