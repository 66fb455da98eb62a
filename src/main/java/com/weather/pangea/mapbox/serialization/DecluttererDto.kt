/*
 * Sealed serializable base for surrogates that each yield an optional Declutterer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.Declutterer
import kotlinx.serialization.Serializable

@Serializable
sealed class DecluttererDto {
    internal abstract fun toDeclutterer(): Declutterer?
}
