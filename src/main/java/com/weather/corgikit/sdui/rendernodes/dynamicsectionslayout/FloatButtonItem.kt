/*
 * One button entry read from JSON: id, title and icon are required strings, while tag and onTap
 * default to null.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action

@JsonClass(generateAdapter = true, generator = "custom-ca6847-jsonqualifier-ksp2")
data class FloatButtonItem (
    val id: String,
    val title: String,
    val icon: String,
    val tag: String? = null,
    val onTap: List<Action>? = null,
)
