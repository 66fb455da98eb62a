/*
 * Converts BestTimePhraseEntry to and from a JSON object with the keys "desc" and "phrases" using
 * Moshi. fromJson reads the keys in any order, skips unknown ones, and records in a bit mask which
 * known keys appeared. When both appeared it calls the primary constructor; otherwise it calls the
 * synthetic default-argument constructor through reflection. toJson always writes both keys and
 * passes null values on to the nested adapters.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

class BestTimePhraseEntryJsonAdapter(moshi: Moshi) : JsonAdapter<BestTimePhraseEntry>() {
    /**
     * Caches the constructor found by reflection; concurrent first calls may each look it up, and
     * each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BestTimePhraseEntry>? = null

    /**
     * The position of each name here is what selectName returns, so 0 means desc and 1 means
     * phrases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "desc", "phrases"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val nullableImmutableListOfStringAdapter:
        JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "phrases"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(BestTimePhraseEntry)"

    override fun fromJson(reader: JsonReader): BestTimePhraseEntry {

        var desc: String? = null
        var phrases: ImmutableList<String>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                0 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    phrases = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -4 has exactly bits 0 and 1 cleared, so both keys were seen; with only "desc" present
        // the mask is -2 and the reflective path runs instead.
        if (mask == -4) {
            return BestTimePhraseEntry(desc, phrases)
        }

        // Missing properties fall back to the defaults of the synthetic constructor
        val localConstructor = constructorRef
            ?: BestTimePhraseEntry::class.java.getDeclaredConstructor(
                String::class.java,
                ImmutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // The mask tells the synthetic constructor which parameters to replace with their
        // defaults, and the final null fills its marker parameter.
        return localConstructor.newInstance(desc, phrases, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: BestTimePhraseEntry?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("desc")
        nullableStringAdapter.toJson(writer, value_.desc)

        writer.name("phrases")
        nullableImmutableListOfStringAdapter.toJson(writer, value_.phrases)

        writer.endObject()
    }
}
