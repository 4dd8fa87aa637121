package com.fenvovel.framework.map.features;

/** What identifies a map feature. */
public class FeatureInfo
{
    public final int id;

    public FeatureInfo(int id)
    {
        this.id = id;
    }
}
