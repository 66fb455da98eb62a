/*
 * Derives a single "theme" analytics attribute from the latest theme string and retro flag,
 * emitting a new map whenever either flow emits once both have emitted at least once.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AnalyticsThemeUserAttributesProvider(
    private val themeFlow: Flow<String?>,
    private val effectiveRetroFlow: Flow<Boolean>,
) : AnalyticsUserAttributesProvider {
    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> =
        combine(
            themeFlow,
            effectiveRetroFlow,
        ) { theme, retro ->
            mapOf(
                "theme" to
                    if (retro) {
                        "retro"
                    } else if (theme == "light") {
                        "light"
                    } else if (theme == "dark") {
                        "dark"
                    } else {
                        "other"
                    },
            )
        }
}
