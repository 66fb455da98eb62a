/*
 * Forwards each loading-state value emitted by the observed LiveData to the fragment's
 * loading-state handler.
 */
package com.weather.Weather.alertcenter.main

import androidx.lifecycle.Observer

/**
 * Observes changes to loading state.
 */
class ManageAlertsFragmentLoadingStateObserver(private val fragment: ManageAlertsFragment) : Observer<ManageAlertLoadingState> {
    override fun onChanged(loadingState: ManageAlertLoadingState?) {
        // A null state is passed on unchanged.
        fragment.onLoadingStateChanged(loadingState)
    }
}
