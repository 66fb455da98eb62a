/*
 * Holds an optional icon, label and page key, each nullable, for Moshi to read and write as JSON.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StargazingCta(val icon: String?, val label: String?, val pageKey: String?)
