package com.weather.Weather.push.alertmessages

/**
 * The data of one UPSx alert push as the app keeps it: the alert's type, ids and texts, its media,
 * when it expires and was received (GMT millis), the coordinates it is for, the tracking string
 * recorded with it, and whether it was seen or removed from the glance view.
 */
interface UpsxAlertData {
    val typeId: Int
    val alertId: String
    val subscriptionId: String
    val title: String?
    val body: String?
    val videoUrl: String?
    val mediaUrl: String?
    val expirationGmt: Long
    val lat: Double
    val lon: Double
    val localyticsTracking: String
    val articleId: String
    val presentationName: String?
    val seen: Boolean
    val glanceRemoved: Boolean
    val receivedGmt: Long
    val phenomena: String?
}
