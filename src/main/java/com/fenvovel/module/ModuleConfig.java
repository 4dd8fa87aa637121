/*
 * A single shared set of module options: resolutions, language and two check flags that are both
 * on by default.
 */
package com.fenvovel.module;

/** The module's configuration. */
public final class ModuleConfig
{
    private static final ModuleConfig instance = new ModuleConfig();

    public String landscapeResolution;

    public String portraitResolution;

    /**
     * The default locale's language code at the time the class loads, e.g. "en".
     */
    public String language = java.util.Locale.getDefault().getLanguage();

    public boolean primaryCheckEnabled = true;

    public boolean secondaryCheckEnabled = true;

    public static ModuleConfig getInstance()
    {
        return instance;
    }
}
