/*
 * Maps notification toggles between ToggleConfig, SduiNodeNotificationConfig and AlertsInLocation.
 * The two config mappers replace null text with empty strings and carry icon, subtitle and the
 * enabled and alert flags across. Only toggleConfigFrom fills location, alert identity, loading
 * and delivery-time data.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.upsx.model.AlertType

/**
 * Conversions between [ToggleConfig] and [SduiNodeNotificationConfig].
 */

fun ToggleConfig.toNotificationListConfig() = SduiNodeNotificationConfig(
    notificationKey = this.alertKey,
    image = this.icon,
    title = this.title ?: "",
    subtitle = this.subtitle,
    isEnabled = this.isEnabled,
    isAlert = this.isAlert
)

/**
 * A non-null overrideIsEnabled wins, so isEnabled true with override false gives a disabled
 * toggle. Country code, place, alert id and alert type are always null here, so that data does not
 * survive a pass through SduiNodeNotificationConfig.
 */
fun SduiNodeNotificationConfig.toToggleConfig(
    overrideIsEnabled: Boolean? = null,
    isLoading: Boolean = false,
    hideSubtitleOnDisabled: Boolean = true
) = ToggleConfig(
    alertKey = this.notificationKey ?: "",
    title = this.title ?: "",
    subtitle = this.subtitle,
    icon = this.image,
    isEnabled = overrideIsEnabled ?: this.isEnabled,
    isAlert = this.isAlert,
    hideSubtitleOnDisabled = hideSubtitleOnDisabled,
    isLoading = isLoading,
    countryCode = null,
    placeId = null,
    alertId = null,
    alertType = null
)

/**
 * isAlert is always false. isLoading is true only while alert.alertKey is in requestsInProgress,
 * e.g. key "rain" with {"rain"}. countryCode is null when either the location wrapper or its
 * location is null.
 */
fun toggleConfigFrom(
    alert: AlertsInLocation,
    requestsInProgress: Set<String> = setOf(),
    appState: AppState? = null
) = ToggleConfig(
    alertKey = alert.alertKey,
    title = alert.title,
    subtitle = alert.subtitle,
    icon = alert.icon,
    isEnabled = alert.isEnabled,
    description = alert.description,
    isAlert = false,
    hideSubtitleOnDisabled = alert.hideSubtitleOnDisabled,
    isLoading = alert.alertKey in requestsInProgress,
    locationTag = alert.locationTag,
    countryCode = alert.locationWrapper?.location?.countryCode,
    placeId = alert.placeId,
    alertId = alert.alertId,
    alertType = alert.alertType?.key,
    alertDeliveryTimeData = getAlertDeliveryTimeText(alert, appState)
)
