package com.weather.upsx.model

/**
 * Result of an alert subscription operation.
 *
 * @property alertSubscription Location alerts notifications.
 * @property success Did the operation succeed.
 * @property errorMessage The error message, if any.
 */
data class AlertSubscriptionResult(
    val alertSubscription: AlertSubscription,
    val success: Boolean,
    val errorMessage: String?
)
