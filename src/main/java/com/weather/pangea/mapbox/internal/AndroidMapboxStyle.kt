/*
 * Bridges the rest of the Mapbox layer to the Mapbox Style API through extension functions on
 * Style. Projection, atmosphere, terrain, images and import config properties are written through
 * the Mapbox setters. Terrain, sky and import values are read back by querying style properties
 * and turning them into MapboxTerrain, MapboxSky or plain Kotlin values. Missing or unreadable
 * properties fall back to library defaults or null. Nothing is cached here, so every read queries
 * the Style again.
 */
package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap
import android.util.DisplayMetrics
import com.mapbox.bindgen.Value
import com.mapbox.maps.ImageContent
import com.mapbox.maps.ImageStretches
import com.mapbox.maps.Style
import com.mapbox.maps.StylePropertyValue
import com.mapbox.maps.StylePropertyValueKind
import com.mapbox.maps.extension.style.atmosphere.generated.Atmosphere
import com.mapbox.maps.extension.style.atmosphere.generated.removeAtmosphere as removeStyleAtmosphere
import com.mapbox.maps.extension.style.atmosphere.generated.setAtmosphere
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.mapbox.maps.extension.style.projection.generated.Projection
import com.mapbox.maps.extension.style.projection.generated.setProjection as setStyleProjection
import com.mapbox.maps.extension.style.sources.generated.RasterDemSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.terrain.generated.removeTerrain as removeStyleTerrain
import com.mapbox.maps.extension.style.terrain.generated.setTerrain
import com.mapbox.maps.extension.style.terrain.generated.terrain
import com.mapbox.maps.extension.style.types.StyleTransition
import com.mapbox.maps.extension.style.types.transitionOptions
import com.mapbox.maps.extension.style.utils.unwrap
import com.mapbox.maps.extension.style.utils.unwrapToTyped
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.fromZoomValueToCalculatedColor
import com.weather.pangea.mapbox.fromZoomValueToCalculatedDouble
import com.weather.pangea.mapbox.derivedContent
import com.weather.pangea.mapbox.toMapboxImage
import com.weather.pangea.mapbox.sky.DEFAULT_HORIZON_BLEND
import com.weather.pangea.mapbox.sky.DEFAULT_HORIZON_COLOR
import com.weather.pangea.mapbox.sky.DEFAULT_HORIZON_RANGE
import com.weather.pangea.mapbox.sky.DEFAULT_SKY_COLOR
import com.weather.pangea.mapbox.sky.DEFAULT_SPACE_COLOR
import com.weather.pangea.mapbox.sky.DEFAULT_STAR_INTENSITY
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.DEFAULT_RANGE
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import com.weather.pangea.visual.Image

/**
 * Typed as Any, but setProjection casts it back to ProjectionName, so only ProjectionName values
 * may be passed on.
 */
internal val PROJECTION_MERCATOR: Any = ProjectionName.MERCATOR

internal val PROJECTION_GLOBE: Any = ProjectionName.GLOBE

/**
 * Builds a StyleTransition from the given duration and delay; setAtmosphere passes zero for both.
 */
internal fun MapboxTransition(duration: Long, delay: Long): StyleTransition {
    return transitionOptions {
        this.duration(duration)
        this.delay(delay)
    }
}

internal fun Style.setProjection(projection: Any) {
    // The unchecked cast throws ClassCastException for any argument that is not a ProjectionName.
    setStyleProjection(Projection(projection as ProjectionName))
}

internal fun Style.setAtmosphere(
    color: Expression,
    highColor: Expression,
    horizonBlend: Expression,
    rangeStart: Double,
    rangeEnd: Double,
    spaceColor: Expression,
    starIntensity: Expression,
) {
    // One zero-length transition is shared by every atmosphere property, so each new value shows
    // at once instead of animating from the previous one.
    val transition = MapboxTransition(0L, 0L)
    setAtmosphere(
        Atmosphere().also {
            it.color(color)
            it.colorTransition(transition)
            it.highColor(highColor)
            it.highColorTransition(transition)
            it.horizonBlend(horizonBlend)
            it.horizonBlendTransition(transition)
            // Stored as a two-element list; the sky getter only rebuilds a range when it finds
            // exactly two entries.
            it.range(listOf(rangeStart, rangeEnd))
            it.rangeTransition(transition)
            it.spaceColor(spaceColor)
            it.spaceColorTransition(transition)
            it.starIntensity(starIntensity)
            it.starIntensityTransition(transition)
        },
    )
}

internal fun Style.removeAtmosphere() {
    removeStyleAtmosphere()
}

internal fun Style.setTerrain(source: String, exaggeration: Double) {
    // The source id must name a RasterDemSource with a url, or the terrain getter reads the
    // terrain back as null.
    setTerrain(terrain(source) { this.exaggeration(exaggeration) })
}

