/*
 * Converts WildfireCardInfo to and from JSON objects with Moshi, handing each field to an adapter
 * obtained once from the supplied Moshi instance. Reading matches keys by index against a prebuilt
 * options list, fills local holders, skips unknown keys, and checks required fields only after the
 * object closes. Writing emits all seven keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.wildfires

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.corgikit.sdui.rendernodes.wildfires.WildfireCardInfo.IncidentType

public class WildfireCardInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WildfireCardInfo>() {
    /**
     * The key order fixes the indices that selectName returns in fromJson; reordering here without
     * updating the when branches would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "latitude", "longitude",
            "lastUpdatedMillis", "incidentType", "sizeAcres", "percentContained")

    /**
     * Typed nullable so fromJson can see a JSON null and report it with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")

    /**
     * Boxed Java type, so a JSON null reads as Kotlin null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lastUpdatedMillis")

    private val incidentTypeAdapter: JsonAdapter<IncidentType?> = moshi.adapter(IncidentType::class.java,
            emptySet(), "incidentType")

    /**
     * One boxed Int adapter serves both sizeAcres and percentContained.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "sizeAcres")

    /**
     * The 38 only presizes the builder; the result is GeneratedJsonAdapter(WildfireCardInfo).
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WildfireCardInfo").append(')')
    }

    public override fun fromJson(reader: JsonReader): WildfireCardInfo {
        reader.beginObject()
        // Every holder starts null, so a required field still null after the loop means its key
        // never appeared.
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var lastUpdatedMillis: Long? = null
        var incidentType: IncidentType? = null
        var sizeAcres: Int? = null
        var percentContained: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required field fails at once, which is a different
                // error from the missingProperty raised for an absent key.
                0 -> name = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("name", "name", reader)
                1 -> latitude = this.doubleAdapter.fromJson(reader)
                        ?: throw unexpectedNull("latitude", "latitude", reader)
                2 -> longitude = this.doubleAdapter.fromJson(reader)
                        ?: throw unexpectedNull("longitude", "longitude", reader)
                // Optional fields simply keep a null; a repeated key overwrites the earlier value.
                3 -> lastUpdatedMillis = this.nullableLongAdapter.fromJson(reader)
                4 -> incidentType = this.incidentTypeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("incidentType", "incidentType", reader)
                5 -> sizeAcres = this.nullableIntAdapter.fromJson(reader)
                6 -> percentContained = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value are skipped so the reader is left at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys throw missingProperty, while absent optional ones stay null; e.g.
        // an object with only name, latitude, longitude and incidentType yields null size,
        // containment and timestamp.
        return WildfireCardInfo(
                name = name ?: throw missingProperty("name", "name", reader),
                latitude = latitude ?: throw missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw missingProperty("longitude", "longitude", reader),
                lastUpdatedMillis = lastUpdatedMillis,
                incidentType = incidentType ?: throw missingProperty("incidentType", "incidentType",
                        reader),
                sizeAcres = sizeAcres,
                percentContained = percentContained,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WildfireCardInfo?) {
        // Null input is rejected; callers that need null output must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("latitude")
        this.doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        this.doubleAdapter.toJson(writer, value_.longitude)
        writer.name("lastUpdatedMillis")
        // The nullable adapters receive null values too; whether the null pair appears in the
        // output depends on the writer's serializeNulls setting.
        this.nullableLongAdapter.toJson(writer, value_.lastUpdatedMillis)
        writer.name("incidentType")
        this.incidentTypeAdapter.toJson(writer, value_.incidentType)
        writer.name("sizeAcres")
        this.nullableIntAdapter.toJson(writer, value_.sizeAcres)
        writer.name("percentContained")
        this.nullableIntAdapter.toJson(writer, value_.percentContained)
        writer.endObject()
    }
}
