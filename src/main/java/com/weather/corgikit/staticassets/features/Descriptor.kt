package com.weather.corgikit.staticassets.features

/**
 * Optional name and description of a configuration object.
 */
interface Descriptor {
    /**
     * Both may be null. Within the gate, id does the identifying instead.
     */
    val name: String?
    val description: String?
}
