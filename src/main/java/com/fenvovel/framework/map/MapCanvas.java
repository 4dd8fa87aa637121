package com.fenvovel.framework.map;

/** A view that shows map features. */
public interface MapCanvas
{
    java.util.Vector getFeatures();

    void updateFeature(com.fenvovel.framework.map.features.Feature feature);

    void setPointCount(int count);
}
