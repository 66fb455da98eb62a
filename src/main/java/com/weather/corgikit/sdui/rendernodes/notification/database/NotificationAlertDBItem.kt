package com.weather.corgikit.sdui.rendernodes.notification.database

/**
 * Represents an alert item that is stored in the database.
 *
 * @property id: ID of the alert item
 * @property subscriptionId: The ID for the subscription this item stems from
 * @property productType: The product type of the alert, of type [AlertType]
 * @property alertTitle: The title of the Alert for displaying in UI
 * @property alertDescription: The description of the Alert for displaying in UI components
 * @property articleId: The ID of the article for this alert
 * @property richContentUrl: The URL for Rich Content if available, otherwise null
 * @property hasBeenSeen: True if the alert has been seen in the UI
 * @property hasBeenNotificationReceivedEventTrigger: True if the notification received event has been triggered
 * @property receivedTime: The timestamp of when the alert data was received
 * @property expiration: The timestamp of when the alert expires
 */
data class NotificationAlertDBItem @JvmOverloads constructor(
    val id: String,
    val subscriptionId: String,
    val productType: AlertType?,
    val alertTitle: String,
    val alertDescription: String,
    val articleId: String,
    val richContentUrl: String? = null,
    val hasBeenSeen: Boolean = false,
    val hasBeenNotificationReceivedEventTrigger: Boolean = false,
    val receivedTime: Long,
    val expiration: Long,
    val latLng: String? = null,
    val imageUrl: String?,
    val routineId: String? = null,
    val tripId: String? = null,
    val journeyId: String? = null
)
