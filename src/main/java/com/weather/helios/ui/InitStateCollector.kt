/*
 * Collects the ad UI state stream and, on each Init state, asks the view model to fetch the ad
 * unless the app is in the background; every other state is ignored.
 */
package com.weather.helios.ui

import android.content.Context

import com.weather.helios.AdUiState
import com.weather.helios.logging.LoggingMetaTags

import kotlinx.coroutines.flow.FlowCollector

/**
 * InitStateCollector for Init State Effect
 */
internal class InitStateCollector(
    private val viewModel: AdViewModel,
    private val context: Context,
    private val slotName: String
) : FlowCollector<AdUiState> {
    override suspend fun emit(value: AdUiState) {
        if (value is AdUiState.Init) {
            viewModel.logger.d("AdViewModel", LoggingMetaTags.ads) { "[$slotName] STATE EFFECT: INIT  App in background: ${viewModel.isAppInBackground}" }

            if (!viewModel.isAppInBackground) {
                // The log prefix here uses the ad model's slot name rather than the constructor's
                // slotName.
                viewModel.shouldReloadAd("[${viewModel.adModel.slotName}] init fetch ad ", context)
            }
        }
    }
}
