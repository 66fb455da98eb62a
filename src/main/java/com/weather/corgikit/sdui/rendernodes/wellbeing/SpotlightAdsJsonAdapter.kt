/*
 * Reads and writes SpotlightAds as JSON through Moshi, using one nullable string adapter for all
 * four keys. fromJson records which keys appeared in a bitmask. If every key was present, it calls
 * the primary constructor. Otherwise it calls the Kotlin synthetic defaults constructor through
 * reflection, passing the mask so absent properties take their declared defaults. That constructor
 * is looked up on first need and cached in a volatile field shared by later calls.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpotlightAdsJsonAdapter(moshi: Moshi) : JsonAdapter<SpotlightAds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("flu", "skin", "allergy",
        "breathing")

    /**
     * One adapter serves all four fields, since each is a nullable String; the "flu" name only
     * labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "flu")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; a race at worst repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SpotlightAds>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SpotlightAds").append(')') }

    override fun fromJson(reader: JsonReader): SpotlightAds {
        var flu: String? = null
        var skin: String? = null
        var allergy: String? = null
        var breathing: String? = null

        reader.beginObject()
        // Starts with every bit set. Clearing bit n marks parameter n as supplied from JSON: bit 0
        // is flu and bit 3 is breathing.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    flu = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null counts as supplied and
                    // does not fall back to the default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    skin = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    allergy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    breathing = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low four bits track parameters. With all four keys present, -1 has bits 0 to 3
        // cleared and equals 0xfffffff0. If skin were absent, bit 1 stays set, giving 0xfffffff2
        // and taking the reflective path.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SpotlightAds(
                    flu,
                    skin,
                    allergy,
                    breathing
            )
        } else {
            // The synthetic constructor takes the four strings, then the int mask whose set bits
            // select defaults, then a marker parameter that is passed as null.
            val localConstructor = constructorRef ?:
            SpotlightAds::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // Absent fields are passed as null here, but the constructor replaces each one whose
            // mask bit is set with its declared default.
            return localConstructor.newInstance(
                    flu,
                    skin,
                    allergy,
                    breathing,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SpotlightAds?) {
        // A null object is refused; nullSafe() is needed to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("flu")
        nullableStringAdapter.toJson(writer, value_.flu)

        writer.name("skin")
        nullableStringAdapter.toJson(writer, value_.skin)

        writer.name("allergy")
        nullableStringAdapter.toJson(writer, value_.allergy)

        writer.name("breathing")
        nullableStringAdapter.toJson(writer, value_.breathing)

        writer.endObject()
    }
}
