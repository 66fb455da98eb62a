/*
 * Reads and writes ForYouLocations as a JSON object with "regions" and "states" keys, using one
 * list adapter from the Moshi instance for both. fromJson records each key it sees in a bit mask.
 * When both keys appear, it calls the plain constructor. Otherwise it calls the Kotlin defaults
 * constructor through reflection, caching that constructor in constructorRef, so missing
 * properties take their declared defaults. toJson names both keys in a fixed order and throws on a
 * null object.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForYouLocationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForYouLocations>() {
    /**
     * selectName returns the position in this list: 0 for "regions", 1 for "states", or -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regions", "states")

    /**
     * One adapter serves both keys because both properties have the type List<String>?.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "regions")

    @Volatile
    private var constructorRef: Constructor<ForYouLocations>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ForYouLocations").append(')')
    }

    override fun fromJson(reader: JsonReader): ForYouLocations {
        var regions: List<String>? = null
        var states: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    regions = nullableListOfStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that "regions" was present even if its value was
                    // null. For example, -1 becomes 0xfffffffe.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    states = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark parameters missing from the JSON, which take their defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            ForYouLocations(
                regions,
                states
            )
        } else {
            // The parameter list has the two properties, then the int mask, then the marker type,
            // which is the shape of Kotlin's generated defaults constructor.
            val localConstructor = constructorRef ?:
                ForYouLocations::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Bits still set in the mask pick defaults for those parameters. For example, with
            // only "states" read the mask is 0xfffffffd, so regions becomes null. The trailing
            // null fills the marker slot.
            localConstructor.newInstance(
                regions,
                states,
                mask0,
                null
            )
        }
    }

    /**
     * Writes regions and then states, whichever keys were present when the object was read.
     */
    override fun toJson(writer: JsonWriter, value_: ForYouLocations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regions")
        nullableListOfStringAdapter.toJson(writer, value_.regions)
        writer.name("states")
        nullableListOfStringAdapter.toJson(writer, value_.states)
        writer.endObject()
    }
}
