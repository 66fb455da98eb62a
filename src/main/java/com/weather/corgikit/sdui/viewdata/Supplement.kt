/*
 * Wraps an optional list of integer arrays that defaults to an empty list when not supplied.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class Supplement(
    val contributingCondition: ImmutableList<Array<Int>>? = persistentListOf(),
)
