package com.weather.privacy.config

/**
 * The ids of the privacy purposes the app asks about (e.g. "advertising-apps-2",
 * "location-apps-2", "sale-apps-1"); the app supplies them to the privacy kit.
 */
interface PurposeIdProvider {
    fun getAdsPurposeId(): String
    fun getLocationPurposeId(): String
    fun getSaleOfDataPurposeId(): String
    fun getSensitiveDataPurposeId(): String
}
