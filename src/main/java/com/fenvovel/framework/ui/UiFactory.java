/*
 * Holds a resource manager for the UI and hands out groups.
 */
package com.fenvovel.framework.ui;

import com.fenvovel.framework.res.ResourceManager;

/** Creates the UI's groups. */
public class UiFactory
{
    private final ResourceManager resources;

    public UiFactory(ResourceManager resources)
    {
        this.resources = resources;
    }

    public ResourceManager getResources()
    {
        return resources;
    }

    public Group createGroup(int id, int size, ResourceManager resources)
    {
        // Each call returns a new Group with no focused view.
        return new Group();
    }
}
