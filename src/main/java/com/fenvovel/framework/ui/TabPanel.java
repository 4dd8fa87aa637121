package com.fenvovel.framework.ui;

/** The panel of tabs. */
public class TabPanel
{
    public TabView currentView = new TabView();

    public TabView getCurrentView()
    {
        return currentView;
    }
}
