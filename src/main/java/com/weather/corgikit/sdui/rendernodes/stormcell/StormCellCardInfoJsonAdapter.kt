/*
 * Reads and writes StormCellCardInfo as a JSON object with Moshi, using one name table that maps
 * each JSON key to an index. fromJson collects each field into a local variable as it goes, then
 * builds the object once the whole object has been read. latitude, longitude and type are
 * required, and every other field may be null. toJson writes the same twenty keys in the table's
 * order. The four element adapters are created once per instance and shared by both directions.
 */
package com.weather.corgikit.sdui.rendernodes.stormcell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StormCellCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StormCellCardInfo>() {
    /**
     * selectName returns a position in this list, and fromJson's when branches use those
     * positions, so reordering or inserting a key here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "type", "observationMillis", "speed", "directionDegrees", "overallThreat", "tornadoImpact", "hailImpact", "windImpact", "lightningImpact", "floodingImpact", "significantTornadoIndex", "significantSevereIndex", "hailIndex", "maxHailSizeInches", "probSevereHailPercent", "probHailPercent", "precipRateMmHr", "stormTopKm")

    /**
     * Uses the primitive double type, so this adapter serves only the two required coordinates; it
     * is never handed a null from toJson.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

    private val stormCellTypeAdapter: JsonAdapter<StormCellCardInfo.StormCellType> = moshi.adapter(StormCellCardInfo.StormCellType::class.java, emptySet(), "type")

    /**
     * Boxed Long, so a JSON null is read back as Kotlin null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "observationMillis")

    /**
     * One boxed-Double adapter is shared by all sixteen optional numeric fields from speed to
     * stormTopKm.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "speed")

    override fun toString(): String = "GeneratedJsonAdapter(" + "StormCellCardInfo" + ")"
    /**
     * Every field starts as null so that, after the loop, null means the key was absent. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): StormCellCardInfo {
        var latitude: Double? = null
        var longitude: Double? = null
        var type: StormCellCardInfo.StormCellType? = null
        var observationMillis: Long? = null
        var speed: Double? = null
        var directionDegrees: Double? = null
        var overallThreat: Double? = null
        var tornadoImpact: Double? = null
        var hailImpact: Double? = null
        var windImpact: Double? = null
        var lightningImpact: Double? = null
        var floodingImpact: Double? = null
        var significantTornadoIndex: Double? = null
        var significantSevereIndex: Double? = null
        var hailIndex: Double? = null
        var maxHailSizeInches: Double? = null
        var probSevereHailPercent: Double? = null
        var probHailPercent: Double? = null
        var precipRateMmHr: Double? = null
        var stormTopKm: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails right away with the reader's current
                // path, while an absent key fails only after the object ends.
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                        "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                        "longitude", reader)
                2 -> type = stormCellTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // For optional fields, an explicit JSON null and a missing key both leave the
                // value null, so the result cannot tell them apart.
                3 -> observationMillis = nullableLongAdapter.fromJson(reader)
                4 -> speed = nullableDoubleAdapter.fromJson(reader)
                5 -> directionDegrees = nullableDoubleAdapter.fromJson(reader)
                6 -> overallThreat = nullableDoubleAdapter.fromJson(reader)
                7 -> tornadoImpact = nullableDoubleAdapter.fromJson(reader)
                8 -> hailImpact = nullableDoubleAdapter.fromJson(reader)
                9 -> windImpact = nullableDoubleAdapter.fromJson(reader)
                10 -> lightningImpact = nullableDoubleAdapter.fromJson(reader)
                11 -> floodingImpact = nullableDoubleAdapter.fromJson(reader)
                12 -> significantTornadoIndex = nullableDoubleAdapter.fromJson(reader)
                13 -> significantSevereIndex = nullableDoubleAdapter.fromJson(reader)
                14 -> hailIndex = nullableDoubleAdapter.fromJson(reader)
                15 -> maxHailSizeInches = nullableDoubleAdapter.fromJson(reader)
                16 -> probSevereHailPercent = nullableDoubleAdapter.fromJson(reader)
                17 -> probHailPercent = nullableDoubleAdapter.fromJson(reader)
                18 -> precipRateMmHr = nullableDoubleAdapter.fromJson(reader)
                19 -> stormTopKm = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped: the name and then its value, which may be a nested
                    // object or array, are skipped so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run after endObject, so an object missing latitude, longitude or
        // type is still read to its end before the missing-property exception is thrown.
        return StormCellCardInfo(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            observationMillis = observationMillis,
            speed = speed,
            directionDegrees = directionDegrees,
            overallThreat = overallThreat,
            tornadoImpact = tornadoImpact,
            hailImpact = hailImpact,
            windImpact = windImpact,
            lightningImpact = lightningImpact,
            floodingImpact = floodingImpact,
            significantTornadoIndex = significantTornadoIndex,
            significantSevereIndex = significantSevereIndex,
            hailIndex = hailIndex,
            maxHailSizeInches = maxHailSizeInches,
            probSevereHailPercent = probSevereHailPercent,
            probHailPercent = probHailPercent,
            precipRateMmHr = precipRateMmHr,
            stormTopKm = stormTopKm
        )
    }

    /**
     * A null top-level value is rejected with a hint to use nullSafe(). The adapter itself never
     * writes a JSON null for the whole object.
     */
    override fun toJson(writer: JsonWriter, value_: StormCellCardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("type")
        stormCellTypeAdapter.toJson(writer, value_.type)
        writer.name("observationMillis")
        // Null optional values are passed to the nullable adapters, and whether a null value or
        // nothing at all is written depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.observationMillis)
        writer.name("speed")
        nullableDoubleAdapter.toJson(writer, value_.speed)
        writer.name("directionDegrees")
        nullableDoubleAdapter.toJson(writer, value_.directionDegrees)
        writer.name("overallThreat")
        nullableDoubleAdapter.toJson(writer, value_.overallThreat)
        writer.name("tornadoImpact")
        nullableDoubleAdapter.toJson(writer, value_.tornadoImpact)
        writer.name("hailImpact")
        nullableDoubleAdapter.toJson(writer, value_.hailImpact)
        writer.name("windImpact")
        nullableDoubleAdapter.toJson(writer, value_.windImpact)
        writer.name("lightningImpact")
        nullableDoubleAdapter.toJson(writer, value_.lightningImpact)
        writer.name("floodingImpact")
        nullableDoubleAdapter.toJson(writer, value_.floodingImpact)
        writer.name("significantTornadoIndex")
        nullableDoubleAdapter.toJson(writer, value_.significantTornadoIndex)
        writer.name("significantSevereIndex")
        nullableDoubleAdapter.toJson(writer, value_.significantSevereIndex)
        writer.name("hailIndex")
        nullableDoubleAdapter.toJson(writer, value_.hailIndex)
        writer.name("maxHailSizeInches")
        nullableDoubleAdapter.toJson(writer, value_.maxHailSizeInches)
        writer.name("probSevereHailPercent")
        nullableDoubleAdapter.toJson(writer, value_.probSevereHailPercent)
        writer.name("probHailPercent")
        nullableDoubleAdapter.toJson(writer, value_.probHailPercent)
        writer.name("precipRateMmHr")
        nullableDoubleAdapter.toJson(writer, value_.precipRateMmHr)
        writer.name("stormTopKm")
        nullableDoubleAdapter.toJson(writer, value_.stormTopKm)
        writer.endObject()
    }
}
