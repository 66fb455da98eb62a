/*
 * Converts MigraineData to and from a JSON object with three integer-list properties: riskLevel,
 * expirationTimeUtc and validTimeUtc. One shared list adapter reads and writes all three. fromJson
 * walks the object by name index and records in a bit mask which properties it read. It then uses
 * either the plain constructor or a cached reflective constructor that takes that mask. toJson
 * writes the three properties back in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MigraineDataJsonAdapter(moshi: Moshi) : JsonAdapter<MigraineData>() {
    /**
     * Set on the first read that lacks a property, so later such reads skip the reflective lookup.
     * Volatile makes a reference stored by one thread visible to others, and concurrent first
     * reads can at most repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MigraineData>? = null

    /**
     * The positions 0, 1 and 2 here must match the when branches in fromJson and the bit each
     * branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("riskLevel", "expirationTimeUtc", "validTimeUtc")
    /**
     * One adapter decodes all three list properties, although the name passed is only that of the
     * first.
     */
    private val listOfNullableIntAdapter: JsonAdapter<List<Int?>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            setOf(),
            "riskLevel"
        )

    override fun fromJson(reader: JsonReader): MigraineData {
        var riskLevel: List<Int?>? = null
        var expirationTimeUtc: List<Int?>? = null
        var validTimeUtc: List<Int?>? = null
        // A cleared bit marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields -1 for names not in options. A repeated name overwrites the
            // earlier value and leaves its bit cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull instead of being
                    // treated as absent.
                    riskLevel = listOfNullableIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "riskLevel",
                            "riskLevel",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    expirationTimeUtc =
                        listOfNullableIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "expirationTimeUtc",
                                "expirationTimeUtc",
                                reader
                            )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    validTimeUtc = listOfNullableIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "validTimeUtc",
                            "validTimeUtc",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared. It is reached only when all three names were
        // read with non-null lists, so the casts below never meet null.
        if (mask0 == 0xfffffff8.toInt()) {
            return MigraineData(
                riskLevel = (riskLevel as List<Int?> as List<Int>),
                expirationTimeUtc = (expirationTimeUtc as List<Int?> as List<Int>),
                validTimeUtc = (validTimeUtc as List<Int?> as List<Int>)
            )
        } else {
            // Missing properties fall back to the defaults of the synthetic constructor
            val localConstructor: Constructor<MigraineData> = this.constructorRef
                ?: MigraineData::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask goes in as the int argument. For example, JSON with only riskLevel leaves
            // mask0 at 0xfffffffe, so bits 1 and 2 stay set and mark the null expirationTimeUtc
            // and validTimeUtc arguments for the constructor's default handling.
            return localConstructor.newInstance(
                riskLevel,
                expirationTimeUtc,
                validTimeUtc,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MigraineData?) {
        // The caller must handle nulls, for example by wrapping this adapter with nullSafe(), as
        // the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("riskLevel")
        listOfNullableIntAdapter.toJson(writer, value.riskLevel)

        writer.name("expirationTimeUtc")
        listOfNullableIntAdapter.toJson(writer, value.expirationTimeUtc)

        writer.name("validTimeUtc")
        listOfNullableIntAdapter.toJson(writer, value.validTimeUtc)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 is the exact result length: 21 for "GeneratedJsonAdapter(", 12 for the
        // class name and 1 for the closing parenthesis.
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("MigraineData")
            .append(')').toString()
    }
}
