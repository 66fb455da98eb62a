/*
 * Converts Metadata to and from JSON with Moshi, sharing one adapter each for doubles, strings and
 * ints across the seven fields. fromJson records in a bit mask which fields appeared. When all
 * did, it calls the normal constructor. Otherwise it calls Kotlin's synthetic defaults constructor
 * through reflection, passing the mask so that absent fields take their declared defaults. toJson
 * always writes every field.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Metadata>() {
    @Volatile
    private var constructorRef: Constructor<Metadata>? = null

    /**
     * Index order here must match the when branches in fromJson, from 0 for latitude through 6 for
     * statusCode.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "latitude",
            "language",
            "version",
            "transactionId",
            "expireTimeGmt",
            "longitude",
            "statusCode",
        )
    /**
     * One double adapter serves both latitude and longitude; the field name passed is used by
     * Moshi only in error messages.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType!!,
            emptySet(),
            "latitude",
        )
    /**
     * Shared by language, version and transactionId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "language",
        )
    /**
     * Shared by expireTimeGmt and statusCode.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "expireTimeGmt",
        )

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("Metadata").append(')')
        }

    override fun fromJson(reader: JsonReader): Metadata {
        // Numbers start at zero and strings at null. These placeholders reach the result only for
        // fields the mask marks as read; for the rest, the defaults constructor substitutes the
        // declared defaults.
        var latitude: Double = 0.0
        var language: String? = null
        var version: String? = null
        var transactionId: String? = null
        var expireTimeGmt: Int = 0
        var longitude: Double = 0.0
        var statusCode: Int = 0
        // Each cleared bit marks a field that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws even though the field has a default; only an
                    // absent key falls back to the default.
                    latitude =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "latitude",
                                "latitude",
                                reader,
                            )
                    // Clears bit 0 for latitude; the later branches clear bits 0x2 through 0x40 in
                    // the same way for fields 1 to 6.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    transactionId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "transactionId",
                                "transactionId",
                                reader,
                            )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    expireTimeGmt =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "expireTimeGmt",
                                "expireTimeGmt",
                                reader,
                            )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    longitude =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "longitude",
                                "longitude",
                                reader,
                            )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0x1 through 0x40 cleared equals -128, so this holds only when all seven
        // fields were read. That is also why the casts to String below cannot fail.
        if (mask0 == -128) {
            // All fields were present, so no defaults are needed.
            return Metadata(
                latitude = latitude,
                language = language as String,
                version = version as String,
                transactionId = transactionId as String,
                expireTimeGmt = expireTimeGmt,
                longitude = longitude,
                statusCode = statusCode,
            )
        }
        // Some fields were missing: use the defaults constructor.
        val localConstructor: Constructor<Metadata> =
            this.constructorRef ?: Metadata::class.java
                .getDeclaredConstructor(
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The arguments are the seven fields, then the mask, then a null marker; the type list in
        // the lookup above must match this exactly, including the extra Int for the mask. Bits
        // still set select defaults. For example, with only latitude and language read, mask0 is
        // -1 with 0x3 cleared, which is -4. Then version, transactionId, expireTimeGmt, longitude
        // and statusCode become "", "", 0, 0.0 and 0, and the null strings passed for them are
        // ignored.
        return localConstructor.newInstance(
            latitude,
            language,
            version,
            transactionId,
            expireTimeGmt,
            longitude,
            statusCode,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Metadata?,
    ) {
        // A null Metadata is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written in declaration order, including those still at their defaults.
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.name("expireTimeGmt")
        intAdapter.toJson(writer, value_.expireTimeGmt)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }
}
