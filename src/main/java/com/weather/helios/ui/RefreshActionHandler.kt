/*
 * Turns the first element of an event list into a reload request on the view model when it is a
 * RefreshAd; an empty list or a null first element does nothing.
 */
package com.weather.helios.ui

import android.content.Context

import com.weather.helios.core.HeliosEvent

/**
 * Handles refresh actions for [AdViewModel].
 */
internal class RefreshActionHandler(
    private val viewModel: AdViewModel,
    private val context: Context,
) {

    /**
     * Invoke the refresh action handler.
     */
    suspend operator fun invoke(events: List<Any?>) {
        (events.firstOrNull() as HeliosEvent.RefreshAd?)?.apply {
            // The reason string combines slot and event name, and force is passed through
            // unchanged.
            viewModel.shouldReloadAd("[${viewModel.adModel.slotName}] reload Ad based on $eventName", context, force)
        }
    }
}
