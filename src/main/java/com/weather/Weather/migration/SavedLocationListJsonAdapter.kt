/*
 * Reads and writes SavedLocationList with Moshi's streaming reader and writer. Reading matches
 * names against a prebuilt options table, hands the locArray value to a nested list adapter, and
 * uses a bit mask to choose between the plain constructor and a defaults-aware one.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SavedLocationListJsonAdapter(moshi: Moshi) : JsonAdapter<SavedLocationList>() {

    /**
     * selectName returns 0 for locArray and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locArray")

    private val nullableListOfLegacyLocationAdapter: JsonAdapter<List<LegacyLocation>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LegacyLocation::class.java), emptySet(),
            "locationsArray")

    /**
     * The defaults-aware constructor is looked up reflectively once and then cached; a race
     * between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SavedLocationList>? = null

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SavedLocationList").append(')') }

    public override fun fromJson(reader: JsonReader): SavedLocationList {
        var locationsArray: List<LegacyLocation>? = null
        // Bit 0 is cleared once "locArray" has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    locationsArray = nullableListOfLegacyLocationAdapter.fromJson(reader)
                    // 0xfffffffe.toInt() is -2: every bit set except bit 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"locArray":[]} leaves mask0 at -2 and takes this direct path, while {}
        // leaves it at -1 and falls through.
        if (mask0 == 0xfffffffe.toInt()) {
            return SavedLocationList(
                locationsArray = locationsArray)
        }
        // Missing values fall back to the constructor defaults
        val localConstructor: Constructor<SavedLocationList> = this.constructorRef
            ?: SavedLocationList::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Because bit 0 is still set, the mask makes locationsArray take its default, and the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(locationsArray, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: SavedLocationList?) {
        // A null value throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when the list is null, so the output always contains locArray.
        writer.name("locArray")
        nullableListOfLegacyLocationAdapter.toJson(writer, value_.locationsArray)
        writer.endObject()
    }
}
