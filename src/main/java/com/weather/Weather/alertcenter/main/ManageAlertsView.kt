/*
 * Contract for the manage-alerts screen: a beacon event, navigation by alert product type or to
 * app notification settings, a do-not-disturb toggle, a refresh of real-time alerts, and string
 * lookup.
 */
package com.weather.Weather.alertcenter.main

import androidx.annotation.StringRes
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.beaconkit.Event
import com.weather.util.android.StringLookup

interface ManageAlertsView : StringLookup {
    val myAlertsViewEvent: Event

    fun navigate(alertProductType: AugmentedAlertProductType)
    fun navigateToAppNotificationSettings()
    fun setDoNotDisturbEnabled(enabled: Boolean)
    /**
     * Narrows the inherited lookup so it accepts only string resource ids.
     */
    override fun getString(@StringRes id: Int): String
    fun refreshRealTimeAlertsRepresentation()
}
