/*
 * Builds Taboola classic Compose units from a TaboolaConfig, adapts three plain callbacks into a
 * TBLClassicListener, and derives a string key from the config. createComposeUnit takes a
 * listener, such as one from createListener, builds the unit on the classic page for the config's
 * URL and page type, then attaches extra properties.
 */
package com.weather.corgikit.sdui.rendernodes.taboola

import android.content.Context
import com.taboola.android.TBLClassicComposeUnit
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicListener

class DefaultTaboolaUnitFactory(private val context: Context) : TaboolaUnitFactory {

    // Maps the configured placement type name to Taboola's numeric placement type.
    private fun getPlacementType(type: String): Int {
        // Any unrecognised name falls back to 1; for example "STORIES" gives 3.
        return when (type) {
            "FEED" -> 2
            "STORIES" -> 3
            "PAGE_MIDDLE" -> 0
            else -> 1
        }
    }

    override fun createComposeUnit(config: TaboolaConfig, listener: TBLClassicListener, isDarkMode: Boolean): TBLClassicComposeUnit {
        val unit = Taboola.getClassicPage(config.pageUrl, config.pageType)
            .buildComposeUnit(
                context,
                config.placement,
                config.mode,
                getPlacementType(config.placementType),
                listener
            ) as TBLClassicComposeUnit

        // The darkMode flag is only added when true, while the click-handling flag is always set.
        val extraProps = hashMapOf<String, String>().apply {
            if (isDarkMode) put("darkMode", "true")
            put("openMLUncaughtClicksInCCTab", "true")
        }
        unit.setUnitExtraProperties(extraProps)

        return unit
    }

    override fun createListener(config: TaboolaConfig, onSuccess: () -> Unit, onFail: (String) -> Unit, onResize: (Int) -> Unit): TBLClassicListener {
        return object : TBLClassicListener() {
            override fun onAdReceiveSuccess() = onSuccess()
            override fun onAdReceiveFail(error: String) = onFail(error)
            override fun onResize(height: Int) = onResize(height)
        }
    }

    /**
     * Same format as the key in InMemoryTaboolaRepository, joining five config fields with colons.
     */
    override fun getConfigKey(config: TaboolaConfig): String =
        "${config.mode}:${config.placement}:${config.pageUrl}:${config.pageType}:${config.placementType}"
}
