package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.SunFeatureSource
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.grid.SunGridSource
import com.weather.pangea.source.particle.ParticleSource
import com.weather.pangea.source.raster.SunRasterSource

/**
 * Creates a [SourceDto]'s source and creates a layer using a given [layerFactory].
 * If the layer creation fails (the factory returns `null` or throws an [IllegalArgumentException]),
 * any sources created by this function will be disposed.
 * Otherwise, any newly created sources are added to the [sources] map.
 */
internal inline fun <reified SourceT : Source, LayerT : Layer> SourceDto.createLayerWithSource(
    sources: MutableMap<String, Source>,
    context: ImportContext,
    tag: String,
    layerFactory: (SourceT, onLayerCreated: (Source) -> Unit) -> LayerT?
): LayerT? {
    // Collects every source created during this call, including nested ones and any the layer
    // factory makes, so they are either all disposed or all registered.
    val onSourceCreated = mutableListOf<Source>()
    // A reference resolves to a source already owned by the map, so it is never added to
    // onSourceCreated and never disposed here.
    val source: SourceT? = when (this) {
        is SourceReference -> sources.findSource<SourceT>(id, tag)
        else -> createSource<SourceT>(context, tag, sources, onSourceCreated::add)?.also(onSourceCreated::add)
    }

    if (source == null) {
        onSourceCreated.dispose()
        return null
    }

    // Only an IllegalArgumentException from the factory disposes the collected sources; it is then
    // rethrown unchanged so the caller still sees the failure.
    return try {
        layerFactory(source, onSourceCreated::add)
            .also { layer ->
                if (onSourceCreated.isNotEmpty()) {
                    if (layer == null) {
                        onSourceCreated.dispose()
                    } else {
                        // Keyed by id: with duplicate ids the later source in the list replaces
                        // the earlier one, and an existing map entry with that id is overwritten.
                        onSourceCreated.associateBy { it.id }
                            .let(sources::putAll)
                    }
                }
            }
    } catch (t: IllegalArgumentException) {
        onSourceCreated.dispose()
        throw t
    }
}

/**
 * Finds the source referenced by a [SourceReference], or creates the [SourceDto]'s source.
 * A newly created source is passed to [onSourceCreated].
 */
internal inline fun <reified SourceT : Source> SourceDto.createOrFindSource(
    sources: Map<String, Source>,
    context: ImportContext,
    tag: String,
    noinline onSourceCreated: (Source) -> Unit
): SourceT? {
    return when (this) {
        is SourceReference -> sources.findSource<SourceT>(id, tag)
        else -> createSource<SourceT>(context, tag, sources, onSourceCreated)?.also(onSourceCreated)
    }
}

private inline fun <reified SourceT : Source> SourceDto.createSource(
    context: ImportContext,
    tag: String,
    sources: Map<String, Source>,
    noinline onNestedSourceCreated: (Source) -> Unit
): SourceT? {
    val source = toSource(null, context, sources, onNestedSourceCreated)

    return when (source) {
        null -> {
            Logger.warn(tag) { "Unable to create source for layer" }
            null
        }
        is SourceT -> source
        else -> {
            Logger.warn(tag) { "Source for layer is wrong type" }
            // A source created here with the wrong type has no other owner, so it is disposed. A
            // wrong-type source found by id is left alone because the map owns it.
            source.dispose()
            null
        }
    }
}

internal inline fun <reified SourceT : Source> createSunSource(
    tag: String,
    type: String,
    apiKey: String?,
    context: ImportContext,
    factory: (apiKey: String, HttpClient) -> SourceT?
): SourceT? {
    val httpClient = context.httpClient
    // An explicit key takes precedence over the context key. The HTTP client is checked first, so
    // when both are missing only the client warning is logged.
    val usedApiKey = apiKey ?: context.sunApiKey

    return when {
        httpClient == null -> {
            Logger.warn(tag) { "Unable to create $type due to not having access to an HTTP client" }
            null
        }
        usedApiKey == null -> {
            Logger.warn(tag) { "Unable to create $type due to not having a SUN API Key" }
            null
        }
        else ->
            factory(usedApiKey, httpClient)
    }
}

internal fun Iterable<Source>.dispose() = forEach(Source::dispose)

private inline fun <reified SourceT : Source> Map<String, Source>.findSource(
    id: String,
    tag: String
): SourceT? {
    val returnValue = when (val source = this[id]) {
        null -> {
            Logger.warn(tag) { """Unable to find source "$id"""" }
            null
        }
        is SourceT -> source
        else -> {
            Logger.warn(tag) { """Source "$id" is wrong type""" }
            null
        }
    }
    return returnValue
}

/**
 * Serializes a [Source] to a [SourceDto].
 */
fun Source.toDto(excludeDefaults: Boolean): SourceDto? = when (this) {
    is SunRasterSource -> toDto(excludeDefaults)
    is SunFeatureSource -> toDto(excludeDefaults)
    is SunGridSource -> toDto(excludeDefaults)
    else -> null
}


/**
 * Creates a [ParticleSourceDto]'s source and creates a particle layer using a given [layerFactory].
 * If the source or layer creation fails, any sources created by this function will be disposed.
 * Otherwise, any newly created sources are added to the [sources] map.
 */
internal inline fun <SourceT : ParticleSource> ParticleSourceDto.createLayerWithSource(
    sources: MutableMap<String, Source>,
    context: ImportContext,
    tag: String,
    layerFactory: (ParticleSource) -> ParticleLayer<SourceT>?
)
: ParticleLayer<SourceT>? {
    val onSourceCreated = mutableListOf<Source>()
    // Grid sources nested in the particle DTO are resolved through this callback. Only newly
    // created ones are recorded for cleanup.
    val source: ParticleSource? = toParticleSource(null) { sourceDto ->
       when (sourceDto) {
            is SourceReference ->
                sources.findSource<GridSource>(sourceDto.id, tag)
            else ->
                sourceDto.createSource<GridSource>(context, tag, sources, onSourceCreated::add)?.also(onSourceCreated::add)
        }
    }

    return when (source) {
        null -> {
            // No layer can be built, so any nested sources created before the failure are
            // disposed.
            onSourceCreated.dispose()
            null
        }
        else -> layerFactory(source)
            .also { layer ->
                if (onSourceCreated.isNotEmpty()) {
                    if (layer == null) {
                        onSourceCreated.dispose()
                    } else {
                        onSourceCreated.associateBy { it.id }
                            .let(sources::putAll)
                    }
                }
            }
    }
}

/**
 * Variant of [createLayerWithSource] for layer factories that only need the source.
 */
internal inline fun <reified SourceT : Source, LayerT : Layer> SourceDto.createLayerWithSource(
    sources: MutableMap<String, Source>,
    context: ImportContext,
    tag: String,
    layerFactory: (SourceT) -> LayerT?
): LayerT? = createLayerWithSource<SourceT, LayerT>(sources, context, tag) { source, _ -> layerFactory(source) }

/**
 * The source factory of a particle layer's import: nested grid sources resolve by reference to a
 * source the map owns, or are created; each newly created one is recorded in [newSources].
 */
internal fun createLayerWithSourceLambda(
    sources: MutableMap<String, Source>,
    context: ImportContext,
    tag: String,
    newSources: MutableList<Source>
): (SourceDto) -> GridSource? = { sourceDto ->
    when (sourceDto) {
        is SourceReference -> sources.findSource<GridSource>(sourceDto.id, tag)
        else -> sourceDto.createSource<GridSource>(context, tag, sources, newSources::add)?.also(newSources::add)
    }
}
