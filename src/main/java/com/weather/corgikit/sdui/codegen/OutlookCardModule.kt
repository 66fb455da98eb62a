/*
 * Holds one outlook card's fields; text fields default to empty when absent from JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter; _id has no default, so JSON must supply it.
 */
@JsonClass(generateAdapter = true)
data class OutlookCardModule(
    val _id: String,
    val _type: String = "Module:Routine Outlook Card",
    val title: String = "",
    val temperature: String = "",
    val description: String = ""
)
