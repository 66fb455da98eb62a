package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertType

/**
 * Only alertKey, title and isEnabled must be passed; the rest default to null or empty
 * lists. Equality compares every field, both alert lists included.
 */
data class AlertsInLocation(
    val alertKey: String,
    val title: String,
    val subtitle: String? = null,
    val isEnabled: Boolean,
    val icon: String? = null,
    val description: String? = null,
    val availableAlerts: List<AlertType> = emptyList(),
    val subscribedAlerts: List<AlertType> = emptyList(),
    val hideSubtitleOnDisabled: Boolean = false,
    val locationWrapper: LocationWrapper? = null,
    val marketingAlertType: MarketingAlertType? = null,
    val locationTag: String? = null,
    val placeId: String? = null,
    val alertId: String? = null,
    val alertType: AlertType? = null,
    val alertSubscription: AlertSubscription? = null
)
