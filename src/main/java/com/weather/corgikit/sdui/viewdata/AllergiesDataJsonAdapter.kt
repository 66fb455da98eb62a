/*
 * Converts AllergiesData to and from a JSON object with the keys riskLevel, expirationTimeUtc and
 * validTimeUtc, each a list of integers handled by one shared list adapter. fromJson records in a
 * bitmask which keys it has seen. When all three are present, it calls the regular constructor.
 * Otherwise it passes the mask to a constructor found by reflection and cached for later calls.
 * toJson writes the three keys in a fixed order, and unknown keys are skipped when reading.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AllergiesDataJsonAdapter(moshi: Moshi) : JsonAdapter<AllergiesData>() {
    /**
     * Filled on the first fallback lookup and reused after that; volatile so a constructor stored
     * by one thread is seen by others, while a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AllergiesData>? = null

    /**
     * The order of these names sets the index selectName returns: 0 for riskLevel, 1 for
     * expirationTimeUtc, 2 for validTimeUtc, and -1 for any other key.
     */
    private val options = JsonReader.Options.of(
        "riskLevel", "expirationTimeUtc", "validTimeUtc"
    )

    /**
     * One adapter serves all three properties, although the name it is given for error messages is
     * riskLevel.
     */
    private val listOfNullableIntAdapter = moshi.adapter<List<Int?>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "riskLevel")

    override fun fromJson(reader: JsonReader): AllergiesData {
        var riskLevel: List<Int?>? = null
        var expirationTimeUtc: List<Int?>? = null
        var validTimeUtc: List<Int?>? = null
        // One bit per parameter; a bit is cleared once that property has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, whereas an absent key just leaves its bit
                    // set; a repeated key overwrites the earlier value.
                    riskLevel = listOfNullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("riskLevel", "riskLevel", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    expirationTimeUtc = listOfNullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationTimeUtc", "expirationTimeUtc", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    validTimeUtc = listOfNullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validTimeUtc", "validTimeUtc", reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 leaves binary ...11111000, which is -8, so this branch
        // runs only when every key was read.
        if (mask0 == -8) {
            return AllergiesData(
                (riskLevel as List<Int?> as List<Int>), (expirationTimeUtc as List<Int?> as List<Int>), (validTimeUtc as List<Int?> as List<Int>)
            )
        }
        // Some properties are missing: use the synthetic constructor that applies the defaults.
        val localConstructor: Constructor<AllergiesData> = this.constructorRef
            ?: AllergiesData::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A property whose bit is still set arrives as null, and the mask tells the constructor to
        // use its default instead; the trailing null fills the marker parameter.
        return localConstructor.newInstance(riskLevel, expirationTimeUtc, validTimeUtc, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AllergiesData?) {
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

    /**
     * 35 is the exact length of "GeneratedJsonAdapter(AllergiesData)": 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AllergiesData").append(')')
    }
}
