package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import kotlinx.serialization.Serializable

/**
 * Sealed, so kotlinx serialization can decode any subclass polymorphically.
 */
@Serializable
sealed class SourceDto {

    // By default the known sources and the nested-source callback are not needed.
    internal open fun toSource(
        key: String?,
        context: ImportContext,
        sources: Map<String, Source>,
        onNestedSourceCreated: (Source) -> Unit
    ): Source? = toSource(key, context)

    /**
     * Every subclass must implement this; the four-argument overload falls back to it unless
     * overridden.
     */
    internal abstract fun toSource(key: String?, context: ImportContext): Source?
}
