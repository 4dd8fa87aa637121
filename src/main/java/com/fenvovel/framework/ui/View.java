package com.fenvovel.framework.ui;

/** A view of the UI (no renderer here). */
public class View
{
}
