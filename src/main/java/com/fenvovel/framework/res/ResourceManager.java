package com.fenvovel.framework.res;

/** The renderer's resources (no renderer here). */
public class ResourceManager
{
}
