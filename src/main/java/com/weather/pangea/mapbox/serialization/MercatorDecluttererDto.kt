/*
 * Decoded settings that become a MercatorDeclutterer, with spread and dimension passed through
 * unchanged.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MercatorDeclutterer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MercatorDeclutterer")
internal class MercatorDecluttererDto(
    private val spread: Double,
    private val dimension: Int = 256
) : DecluttererDto() {
    override fun toDeclutterer(): MercatorDeclutterer =
        MercatorDeclutterer(spread, dimension)
}
