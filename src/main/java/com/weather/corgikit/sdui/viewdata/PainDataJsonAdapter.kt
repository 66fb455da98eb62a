/*
 * Converts PainData to and from a JSON object with three keys, each holding a list of nullable
 * integers, all read and written through one shared list adapter. fromJson records in a bit mask
 * which keys appeared. When all three appear it calls the primary constructor; otherwise it looks
 * up, caches and calls the constructor that takes the mask. toJson always writes all three keys in
 * a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PainDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PainData>() {
    /**
     * Holds the mask-taking constructor after the first reflective lookup so later calls reuse it;
     * volatile makes a stored value visible to other threads sharing this adapter.
     */
    @Volatile
    private var constructorRef: Constructor<PainData>? = null

    /**
     * selectName returns 0, 1 or 2 in this order, or -1 for any other name, so the when branches
     * below depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("riskLevel", "expirationTimeUtc", "validTimeUtc")

    /**
     * One adapter serves all three properties because they share the List<Int?> type; list
     * elements may be null, but the list itself may not.
     */
    private val listOfNullableIntAdapter: JsonAdapter<List<Int?>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "riskLevel",
        )

    override fun fromJson(reader: JsonReader): PainData {
        var riskLevel: List<Int?>? = null
        var expirationTimeUtc: List<Int?>? = null
        var validTimeUtc: List<Int?>? = null
        // Each cleared bit marks a property read from JSON; set bits use the constructor defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws rather than falling back to a default, while an
                    // absent key just leaves its bit set.
                    riskLevel =
                        listOfNullableIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "riskLevel",
                                "riskLevel",
                                reader,
                            )
                    mask = mask and 1.inv()
                }

                1 -> {
                    expirationTimeUtc =
                        listOfNullableIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "expirationTimeUtc",
                                "expirationTimeUtc",
                                reader,
                            )
                    mask = mask and 2.inv()
                }

                2 -> {
                    validTimeUtc =
                        listOfNullableIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("validTimeUtc", "validTimeUtc", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0, 1 and 2 cleared is -8, meaning every key was present; reading only
        // riskLevel and validTimeUtc gives -1 and ~1 and ~4 = -6, so the constructor lookup below
        // runs instead.
        if (mask == -8) {
            return PainData(
                riskLevel = riskLevel as List<Int?>,
                expirationTimeUtc = expirationTimeUtc as List<Int?>,
                validTimeUtc = validTimeUtc as List<Int?>,
            )
        }
        val constructor =
            this.constructorRef
                ?: PainData::class.java
                    .getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; any property not read is still null here,
        // and its set bit tells the constructor to use the default.
        return constructor.newInstance(riskLevel, expirationTimeUtc, validTimeUtc, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: PainData?,
    ) {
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

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("PainData").append(')') }
}
