/*
 * Contract for the alert center screen, letting other code drive navigation, purchase prompts and
 * the toolbar title without knowing the concrete view.
 */
package com.weather.Weather.alertcenter.main

import androidx.annotation.StringRes
import com.weather.Weather.alertcenter.main.customalerts.conditions.AlertConditionDirection
import com.weather.util.metric.bar.InAppPurchaseScreenSource

interface AlertCenterView {
    /**
     * Opens the custom alert conditions screen, prefilled with these targets, direction and unit
     * type.
     */
    fun navigateToCreateCustomAlertsConditionsScreen(temperatureTarget: Int,
                                                     direction: AlertConditionDirection,
                                                     windSpeedTarget: Int,
                                                     precipitationChanceTarget: Int,
                                                     unitType: Int)
    /**
     * Prompts a purchase for the named entitlement, tagged with its screen source.
     */
    fun showContextualPurchaseDialog(entitlementConfigName: String, inAppPurchaseScreenSource: InAppPurchaseScreenSource)
    fun setToolbarTitle(@StringRes titleRes: Int)
}
