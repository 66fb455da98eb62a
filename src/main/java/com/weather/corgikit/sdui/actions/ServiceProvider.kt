/*
 * JSON model with required name and id and a last flag defaulting false.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceProvider(
    val name: String,
    val id: String,
    val last: Boolean = false
)
