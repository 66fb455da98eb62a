/*
 * Holds one subscription group's name and whether the user is subscribed to it.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrazeSubscription(
    val subscriptionGroupName: String = "",
    val isSubscribed: Boolean = false,
)
