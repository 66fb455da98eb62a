/*
 * Gathers the Upsx profile state into one immutable value, with defaults so that UpsxData() builds
 * an empty starting record.
 */
package com.weather.Weather.ups

import com.weather.Weather.push.alertmessages.BaseAlertMessage

/**
 * MigrationStatus starts at "FRESH". Demographic data defaults to an instance, while premiumStatus
 * and the receipt default to null. Cookie is a plain String here.
 */
data class UpsxData(
        val tokens : UpsxTokens = UpsxTokens(),
        val uuid : String? = null,
        val migrationStatus : String = "FRESH",
        val consents : List<UpsxConsent> = listOf(),
        val alerts : List<BaseAlertMessage> = listOf(),
        val preferences : UpsxPreferences = UpsxPreferences(),
        val cookie : String? = null,
        val upsxDemographicData : UpsxDemographicData? = UpsxDemographicData(),
        val premiumStatus : UpsxPremiumStatus? = null,
        val localSubscriptionReceipt : LocalSubscriptionReceipt? = null
)
