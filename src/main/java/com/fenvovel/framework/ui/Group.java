package com.fenvovel.framework.ui;

/** A group of views. */
public class Group
{
    public View focusedView;

    public View getFocusedView()
    {
        return focusedView;
    }
}
