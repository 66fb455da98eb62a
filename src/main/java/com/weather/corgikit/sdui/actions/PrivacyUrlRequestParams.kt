/*
 * Holds an immutable set of 35 text values, every one kept as a String, including flag-like ones
 * such as isPremium, with structural equality and copy from the data class.
 */
package com.weather.corgikit.sdui.actions

/**
 * The first 16 parameters must be passed, and only anchor and promotionCode accept null; the other
 * 19 default to empty strings, except Brand, which defaults to "ACME", so copy can override
 * individual values.
 */
data class PrivacyUrlRequestParams(
    val appId: String,
    val anchor: String?,
    val host: String,
    val locale: String,
    val platform:String,
    val regime: String,
    val isPremium: String,
    val countryCode: String,
    val deviceOSVersion: String,
    val appVersion: String,
    val activeSubscription: String,
    val userDevice: String,
    val upsxId: String,
    val endPointId: String,
    val mParticleId: String,
    val promotionCode: String?,
    val Brand: String = "ACME",
    val analyticsId: String = "",
    val experiments: String = "",
    val loginStatus: String = "",
    val subscriptionType: String = "",
    val deviceClass: String = "",
    val language: String = "",
    val country: String = "",
    val subscriptionStatus: String = "",
    val subscriptionPurchasePlatform: String = "",
    val subscriptionProductName: String = "",
    val subscriptionPrice: String = "",
    val subscriptionPurchaseDate: String = "",
    val subscriptionExpirationDate: String = "",
    val googleOrderId: String = "",
    val newRelicUserId: String = "",
    val lastViewedLocation: String = "",
    val buildNumber: String = "",
    val twcId: String = ""
)
