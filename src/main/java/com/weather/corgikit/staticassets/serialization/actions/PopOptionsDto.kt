/*
 * Serializable form of pop options that maps field for field onto the domain PopOptions, where a
 * missing pushIfNotFound decodes as false.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.PopOptions
import kotlinx.serialization.Serializable

@Serializable
data class PopOptionsDto(
    val upToPage: String,
    val pushIfNotFound: Boolean = false
) {
    fun toPopOptions(): PopOptions = PopOptions(
        upToPage = upToPage,
        pushIfNotFound = pushIfNotFound
    )
}
