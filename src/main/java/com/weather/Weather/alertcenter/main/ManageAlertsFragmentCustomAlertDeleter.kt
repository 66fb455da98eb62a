/*
 * Serves as a (String) -> Unit function, handing each alert id it receives to the fragment's
 * deleteCustomAlert.
 */
package com.weather.Weather.alertcenter.main

/**
 * Deletes a given custom alert.
 */
internal class ManageAlertsFragmentCustomAlertDeleter(private val fragment: ManageAlertsFragment) : (String) -> Unit {
    override fun invoke(alertId: String) {
        fragment.deleteCustomAlert(alertId)
    }
}
