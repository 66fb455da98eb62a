/*
 * A serializable pill with an optional id, title and icon, read from JSON.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class PillData(
    val id: String? = null,
    val title: String? = null,
    val icon: String? = null,
) : Serializable

/**
 * Null parts print as "null", so id null with title "Rain" gives "nullRain".
 */
public fun PillData.key(): String = "$id$title"
