/*
 * A serializable source placeholder whose conversion always returns null, whatever key or import
 * context it is given.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.ImportContext
import kotlinx.serialization.Serializable

@Suppress("DEPRECATION")
@Serializable
internal data object UnknownSource : SourceDto() {
    override fun toSource(key: String?, context: ImportContext): Nothing? {
        return null
    }
}
