/*
 * Turns decoded Sun grid product metadata into Pangea values: unit strings become unit enums where
 * known, time entries become TimeSequence lists, and web-Mercator tileset levels become zoom
 * limits. sunGridInfoDecoder decodes product info, reading GeoBounds through
 * SunGridCoverageSerializer and skipping unknown keys. The time functions take SunGridTime entries
 * whose t values are epoch milliseconds and whose rt, when present, holds the runtime first.
 * zoomRange builds on maximumNativeZoomLevel and repeats its minimum calculation.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import kotlin.ranges.IntRange
import kotlin.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule

/**
 * Keys are raw unit strings; any string not listed here is passed on unchanged by the lookups
 * below.
 */
private val unitMap = mapOf(
    "degree_true" to DirectionUnit.DEGREES,
    "m/s" to SpeedUnit.METERS_PER_SECOND,
    "dBZ" to RadarUnit.DBZ,
)

private val sunGridModule = SerializersModule {
    contextual(GeoBounds::class, SunGridCoverageSerializer)
}

val sunGridInfoDecoder: Json = Json {
    serializersModule = sunGridModule
    ignoreUnknownKeys = true
}

val Map<String, JsonElement>.units: Any?
    get() = when (val element = this["units"]) {
        // JsonNull is itself a JsonPrimitive, so it must be matched first or it would yield the
        // text null; a missing key reaches the else branch and gives null.
        JsonNull -> null
        is JsonPrimitive -> unitMap[element.content] ?: element.content
        else -> element?.toString()
    }

/**
 * Known unit strings become enum values; anything else, including null, is returned as it is.
 */
fun SunGridProduct.translateUnits(): Any? {
    return unitMap[this.units] ?: this.units
}

fun SunPackedProductDto.translateUnits(): Any? {
    return unitMap[units] ?: units
}

fun SunPackedProductAttributes.translateUnits(): Any? {
    return unitMap[units] ?: units
}

/**
 * @throws [IllegalArgumentException] if a time packed sequence does not contain an 'rt'
 */
fun List<SunGridTime>.calculatePackedTimeSequence(validity: Validity): List<Pair<TimeSequence, List<Instant?>>> {
    var hasRt = false
    // Newest runtime first, with entries lacking rt sorted last; every entry is then mapped
    // through calculatedPackedTimeSequence, which throws if rt is missing or empty.
    return sortedByDescending {
        it.rt?.firstOrNull()
    }.map {
        it.calculatedPackedTimeSequence(validity)
    }.ifEmpty {
        listOf(Pair(TimeSequence(runtime = null, times = emptyList()), emptyList()))
    }.run {
        for ((timeSequence, _) in this) {
            if (timeSequence.runtime != null) {
                hasRt = true
            }
        }
        if (!hasRt) {
            take(1)
        } else {
            this
        }
    }
}

fun List<SunGridTime>.calculateTimeSequences(validity: Validity): List<TimeSequence> {
    val timeSequences = mutableListOf<DataTimeInstant>()
    val tomorrowTimeSequences = mutableListOf<TimeSequence>()
    forEach { time ->
        if (time.rt == null) {
            timeSequences.add(
                DataTimeInstant(
                    instant = Instant.fromEpochMilliseconds(time.t.first()),
                    validity = validity,
                )
            )
            return@forEach
        }
        // Each entry with rt becomes its own sequence keyed by its first rt value, with its times
        // sorted.
        val runtime = Instant.fromEpochMilliseconds(time.rt.first())
        val times = time.t.mapTo(ArrayList<DataTimeInstant>(time.t.size)) {
            DataTimeInstant(
                instant = Instant.fromEpochMilliseconds(it),
                validity = validity,
                runtime
            )
        }
        times.sort()
        tomorrowTimeSequences.add(
            TimeSequence(
                runtime = runtime,
                times = times
            )
        )
    }

    // Runtime-less instants form the single result only when no entry had rt; otherwise they are
    // dropped.
    if (tomorrowTimeSequences.isEmpty()) {
        timeSequences.sort()
        return listOf(TimeSequence(null, timeSequences))
    }

    if (tomorrowTimeSequences.size > 1) {
        tomorrowTimeSequences.sortByDescending { it.runtime }
    }

    return tomorrowTimeSequences
}

/**
 * The first time in the rt array is the runtime. The t array contains the valid times, but may also
 * contain -1 values which indicate an invalid hour.
 */
private fun SunGridTime.calculatedPackedTimeSequence(validity: Validity): Pair<TimeSequence, List<Instant?>> {
    val runtimeMilli = rt?.firstOrNull()
    requireNotNull(runtimeMilli) {
        "Time packed sequence does not contain an rt."
    }
    val runtime = Instant.fromEpochMilliseconds(runtimeMilli)
    // A -1 entry becomes null, so the list stays aligned with t.
    val times = t.map {
        when (it) {
            -1L -> null
            else -> Instant.fromEpochMilliseconds(it)
        }
    }
    // the runtime becomes the constant time when any valid time lies after it
    val climoInstant = times.takeIf {
        it.isNotEmpty()
    }?.firstOrNull {
        it?.run { this > runtime } ?: false
    }?.run {
        runtime
    }

    val timeSequence = TimeSequence(
        runtime = climoInstant,
        times = listOf(
            // this is constant time data. we will only have one instance in the list.
            DataTimeInstant(
                instant = runtime,
                validity = validity,
                climoInstant,
            )
        )
    )
    // The raw times, nulls included, are returned beside the single-instant sequence.
    return Pair(timeSequence, times)
}

fun SunGridTilesets.maximumNativeZoomLevel(
    override: Int?,
    tileSize: Size,
    metaTileSize: Size = Tile.SIZE_256
): Int {
    // Tile lods are converted from the metaTileSize width to the tileSize width; a null lod
    // throws, and an empty tile list gives 0.
    val min =
        webMercator.tiles.minOfOrNull { it.lod!! }?.let {
            MercatorProjection.convertZoomToDimension(
                zoom = it,
                dimension = tileSize.width.toInt(),
                from = metaTileSize.width.toInt()
            )
        } ?: 0
    val max = webMercator.tiles.maxOfOrNull { it.lod!! }
        ?.let {
            MercatorProjection.convertZoomToDimension(
                zoom = it,
                dimension = tileSize.width.toInt(),
                from = metaTileSize.width.toInt()
            )
        } ?: 0

    // An override is clamped into the converted min..max; without one the converted maximum is
    // used.
    return override?.coerceIn(min, max) ?: max
}

/**
 * @param maxOffset added to the native zoom level of the tileset to calculate the target range
 * @param maximum the absolute maximum zoom level for the target range, will be clamped to this value
 * @param maximumOverride if provided, this will become our maximum native zoom.
 */
fun SunGridTilesets.zoomRange(
    maxOffset: Int,
    maximum: Int,
    maximumOverride: Int?,
    tileSize: Size,
    metaTileSize: Size = Tile.SIZE_256
): IntRange {
    // Example: a native maximum of 8 with offset 3 and maximum 10 gives a target of 10.
    val target = (maximumNativeZoomLevel(maximumOverride, tileSize, metaTileSize) + maxOffset).coerceAtMost(maximum)
    val min = webMercator.tiles.minOfOrNull { it.lod!! }
        ?.let {
            MercatorProjection.convertZoomToDimension(
                zoom = it,
                dimension = tileSize.width.toInt(),
                from = metaTileSize.width.toInt()
            )
        } ?: 0
    // If target falls below min, the resulting IntRange is empty.
    return min..target
}
