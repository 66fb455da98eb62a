/*
 * Calls restorePreviousPage with the old nodeId when this composable leaves composition or when
 * nodeId changes.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.weather.corgikit.analytics.analytics.AnalyticsLogger

import org.koin.androidx.compose.get

@Composable
fun HandPageBackOnDispose(
    nodeId: String,
    analyticsLogger: AnalyticsLogger = get(),
) {
    DisposableEffect(nodeId) {
        onDispose { analyticsLogger.restorePreviousPage(nodeId) }
    }
}
