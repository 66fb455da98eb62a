/*
 * A suspend predicate that is true only when the active state's isScreen() is true and selected is
 * set; a null state gives false.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.context.ActiveScreen

internal class ScreenActiveCheck: suspend (ActiveScreen.State?, Boolean) -> Boolean {
    override suspend fun invoke(
        active: ActiveScreen.State?,
        selected: Boolean
    ): Boolean = active?.isScreen == true && selected
}
