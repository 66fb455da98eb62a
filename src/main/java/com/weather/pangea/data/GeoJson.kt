/*
 * Parses GeoJSON text or streams into Feature objects. The top-level FeatureCollection is read
 * field by field from a streaming JSON object. Each feature is turned into plain maps and lists,
 * then checked and converted into a point, line, polygon or multi-geometry feature. Callers can
 * cancel between features, and an addOptions callback gets each feature's options, raw map and
 * properties and can drop the feature. Errors are JsonException, wrapped in Result by parseGeoJson
 * and turned into null with a debug log by parseGeoJsonOrNull.
 */
package com.weather.pangea.data

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.geography.MultiGeoPolygon
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Default callback keeps every feature and leaves its options unchanged.
 */
private val defaultAddOptions: FeatureOptions.(Map<String, Any?>, Map<String, Any?>) -> Boolean = { _, _ -> true }

/**
 * Unlike parseGeoJson, this throws JsonException on bad input instead of returning a Result, and
 * gives null when the feature's geometry is null.
 */
fun parseFeature(json: String): Feature? = parseFeature(json, defaultAddOptions)

@InternalPangeaApi
fun parseFeature(
    json: String,
    addOptions: (FeatureOptions, data: Map<String, Any?>, Map<String, Any?>) -> Boolean
): Feature? = streamingParseJsonObject(json).toPrimitive().toFeature(addOptions)

@InternalPangeaApi
fun parseGeoJson(
    json: InputStream,
    isCancelled: () -> Boolean = { false }, /* Default: no way to cancel */
    addOptions: (FeatureOptions, data: Map<String, Any?>, Map<String, Any?>) -> Boolean = defaultAddOptions
): Result<Set<Feature>> {
    // Only JsonException and IOException become failures, so read errors from the stream are
    // reported the same way as bad JSON, while a CancellationException from parseFeatures reaches
    // the caller.
    return try {

        parseGeoJson(streamingParseJsonObject(json), isCancelled, addOptions)
    } catch (e: JsonException) {
        Result.failure(e)
    }
        catch (e: IOException) {
            Result.failure(e)
        }
}

fun parseGeoJson(
    json: String,
    isCancelled: () -> Boolean = { false }, /* Default: no way to cancel */
    addOptions: (FeatureOptions, data: Map<String, Any?>, Map<String, Any?>) -> Boolean = defaultAddOptions
): Result<Set<Feature>> {
    return try {
        // The String variant catches only JsonException, so cancellation still propagates as an
        // exception.
        parseGeoJson(streamingParseJsonObject(json), isCancelled, addOptions)
    } catch (e: JsonException) {
        Result.failure(e)
    }
}

fun parseGeoJsonOrNull(json: String): Set<Feature>? =
    parseGeoJsonOrNull(json, { false }, defaultAddOptions)

fun parseGeoJsonOrNull(
    json: String,
    isCancelled: () -> Boolean
): Set<Feature>? = parseGeoJsonOrNull(json, isCancelled, defaultAddOptions)

fun parseGeoJsonOrNull(
    json: String,
    isCancelled: () -> Boolean,
    addOptions: (FeatureOptions, data: Map<String, Any?>, Map<String, Any?>) -> Boolean
): Set<Feature>? = parseGeoJson(json, isCancelled, addOptions)
    .onFailure { e ->
        val severity = Severity.Debug
        // The message is built only when Debug is enabled, and each writer gets it with a null
        // throwable.
        if (PangeaLogConfig.minSeverity <= severity) {
            val message = "Failed to parse GeoJSON due to ${e.message}"
            val tag = "${PangeaLogConfig.tag}: parseGeoJson"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, message, tag, null)
            }
        }
    }
    .getOrNull()

