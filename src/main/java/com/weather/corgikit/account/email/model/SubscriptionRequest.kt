/*
 * Wraps a required list of BrazeSubscription; Moshi generates its JSON adapter.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionRequest(
    val subscriptions: List<BrazeSubscription>
)