internal fun Style.removeTerrain() {
    removeStyleTerrain()
}

internal fun Style.addImage(id: String, image: Image) {
    // Scale is bitmap density over the default density; for example, a 480-dpi bitmap gives 480 /
    // 160 = 3.0, and the stretch ranges and content bounds below are multiplied by the same
    // factor.
    val scaleFactor = when {
        image.bitmap.density == Bitmap.DENSITY_NONE -> 1.0 // Undefined, don't resize
        else -> image.bitmap.density / DisplayMetrics.DENSITY_DEFAULT.toDouble()
    }
    addStyleImage(
        /* imageId = */ id,
        /* scale = */ scaleFactor.toFloat(),
        /* bitmap = */ image.bitmap.toMapboxImage(),
        /* sdf = */ false,
        /* stretchX = */ mapToStretches(image.horizontalStretchablePixels, scaleFactor),
        /* stretchY = */ mapToStretches(image.verticalStretchablePixels, scaleFactor),
        /* content = */ image.derivedContent?.let { bounds ->
            ImageContent(
                /* left = */ (bounds.left * scaleFactor).toFloat(),
                /* top = */ (bounds.top * scaleFactor).toFloat(),
                /* right = */ (bounds.right * scaleFactor).toFloat(),
                /* bottom = */ (bounds.bottom * scaleFactor).toFloat(),
            )
        },
    )
}

/**
 * Each pixel range becomes one stretch zone in scaled units; for example, 2..10 at scale 3.0 gives
 * a zone from 6.0 to 30.0.
 */
private fun mapToStretches(ranges: Iterable<IntRange>, scaleFactor: Double) =
    ranges.map { ImageStretches((it.first * scaleFactor).toFloat(), it.last.toFloat() * scaleFactor.toFloat()) }

internal fun Style.removeImageById(id: String) {
    removeStyleImage(id)
}

/**
 * Has an empty body, so calling it changes nothing on the Style.
 */
internal fun Style.destroy() {}

/**
 * Ids come back in the order styleLayers lists them.
 */
internal val Style.layerIds: List<String>
    get() = styleLayers.map { it.id }

internal val Style.terrain: MapboxTerrain?
    get() {
        // Returns null when the terrain has no source, when that source is not a RasterDemSource,
        // or when the source has no url.
        val sourceProperty = getStyleTerrainProperty("source")
        if (sourceProperty.kind == StylePropertyValueKind.UNDEFINED) {
            return null
        }
        val source = sourceProperty.value.unwrapToTyped<String>()
        val sourceAs = getSourceAs<RasterDemSource>(source)
        if (sourceAs == null) {
            return null
        }
        val url = sourceAs.url
        if (url == null) {
            return null
        }
        val exaggerationProperty = getStyleTerrainProperty("exaggeration")
        // Only a constant exaggeration is read back; an undefined or expression-driven value is
        // reported as 1.0.
        val exaggeration = if (exaggerationProperty.kind == StylePropertyValueKind.CONSTANT) {
            exaggerationProperty.unwrap<Double>()
        } else {
            1.0
        }
        // An explicit minzoom wins; otherwise DEFAULT_RANGE.first is capped at maxzoom so the
        // range cannot start after it ends, e.g. with only maxzoom 5 set, the start is the smaller
        // of DEFAULT_RANGE.first and 5.
        val startZoom = when (val min = sourceAs.minzoom) {
            null -> when (val max = sourceAs.maxzoom) {
                null -> DEFAULT_RANGE.first
                else -> DEFAULT_RANGE.first.coerceAtMost(max.toInt())
            }
            else -> min.toInt()
        }
        // Mirrors the start case: an explicit maxzoom wins; otherwise DEFAULT_RANGE.last is raised
        // to at least minzoom.
        val endZoom = when (val max = sourceAs.maxzoom) {
            null -> when (val min = sourceAs.minzoom) {
                null -> DEFAULT_RANGE.last
                else -> DEFAULT_RANGE.last.coerceAtLeast(min.toInt())
            }
            else -> max.toInt()
        }

        // An unset tile size is reported as 514.
        return MapboxTerrain(
            source = url,
            exaggeration = exaggeration,
            tileSize = sourceAs.tileSize?.toInt() ?: 514,
            zoomRange = startZoom..endZoom,
        )
    }

