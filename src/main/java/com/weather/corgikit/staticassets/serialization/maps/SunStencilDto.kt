package com.weather.corgikit.staticassets.serialization.maps

import com.weather.pangea.source.SunStencil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SunStencilDto {
    @SerialName("land") Land,
    @SerialName("water") Water,
    @SerialName("none") None;

    fun toDomain(): SunStencil = when (this) {
        Land -> SunStencil.LAND
        Water -> SunStencil.WATER
        None -> SunStencil.NONE
    }

    companion object {
        fun from(stencil: SunStencil): SunStencilDto = when (stencil) {
            SunStencil.LAND -> Land
            SunStencil.WATER -> Water
            SunStencil.NONE -> None
        }
    }
}
