/*
 * Turns a serialized sun-packed grid source description into a SunPackedGridSource. It first
 * resolves the packed source it wraps, either by looking up a referenced id among sources already
 * built or by building the nested description. It then hands that packed source, with the product
 * key, to the options to make the result. A nested source that gets built is reported through the
 * callback, while one of the wrong type is disposed. Each failure logs a warning and yields null.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.SunPackedGridSource
import com.weather.pangea.source.grid.SunPackedSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tag used for every warning this class logs.
 */
private const val TAG = "SunPackedGridSourceImport"

@Serializable
@SerialName("SunPackedGridSource")
public class SunPackedGridSourceDto(
    private val productKey: String,
    @Serializable(with = LayerSourceSerializer::class)
    private val packedSource: SourceDto,
    private val options: SunPackedGridSourceOptionsDto = SunPackedGridSourceOptionsDto()
) : SourceDto() {

    /**
     * Always returns null, so a packed source is only resolved through the overloads below.
     */
    override fun toSource(key: String?, context: ImportContext): SunPackedGridSource? = null

    internal override fun toSource(
        key: String?,
        context: ImportContext,
        sources: Map<String, Source>,
        onNestedSourceCreated: (Source) -> Unit
    ): SunPackedGridSource? {
        val sunSource =  when (packedSource) {
            is SourceReference -> {
                val id = packedSource.id
                // A referenced source missing from the map or not a SunPackedSource gives null; it
                // is not disposed here, unlike a freshly built one.
                val source = sources[id]
                if (source == null) {
                    Logger.warn(TAG) { "Unable to find source \"$id\"" }
                    null
                } else if (source !is SunPackedSource) {
                    Logger.warn(TAG) { "Source \"$id\" is wrong type" }
                    null
                } else {
                    source
                }
            }
            else -> {
                // The nested source gets a null key; the outer key goes only to the final source.
                val created = packedSource.toSource(key=null, context, sources, onNestedSourceCreated)
                if (created == null) {
                    Logger.warn(TAG) { "Unable to create source for layer" }
                    null
                } else if (created !is SunPackedSource) {
                    Logger.warn(TAG) {"Source for layer is wrong type" }
                    // Dropped right after creation, so it is disposed rather than left unreleased.
                    created.dispose()
                    null
                } else {
                    created
                }?.also {
                    onNestedSourceCreated(it)
                }
            }
        }

        return sunSource?.let { options.createSource(key, productKey, it, context) }
    }

    /**
     * Creates the source, using [sourceFactory] to build the packed source.
     */
    internal fun toSource(
        key: String?,
        context: ImportContext,
        sourceFactory: (SourceDto) -> SunPackedSource?
    ): SunPackedGridSource? {
        // The factory alone decides the packed source, with no lookup, warnings or nested-source
        // callback.
        return sourceFactory(packedSource)?.let { options.createSource(key, productKey, it, context) }
    }
}
