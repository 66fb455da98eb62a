package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

/** `alert` — titles and placeholders for the alert section. */
@JsonClass(generateAdapter = true)
public data class RoutinesAlertConfig(
    val title: String? = null,
    val secondaryTitle: String? = null,
    val placeholder: String? = null,
    val secondaryPlaceholder: String? = null,
)
