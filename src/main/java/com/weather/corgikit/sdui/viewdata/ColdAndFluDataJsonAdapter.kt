/*
 * Moshi adapter that reads and writes ColdAndFluData as a JSON object with three keys, each
 * handled by one shared list adapter. fromJson records in a bit mask which keys appeared. When all
 * three appeared it calls the primary constructor directly; otherwise it calls Kotlin's
 * default-argument constructor, found by reflection once and cached, so absent lists become empty.
 * toJson always writes all three keys.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ColdAndFluDataJsonAdapter(moshi: Moshi) : JsonAdapter<ColdAndFluData>() {
    /**
     * The order matters because selectName returns the index of the matched key, and those indices
     * are the when cases below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("riskLevel", "expirationTimeUtc", "validTimeUtc")

    /**
     * One adapter serves all three properties because they share the List<Int?> type; elements may
     * be null but a list itself may not.
     */
    private val listOfNullableIntAdapter: JsonAdapter<List<Int?>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "riskLevel"
    )

    /**
     * Caches the reflective lookup; if two threads race, each does the lookup and stores an equal
     * result.
     */
    @Volatile
    private var constructorRef: Constructor<ColdAndFluData>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(ColdAndFluData)") }

    override fun fromJson(reader: JsonReader): ColdAndFluData {
        reader.beginObject()
        var riskLevel: List<Int?>? = null
        var expirationTimeUtc: List<Int?>? = null
        var validTimeUtc: List<Int?>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null list throws instead of taking the empty default; only
                    // an absent key gets the default.
                    riskLevel = listOfNullableIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("riskLevel", "riskLevel", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    expirationTimeUtc = listOfNullableIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expirationTimeUtc", "expirationTimeUtc", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    validTimeUtc = listOfNullableIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validTimeUtc", "validTimeUtc", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 leaves -8, so this branch runs only when every key
        // appeared. If only validTimeUtc is absent, mask stays -4 and the reflective path below
        // runs.
        if (mask == -8) {
            return ColdAndFluData(
                riskLevel as List<Int?>,
                expirationTimeUtc as List<Int?>,
                validTimeUtc as List<Int?>
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in their defaults.
        val constructor: Constructor<ColdAndFluData> = this.constructorRef
            ?: ColdAndFluData::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The set bits in mask tell this constructor which parameters to replace with their
        // defaults, and the trailing null fills the marker parameter.
        return constructor.newInstance(riskLevel, expirationTimeUtc, validTimeUtc, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ColdAndFluData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Empty lists are still written, as [], so the output always holds all three keys.
        writer.beginObject()
        writer.name("riskLevel")
        listOfNullableIntAdapter.toJson(writer, value_.riskLevel)
        writer.name("expirationTimeUtc")
        listOfNullableIntAdapter.toJson(writer, value_.expirationTimeUtc)
        writer.name("validTimeUtc")
        listOfNullableIntAdapter.toJson(writer, value_.validTimeUtc)
        writer.endObject()
    }
}
