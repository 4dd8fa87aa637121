package com.fenvovel.framework.ui;

import java.util.Vector;

/** A tab and its open menus and dialogs. */
public class TabView
{
    public final Vector menus = new Vector();

    public final Vector dialogs = new Vector();

    public int getMenuCount()
    {
        return menus.size();
    }

    public int getDialogCount()
    {
        return dialogs.size();
    }
}
