/*
 * Converts IdentityResolvePayload to and from a JSON object with the keys twcID, expiresAt and
 * manifestVersion. fromJson matches each key against the options table and stores the value in a
 * local variable. It rejects a null or missing value for either string, and it uses mask to record
 * whether manifestVersion was seen. It then calls the constructor directly or falls back to the
 * cached default-arguments constructor. toJson writes the three keys in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IdentityResolvePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdentityResolvePayload>() {
    /**
     * The index of each name is the case handled in fromJson: twcID is 0, expiresAt is 1 and
     * manifestVersion is 2, and selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("twcID", "expiresAt", "manifestVersion")

    /**
     * One String adapter serves both twcID and expiresAt; a JSON null comes back as null here, and
     * the callers turn that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "twcId",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "manifestVersion",
        )

    /**
     * Holds the synthetic constructor once it has been looked up; volatile makes a stored
     * reference visible to other threads, and a concurrent first call simply repeats the
     * reflection.
     */
    @Volatile
    private var constructorRef: Constructor<IdentityResolvePayload>? = null

    override fun fromJson(reader: JsonReader): IdentityResolvePayload {
        var twcId: String? = null
        var expiresAt: String? = null
        var manifestVersion: Int? = null
        // -1 has every bit set; reading manifestVersion clears bit 2, so after the loop mask is
        // either -1 (key absent) or 0xfffffffb (key present, even with a null value).
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present but null twcID fails at once, while an absent one is caught after
                    // the loop by missingProperty; both errors name the property and its JSON key.
                    // A repeated key keeps the last value.
                    twcId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "twcId",
                        "twcID",
                        reader
                    )
                }

                1 -> {
                    expiresAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiresAt",
                        "expiresAt",
                        reader
                    )
                }

                2 -> {
                    // Unlike the two strings, a null value is accepted here and stored as is.
                    manifestVersion = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"twcID":"a","expiresAt":"b","manifestVersion":3} leaves mask at 0xfffffffb, so
        // the primary constructor runs and no reflection is needed.
        if (mask == 0xfffffffb.toInt()) {
            // All parameters with defaults are provided.
            return IdentityResolvePayload(
                twcId = twcId ?: throw Util.missingProperty("twcId", "twcID", reader),
                expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
                manifestVersion = manifestVersion,
            )
        }
        // Reached only when manifestVersion was absent: the Kotlin synthetic constructor takes the
        // three values, the int mask and a marker, and is looked up once and kept in
        // constructorRef.
        val localConstructor: Constructor<IdentityResolvePayload> =
            this.constructorRef ?: IdentityResolvePayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Because bit 2 is still set in mask, the synthetic constructor uses the default for
        // manifestVersion instead of the null passed; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            twcId ?: throw Util.missingProperty("twcId", "twcID", reader),
            expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
            manifestVersion,
            mask,
            null,
        )
    }

    /**
     * Writes all three keys in a fixed order; a null manifestVersion is written as JSON null,
     * which the writer drops unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: IdentityResolvePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("twcID")
        stringAdapter.toJson(writer, value_.twcId)
        writer.name("expiresAt")
        stringAdapter.toJson(writer, value_.expiresAt)
        writer.name("manifestVersion")
        nullableIntAdapter.toJson(writer, value_.manifestVersion)
        writer.endObject()
    }

    /**
     * 44 is the exact length of GeneratedJsonAdapter(IdentityResolvePayload): 21 plus 22 plus 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("IdentityResolvePayload").append(')')
    }
}