private fun parseGeoJson(
    root: JsonStreamingObject,
    isCancelled: () -> Boolean,
    addOptions: (FeatureOptions, data: Map<String, Any?>, Map<String, Any?>) -> Boolean
): Result<Set<Feature>> {
    // Fields can come in any order, so both requirements are checked only after the whole object
    // has been read.
    var verifiedIdentifier = false
    var features: Set<Feature>? = null

    // The object is streamed, so every value must be consumed, either parsed or skipped, before
    // the next field can be read.
    for ((field, data) in root) {
        when (field) {
            "type" -> {
                if (data !is JsonString || data.toPrimitive() != "FeatureCollection") {
                    throw JsonException("Invalid GeoJSON, invalid type for the collection: $data")
                }
                verifiedIdentifier = true
            }

            "features" -> {
                // If "features" appears twice, the later array replaces the earlier result.
                features = data.parseFeatures(isCancelled, addOptions)
            }
            else -> {
                data.skip()
            }
        }
    }

    if (!verifiedIdentifier) {
        throw JsonException("Invalid GeoJSON, type parameter is missing for the collection")
    }

    if (features == null) {
        throw JsonException("Invalid GeoJSON, feature collection did not have features property")
    }

    return Result.success(features)
}

private fun JsonStreamingElement.parseFeatures(
    isCancelled: () -> Boolean,
    addOptions: (FeatureOptions, data: Map<String, Any?>, Map<String, Any?>) -> Boolean
): Set<Feature> {
    if (this !is JsonStreamingArray) {
        throw JsonException("Invalid GeoJSON, invalid features for the collection")
    }
    val features = mutableListOf<Feature>()
    for (feature in this) {
        // Cancellation is checked before each feature, so it takes effect between features and
        // never partway through one.
        if (isCancelled()) {
            throw CancellationException("Cancelled while parsing features")
        }
        feature
            .toPrimitive()
            .let {
                // Only the Map class can be checked at run time, because type arguments are
                // erased.
                @Suppress("UNCHECKED_CAST")
                it as? Map<String, Any?>
                    ?: throw JsonException("Invalid GeoJSON, feature was not an object: $it")
            }
            .toFeature(addOptions)
            ?.let { features.add(it) }
    }
    // Features are collected into a list and then a hash set, so features that compare equal
    // become one entry.
    return features.toHashSet()
}

private fun Map<String, Any?>.toFeature(addOptions: (FeatureOptions, data: Map<String, Any?>, Map<String, Any?>) -> Boolean): Feature? {
    // These delegates use getValue below: type must be present and non-null, and the nullable
    // fields may be missing or null.
    val type: String by this
    val properties: Map<String, Any>? by this
    val geometry: Map<String, Any?>? by this
    val id: String? by this
    if (type != "Feature") {
        throw JsonException("Feature type, $type, was not Feature")
    }
    // A feature with null geometry gives null and is left out of the collection. addOptions runs
    // after the id is set, so it sees the id and can change it, and a false return also drops the
    // feature.
    return geometry
        ?.let { geometryData ->
            val options = FeatureOptions()
            id?.let { options.id = it }
            if (addOptions(options, this@toFeature, properties ?: emptyMap())) {
                geometryData.createFeature(properties ?: emptyMap(), options)
            } else {
                null
            }
        }
}

/**
 * Reads the field named after the delegated property. A nullable property may be absent or null,
 * a non-null one must be present and not null.
 */
inline operator fun <reified TypeT> Map<String, Any?>.getValue(thisRef: Any?, property: KProperty<*>): TypeT {
    // This check is true only when TypeT is nullable. Then a missing key and an explicit null both
    // give null, for example an absent properties field.
    if (null is TypeT) {
        val value = get(property.name)
        if (value !is TypeT) {
            throw JsonException(
                "Field, ${property.name} is not of type, ${(typeOf<TypeT>().classifier as? KClass<*>)?.simpleName}:  $value"
            )
        }
        return value as TypeT
    }
    // A missing key and a null value raise different messages, so errors show which one happened.
    if (!containsKey(property.name)) {
        throw JsonException("Field, ${property.name}, not found")
    }
    val value = get(property.name) ?: throw JsonException("Field, ${property.name}, is null")
    return value as? TypeT
        ?: throw JsonException(
            "Field, ${property.name} is not of type, ${(typeOf<TypeT>().classifier as? KClass<*>)?.simpleName}: $value"
        )
}

/**
 * Latitudes outside this range are rejected, while longitude is not range-checked.
 */
private val LATITUDE_RANGE = DoubleRange(-90.0, 90.0)

