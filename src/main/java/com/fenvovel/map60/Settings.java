package com.fenvovel.map60;

/** The map's settings. */
public class Settings
{
}
