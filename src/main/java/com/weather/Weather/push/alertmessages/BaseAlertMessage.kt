/*
 * Immutable data implementation of UpsxAlertData that holds one alert's identifiers, text, media
 * links, expiry, coordinates and tracking string.
 */
package com.weather.Weather.push.alertmessages

/**
 * If these are not passed, articleId is empty, seen and glanceRemoved are false, and receivedGmt
 * is set to the epoch milliseconds at construction.
 */
data class BaseAlertMessage(
    override val typeId: Int,
    override val alertId: String,
    override val subscriptionId: String,
    override val title: String?,
    override val body: String?,
    override val videoUrl: String?,
    override val mediaUrl: String?,
    override val expirationGmt: Long,
    override val lat: Double,
    override val lon: Double,
    override val localyticsTracking: String,
    override val articleId: String = "",
    override val presentationName: String? = null,
    override val seen: Boolean = false,
    override val glanceRemoved: Boolean = false,
    override val receivedGmt: Long = System.currentTimeMillis(),
    override val phenomena: String? = null
) : UpsxAlertData
