/*
 * Holds an optional description and an optional list of phrases, both null when absent.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class BestTimePhraseEntry(
    val desc: String? = null,
    val phrases: ImmutableList<String>? = null,
)
