/*
 * Singleton JSON null element whose primitive conversion always yields Kotlin null.
 */
package com.weather.pangea.data

public object JsonNull : JsonStreamingElement {
    override fun toPrimitive(): Nothing? {
        return null
    }
}
