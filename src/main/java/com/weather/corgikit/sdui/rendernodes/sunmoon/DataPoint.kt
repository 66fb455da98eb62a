/*
 * Holds one dated numeric sample that Moshi reads from and writes to JSON.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class DataPoint(
    val date: Date,
    val amount: Double
)
