/*
 * Holds a PreBidResult built from the constructor arguments, which are passed straight through so
 * callers reach it via the result property.
 */
package com.weather.helios.ssps.prebid

import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * PreBids data holder, contains final data, that PreBid wants, with the relevant Extracted and calculated
 */
class PrebidResultData(
    prebidConfigData: PrebidConfigData,
    prebidConfig: PrebidConfig,
    adUnitId: String?,
    logger: Logger,
    scope: CoroutineScope,
    perfMonitor: Monitor?,
    isInBackgroundFlow: Flow<Boolean>,
    enableFlow: Flow<Boolean>,
    contentGenreRules: List<Pair<Regex, String>>,
    currentPageId: CurrentPageIdFunction
) {

    /**
     * Built once at construction from this holder's inputs, including the scope and the background
     * and enable flows. The holder keeps no other state.
     */
    val result = PreBidResult(
        prebidConfig,
        prebidConfigData,
        scope,
        adUnitId, logger = logger,
        perfMonitor = perfMonitor,
        isInBackgroundFlow = isInBackgroundFlow,
        enableFlow = enableFlow,
        contentGenreRules = contentGenreRules,
        currentPageId = currentPageId
    )
}
