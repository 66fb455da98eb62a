package com.weather.Weather.map.config

import com.weather.util.config.ConfigException
import javax.inject.Inject

/**
 * Gives the map configuration. No file in the tree shows where the map configuration (its styles)
 * comes from, so none is held: [getMapConfig] fails with a [ConfigException] and its callers take
 * their default style.
 */
class MapConfigProvider @Inject constructor() {

    @Throws(ConfigException::class)
    fun getMapConfig(): MapConfig = throw ConfigException("no map configuration")
}
