/*
 * Defines the contract PopupManager relies on: build a callout view for the touched features, then
 * either fill it with the loaded details or handle the failed load.
 */
package com.weather.Weather.map.interactive.pangea.view.features

import android.view.View
import android.view.ViewGroup

import com.weather.pangea.model.feature.Feature
import com.weather.pangea.popup.Popup
import com.weather.pangea.popup.PopupCoordinator

interface FeatureCalloutHandler {
    fun createView(
        features: List<Feature>, parentView: ViewGroup
    ): View

    fun updateWithDetails(
        details: Map<String, Any>,
        popup: Popup,
        popupCoordinator: PopupCoordinator
    )

    fun onDetailsFailed(failure: Throwable)
}
