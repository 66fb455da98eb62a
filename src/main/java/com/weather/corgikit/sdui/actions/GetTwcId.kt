/*
 * Suspends until the ID flow emits a result that is no longer loading, then returns that result.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.identity.TwcIdResult
import kotlinx.coroutines.flow.firstOrNull

/**
 * Loading emissions are skipped, and null comes back only if the flow completes first.
 */
internal suspend fun InAppWebView.getTwcId(): TwcIdResult? =
    twcIdProvider.twcId.firstOrNull { it !is TwcIdResult.Loading }
