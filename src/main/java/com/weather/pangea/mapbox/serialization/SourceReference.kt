package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.ImportContext
import kotlinx.serialization.Serializable

/**
 * Use this class as a way to reference sources from within the same document.
 */
@Serializable(with = SourceReferenceSerializer::class)
class SourceReference internal constructor(
    internal val id: String
) : SourceDto() {

    /**
     * A reference never builds a source; callers resolve it by id against the existing sources
     * map.
     */
    override fun toSource(key: String?, context: ImportContext): Nothing? {
        return null
    }
}