internal val Style.sky: MapboxSky?
    get() {
        // Each read takes the raw contents of one atmosphere property; a non-list range becomes
        // null through the safe cast.
        val horizonColor = getStyleAtmosphereProperty("color").value.contents
        val skyColor = getStyleAtmosphereProperty("high-color").value.contents
        val mercatorZoomRangeThreshold = getStyleAtmosphereProperty("range").value.contents as? List<*>
        val spaceColor = getStyleAtmosphereProperty("space-color").value.contents
        val horizonBlend = getStyleAtmosphereProperty("horizon-blend").value.contents
        val starIntensity = getStyleAtmosphereProperty("star-intensity").value.contents

        // null means the style has no sky
        if (listOf(
                horizonColor,
                skyColor,
                spaceColor,
                mercatorZoomRangeThreshold,
                horizonBlend,
                starIntensity,
            ).all { it == null }
        ) {
            return null
        }

        // Style values may arrive wrapped in a Value or an Expression
        val unwrapContents: (Any?) -> Any? = { expressionOrValue ->
            (expressionOrValue as? Value)?.contents ?: (expressionOrValue as? Expression)?.contents
        }
        // Any property that is missing or cannot be converted falls back to its own default, so a
        // partly configured sky still yields a complete MapboxSky.
        return MapboxSky(
            horizonColor = fromZoomValueToCalculatedColor(horizonColor, unwrapContents) ?: DEFAULT_HORIZON_COLOR,
            skyColor = fromZoomValueToCalculatedColor(skyColor, unwrapContents) ?: DEFAULT_SKY_COLOR,
            spaceColor = fromZoomValueToCalculatedColor(spaceColor, unwrapContents) ?: DEFAULT_SPACE_COLOR,
            horizonBlend = fromZoomValueToCalculatedDouble(horizonBlend, unwrapContents) ?: DEFAULT_HORIZON_BLEND,
            starIntensity = fromZoomValueToCalculatedDouble(starIntensity, unwrapContents) ?: DEFAULT_STAR_INTENSITY,
            horizonRange = if (mercatorZoomRangeThreshold != null && mercatorZoomRangeThreshold.size == 2) {
                // Both entries must unwrap to Double, and each is divided by 20; for example, a
                // stored range of 10.0 and 40.0 becomes 0.5..2.0.
                DoubleRange(
                    unwrapContents(mercatorZoomRangeThreshold.first()) as Double / ZOOM_VALUE_CONVERSION_FACTOR,
                    unwrapContents(mercatorZoomRangeThreshold.last()) as Double / ZOOM_VALUE_CONVERSION_FACTOR,
                )
            } else {
                // Also used when the range has a size other than two.
                DEFAULT_HORIZON_RANGE
            },
        )
    }

/**
 * Divisor that turns stored atmosphere range values into horizon range values, as the sky getter
 * does.
 */
private const val ZOOM_VALUE_CONVERSION_FACTOR = 20.0

internal fun Style.getImportConfigDefaults(importId: String): Map<String, String> {
    // Returns an empty map when the import has no schema or its contents are not a map.
    val schema = getStyleImportSchema(importId).value?.contents as? Map<*, *> ?: return emptyMap()
    // LinkedHashMap keeps the keys in schema iteration order.
    val defaults = LinkedHashMap<String, String>()
    for ((key, entryValue) in schema) {
        // each schema entry keeps its default under "default"
        val defaultValue = ((entryValue as? Value)?.contents as? Map<*, *>)?.get("default")
            ?.let { it as? Value }?.contents as? String
        // Entries with a non-string key or without a string default are skipped, not reported.
        if (defaultValue != null && key is String) {
            defaults[key] = defaultValue
        }
    }
    return defaults
}

/**
 * Returns the default when the property is undefined or holds something that is not a Boolean.
 */
internal fun Style.getImportProperty(importId: String, config: String, default: Boolean): Boolean =
    resolveImportProperty(importId, config) as? Boolean ?: default

/**
 * Accepts any Number, so an integer-valued property still converts to Double; other types give the
 * default.
 */
internal fun Style.getImportProperty(importId: String, config: String, default: Double): Double =
    (resolveImportProperty(importId, config) as? Number)?.toDouble() ?: default

/**
 * Returns null when the property is undefined or is not a String.
 */
internal fun Style.getImportProperty(importId: String, config: String): String? =
    resolveImportProperty(importId, config) as? String

/**
 * Gives null when the expected value is not a StylePropertyValue or its kind is UNDEFINED;
 * otherwise gives the unwrapped contents for the typed getters to cast.
 */
private fun Style.resolveImportProperty(importId: String, config: String) =
    (getStyleImportConfigProperty(importId, config).value as? StylePropertyValue)?.run {
        when (kind) {
            StylePropertyValueKind.UNDEFINED -> null
            else -> value.contents
        }
    }

internal fun Style.setImportProperty(importId: String, config: String, value: String) {
    // Each setter overload wraps its value in a Value of the matching type before handing it to
    // the Style.
    setStyleImportConfigProperty(importId, config, Value.valueOf(value))
}

internal fun Style.setImportProperty(importId: String, config: String, value: Boolean) {
    setStyleImportConfigProperty(importId, config, Value.valueOf(value))
}

internal fun Style.setImportProperty(importId: String, config: String, value: Double) {
    setStyleImportConfigProperty(importId, config, Value.valueOf(value))
}
