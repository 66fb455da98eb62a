/*
 * Holds the ten fields of one DSR value, which Moshi turns into and out of JSON with its generated
 * adapter; userId is the only field that may be null.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass

import kotlinx.collections.immutable.PersistentList

@JsonClass(generateAdapter = true)
data class DSR(
    val adId: String,
    val appId: String,
    val serviceProviders: PersistentList<ServiceProvider>,
    val userId: String?,
    val appVersion: String,
    val regime: String,
    val language: String,
    val countryCode: String,
    val enabledUserDataInventory: Boolean,
    val installationId: String,
)
