/*
 * Wraps a single required Status; Moshi generates its JSON adapter.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetSubscriptionResponse(
    val status: Status
)
