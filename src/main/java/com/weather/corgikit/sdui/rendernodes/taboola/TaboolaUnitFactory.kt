package com.weather.corgikit.sdui.rendernodes.taboola

import com.taboola.android.TBLClassicComposeUnit
import com.taboola.android.listeners.TBLClassicListener

/**
 * TaboolaViewModel builds the listener before the unit, and getConfigKey keys its UI cache, so
 * equal configs must produce equal keys.
 */
interface TaboolaUnitFactory {
    /**
     * Creates a TBLClassicComposeUnit using the provided configuration.
     */
    fun createComposeUnit(
        config: TaboolaConfig,
        listener: TBLClassicListener,
        isDarkMode: Boolean
    ): TBLClassicComposeUnit

    /**
     * Creates a TBLClassicListener with the provided callbacks.
     */
    fun createListener(
        config: TaboolaConfig,
        onSuccess: () -> Unit = {},
        onFail: (String) -> Unit = {},
        onResize: (Int) -> Unit = {}
    ): TBLClassicListener

    /**
     * Generates a unique key for the TaboolaConfig.
     */
    fun getConfigKey(config: TaboolaConfig): String
}
