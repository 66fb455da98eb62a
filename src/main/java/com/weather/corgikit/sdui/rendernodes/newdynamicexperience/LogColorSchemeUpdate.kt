/*
 * Writes a debug log under the NewDynamicExperience tag with the target color scheme name and the
 * scroll progress, which the message reports as alpha.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

private suspend fun logColorSchemeUpdate(
    logger: Logger,
    targetColorScheme: String,
    scrollProgress: Float
) {
    logger.d(
        "NewDynamicExperience",
        LoggingMetaTags.module
    ) {
        "Updating color scheme to: $targetColorScheme (alpha=$scrollProgress)"
    }
}