private fun Map<String, Any?>.createFeature(properties: Map<String, Any>, options: FeatureOptions): Feature {
    val type: String by this
    // Any non-null value is accepted here, and each converter below checks the shape it needs.
    val coordinates: Any by this
    return when (type) {
        "Point" -> PointFeature(coordinates.toGeoPoint(), properties, options)
        "LineString" -> LineFeature(coordinates.toGeoLine(), properties, options)
        "Polygon" -> PolygonFeature(coordinates.toGeoPolygon(), properties, options)
        "MultiPoint" -> MultiPointFeature(coordinates.toMultiPoint(), properties, options)
        "MultiLineString" -> MultiLineFeature(coordinates.toMultiGeoLine(), properties, options)
        "MultiPolygon" -> MultiPolygonFeature(coordinates.toMultiGeoPolygon(), properties, options)
        else -> throw JsonException("Unknown geometry type, $type")
    }
}

/**
 * LineString and MultiPoint share this, and both reject an empty array.
 */
private fun Any?.toPoints(): List<GeoPoint> =
    (this as? List<*>)?.let {
        if (it.isEmpty()) {
            throw JsonException("Must contain at least one point")
        }
        it.map(Any?::toGeoPoint)
    } ?: throw JsonException("Points are not an array: $this")

private fun Any?.toGeoLine(): GeoLine = this
    ?.toPoints()?.let {
        // For example, [[0,0]] has one point and is rejected.
        if (it.size >= 2) {
            GeoLine(it)
        } else {
            throw JsonException("LineString did not contain at least two points")
        }
    } ?: throw JsonException("Line is null")

private fun Any?.toGeoPoint(): GeoPoint = this?.let { it ->
    (it as? List<*>)?.let { point ->
        if (point.size !in 2..3) {
            throw JsonException("Point has wrong number of values: ${point.size}")
        }
        val longitude: Double = (point[0] as? Number)?.toDouble()
            ?: throw JsonException("Longitude was not a number: ${point[0]}")
        val latitude: Double = (point[1] as? Number)?.toDouble()
            ?: throw JsonException("Latitude was not a number: ${point[1]}")

        if (!LATITUDE_RANGE.contains(latitude)) {
            throw JsonException("Latitude is invalid, $latitude")
        }

        GeoPoint(longitude, latitude)
    }
        ?: throw JsonException("Point is not an array, $it")
} ?: throw JsonException("Point is null")

/**
 * Every element must be a valid line of at least two points before the list is checked for being
 * empty.
 */
private fun Any?.toLines(): List<GeoLine> =
    (this as? List<*>)?.map(Any?::toGeoLine)
        ?.let {
            if (it.isEmpty()) {
                throw JsonException("Must contain at least one line")
            } else {
                it
            }
        } ?: throw JsonException("Lines are not an array: $this")

/**
 * Each ring, holes included, needs at least four positions and must pass isClosed, for example
 * five positions where the last repeats the first.
 */
private fun Any?.toGeoPolygon(): GeoPolygon = GeoPolygon((this ?: throw JsonException("Polygon is null")).toLines()
    .also {
        for (line in it) {
            if (line.points.size < 4) {
                throw JsonException("Polygon ring does not contain 4 points: $line")
            }
            if (!line.isClosed) {
                throw JsonException("Polygon ring is not closed: $line")
            }
        }
    })

/**
 * MultiLineString follows the same rules as a polygon's ring list, but its lines do not need to be
 * closed.
 */
private fun Any?.toMultiGeoLine(): MultiGeoLine = MultiGeoLine(this.toLines())

/**
 * Each polygon is checked like a single Polygon, and an empty outer array is rejected.
 */
private fun Any?.toMultiGeoPolygon(): MultiGeoPolygon = (this as? List<*>)
    ?.let {
        if (it.isEmpty()) {
            throw JsonException("Must contain at least one Polygon: $this")
        }
        MultiGeoPolygon(it.map(Any?::toGeoPolygon))
    } ?: throw JsonException("Polygons are not an array: $this")

/**
 * MultiPoint uses the shared point list, so it needs at least one valid position.
 */
private fun Any?.toMultiPoint(): MultiGeoPoint = MultiGeoPoint(this.toPoints())
