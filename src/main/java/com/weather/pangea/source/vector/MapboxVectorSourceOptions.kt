/*
 * Mutable holder for an optional source id, set through the chainable withId.
 */
package com.weather.pangea.source.vector

class MapboxVectorSourceOptions {
    var id: String? = null

    fun withId(id: String): MapboxVectorSourceOptions {
        this.id = id
        return this
    }
}
