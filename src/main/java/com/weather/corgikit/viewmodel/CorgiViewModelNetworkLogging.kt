/*
 * Writes each network state to the debug log under the splash screen issue tag.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.net.NetworkStateReader

internal fun CorgiViewModel.logNetworkState(
    state: NetworkStateReader.State
) {
    logger.logDebug(
        loggingMetaTags = LoggingMetaTags.splashScreenIssue,
        tag = "CorgiViewModel",
        message = "networkStateReader=$state"
    )
}
