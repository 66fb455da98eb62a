/*
 * Three map styles keyed by lowercase strings, with Light as the reported default.
 */
package com.weather.upsx.model

import com.weather.util.enums.EnumConverter

enum class MapStyle(override val key: String) : EnumConverter<MapStyle> {
    Light("light"),
    Dark("dark"),
    Satellite("satellite");

    override val default: MapStyle
        get() = Light
}
