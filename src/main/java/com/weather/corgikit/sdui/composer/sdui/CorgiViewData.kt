/*
 * Holds one named block of raw view data with its creation and expiration dates.
 */
package com.weather.corgikit.sdui.composer.sdui

import java.util.Date

data class CorgiViewData (
    val viewDataName: String,
    val creationDate: Date,
    val expirationDate: Date,
    val rawViewData: String
)
