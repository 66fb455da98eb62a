package com.weather.corgikit.sdui.rendernodes.notification.significantweather

import com.weather.upsx.model.AlertType

/**
 * An alert that is displayed in the UI
 *
 * @param alertId the Id of alert
 * @param alertType the alert type
 * @param translatedText the translated text of the alert type
 * @param enabled indicating if the alert is enabled or not
 */
data class UIAlert(
    val alertId: String,
    val alertType: AlertType,
    val translatedText: String,
    val enabled: Boolean = false
)
