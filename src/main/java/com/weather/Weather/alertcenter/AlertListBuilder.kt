package com.weather.Weather.alertcenter

import com.weather.Weather.ups.UpsxNotification

/**
 * Builds the rows of the alert settings screens from the account's notification subscriptions.
 */
interface AlertListBuilder {
    /** The rows of the manage-alerts screen. */
    fun buildMyAlertsScreenList(notificationData: List<UpsxNotification>, isLocationPrivacyPolicyExempt: Boolean): List<AlertSettingsRepresentation>

    /** The rows of the significant weather forecast alerts. */
    fun buildSignificantWeatherAlertsList(notificationData: List<UpsxNotification>): List<AlertSettingsRepresentation>

    /** The rows of the additional message options. */
    fun buildAdditionalMessageOptionsAlertsList(notificationData: List<UpsxNotification>): List<AlertSettingsRepresentation>
}
