/*
 * Describes a user's email preferences, including addresses, an external id, aliases and per-group
 * subscriptions. Missing flags and lists default to false and empty when read through Moshi.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailPreferencesModel(
    val upsEmail: String?,
    val brazeEmail: String?,
    val externalId: String?,
    val userSubscribed: Boolean = false,
    val userAliases: List<UserAliases> = emptyList(),
    val subscriptions: List<BrazeSubscription> = emptyList(),
){
    /**
     * Alias fields are read from snake_case JSON keys and are required.
     */
    @JsonClass(generateAdapter = true)
    data class UserAliases(
        @Json(name = "alias_name")
        val aliasName: String,
        @Json(name = "alias_label")
        val aliasLabel: String
    )
}
