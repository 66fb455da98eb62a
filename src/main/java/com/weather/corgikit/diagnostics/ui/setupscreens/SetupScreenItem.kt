package com.weather.corgikit.diagnostics.ui.setupscreens

/**
 * Represents an item in the setup screen list.
 */
public sealed class SetupScreenItem {
    /**
     * Display name shown in the UI.
     */
    public abstract val displayName: String

    /**
     * An SDUI page identified by its key.
     * @property pageKey The SDUI page key.
     */
    public data class SduiPage(
        val pageKey: String,
        override val displayName: String = pageKey,
    ) : SetupScreenItem()
}
