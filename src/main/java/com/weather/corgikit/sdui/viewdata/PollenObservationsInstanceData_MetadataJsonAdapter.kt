/*
 * Converts the metadata object of pollen observations between snake_case JSON keys and the
 * camelCase properties of PollenObservationsInstanceData.Metadata. Three nullable adapters cover
 * the six fields, each shared by two keys of the same type. fromJson reads keys in any order and
 * clears one mask bit per key found. It builds the object directly when all six keys appeared, or
 * through a cached reflective constructor that applies the class defaults for the missing ones.
 * toJson writes all six names in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollenObservationsInstanceData_MetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PollenObservationsInstanceData.Metadata>() {
    /**
     * Option indices 0 to 5 match the when branches and the mask bits 0x1, 0x2, 0x4, 0x8, 0x10 and
     * 0x20. Reordering names here without updating both would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "expire_time_gmt",
            "language",
            "latitude",
            "longitude",
            "status_code",
            "version",
        )

    /**
     * Shared by expire_time_gmt and status_code. javaObjectType requests the boxed Integer so a
     * JSON null decodes to null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "expireTimeGmt",
        )

    /**
     * Shared by language and version.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "language",
        )

    /**
     * Shared by latitude and longitude, again boxed so that null is allowed.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "latitude",
        )

    @Volatile
    private var constructorRef: Constructor<PollenObservationsInstanceData.Metadata>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PollenObservationsInstanceData.Metadata)"

    override fun fromJson(reader: JsonReader): PollenObservationsInstanceData.Metadata {
        var expireTimeGmt: Int? = null
        var language: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var statusCode: Int? = null
        var version: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expireTimeGmt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    statusCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was read. A payload
        // lacking only version leaves bit 0x20 set, which gives 0xffffffe0 and takes the
        // reflective path so the default for version is used.
        if (mask0 == 0xffffffc0.toInt()) {
            return PollenObservationsInstanceData.Metadata(
                expireTimeGmt = expireTimeGmt,
                language = language,
                latitude = latitude,
                longitude = longitude,
                statusCode = statusCode,
                version = version,
            )
        } else {
            // The parameter types use boxed classes for the nullable Int and Double properties,
            // followed by the primitive int mask and the default-constructor marker, matching the
            // synthetic constructor's signature.
            val localConstructor: Constructor<PollenObservationsInstanceData.Metadata> =
                constructorRef ?: PollenObservationsInstanceData.Metadata::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                expireTimeGmt,
                language,
                latitude,
                longitude,
                statusCode,
                version,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PollenObservationsInstanceData.Metadata?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Field order in the output follows the order in options, not the order in which keys
        // arrived during decoding.
        writer.beginObject()
        writer.name("expire_time_gmt")
        nullableIntAdapter.toJson(
            writer,
            value_.expireTimeGmt,
        )
        writer.name("language")
        nullableStringAdapter.toJson(
            writer,
            value_.language,
        )
        writer.name("latitude")
        nullableDoubleAdapter.toJson(
            writer,
            value_.latitude,
        )
        writer.name("longitude")
        nullableDoubleAdapter.toJson(
            writer,
            value_.longitude,
        )
        writer.name("status_code")
        nullableIntAdapter.toJson(
            writer,
            value_.statusCode,
        )
        writer.name("version")
        nullableStringAdapter.toJson(
            writer,
            value_.version,
        )
        writer.endObject()
    }
}
