/*
 * A map feature with an id, a byte type, fixed map coordinates and a label position that is null
 * until set.
 */
package com.fenvovel.framework.map.features;

/** A map feature with its label's screen position. */
public class Feature extends FeatureInfo
{
    private final byte type;

    private final int[] coordinates;

    private int[] labelPosition;

    public Feature(int id, byte type, int x, int y)
    {
        super(id);
        this.type = type;
        // getCoordinates hands out this same two-int array of x then y, so writing to it changes
        // the feature.
        coordinates = new int[] { x, y };
    }

    public byte getType()
    {
        return type;
    }

    public int[] getCoordinates()
    {
        return coordinates;
    }

    public int[] getLabelPosition()
    {
        return labelPosition;
    }

    public void setLabelPosition(int[] labelPosition)
    {
        // Stores the given array itself, not a copy.
        this.labelPosition = labelPosition;
    }
}
