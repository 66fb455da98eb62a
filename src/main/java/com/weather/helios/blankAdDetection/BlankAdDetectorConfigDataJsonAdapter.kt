/*
 * Converts BlankAdDetectorConfigData to and from JSON for Moshi. fromJson walks the object once,
 * matches each key against the options table and decodes it with a per-type delegate adapter. It
 * also clears that field's bit in a mask, skips unknown keys and throws on explicit nulls. When
 * every key was present it calls the primary constructor directly. Otherwise it reflectively calls
 * the synthetic defaults constructor with the mask, and that constructor is looked up once and
 * cached in constructorRef. toJson writes all six fields in a fixed order.
 */
package com.weather.helios.blankAdDetection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BlankAdDetectorConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlankAdDetectorConfigData>() {
    @Volatile
    private var constructorRef: Constructor<BlankAdDetectorConfigData>? = null

    /**
     * The key order here fixes the indexes that selectName returns, so the when branches 0 to 5
     * and mask bits 0 to 5 must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adSlots",
            "skipAdSlots", "transparentThreshold", "waitTime", "whiteThreshold", "collapseContainer")

    /**
     * One adapter serves both adSlots and skipAdSlots, just as intAdapter below serves both
     * thresholds.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "adSlots")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "transparentThreshold")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(),
            "waitTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "collapseContainer")

    /**
     * The capacity of 47 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BlankAdDetectorConfigData").append(')')
    }

    override fun fromJson(reader: JsonReader): BlankAdDetectorConfigData {
        // A cleared bit marks a field read from the JSON; set bits fall back to the constructor defaults
        var mask0 = -1
        var adSlots: List<String>? = null
        var skipAdSlots: List<String>? = null
        // These are placeholders for primitives only. A missing key leaves its mask bit set, and
        // the constructor then substitutes the declared default, so this 0 never reaches the
        // object.
        var transparentThreshold: Int? = 0
        var waitTime: Float? = 0.0f
        var whiteThreshold: Int? = 0
        var collapseContainer: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null throws instead of taking the default, because only an
                    // absent key leaves the bit set.
                    adSlots = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSlots",
                            "adSlots", reader)
                    // -2 is ~1 and clears bit 0; the later branches clear bits 1 to 5 with -3, -5,
                    // -9, -17 and -33. For example, reading only adSlots and waitTime gives -1 and
                    // -2 and -9 = -10, which leaves bits 1, 2, 4 and 5 to take defaults.
                    mask0 = mask0 and -2
                }
                1 -> {
                    skipAdSlots = this.listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("skipAdSlots", "skipAdSlots", reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    transparentThreshold = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("transparentThreshold", "transparentThreshold", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    waitTime = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waitTime",
                            "waitTime", reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    whiteThreshold = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("whiteThreshold", "whiteThreshold", reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    collapseContainer = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("collapseContainer", "collapseContainer", reader)
                    mask0 = mask0 and -33
                }
                -1 -> {
                    // Keys that are not in options come back as -1 and are dropped together with
                    // their values, so extra keys don't fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is ~63, meaning all six low bits were cleared. Every field was therefore read, and
        // the non-null casts hold.
        return if (mask0 == -64) {
            BlankAdDetectorConfigData(
                adSlots as List<String>,
                skipAdSlots as List<String>,
                transparentThreshold!!,
                waitTime!!,
                whiteThreshold!!,
                collapseContainer!!
            )
        } else {
            val constructorRef = this.constructorRef
            val localConstructor: Constructor<BlankAdDetectorConfigData>
            if (constructorRef == null) {
                // The synthetic constructor takes the six fields, then an Int mask whose set bits
                // select defaults, then a marker parameter.
                localConstructor = BlankAdDetectorConfigData::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            } else {
                localConstructor = constructorRef
            }
            // Placeholder values in positions whose bit is still set are replaced by defaults
            // inside the constructor. The trailing null fills the marker slot.
            localConstructor.newInstance(adSlots, skipAdSlots, transparentThreshold, waitTime, whiteThreshold,
                    collapseContainer, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BlankAdDetectorConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, defaults included, so the output holds all six keys in
        // declaration order.
        writer.beginObject()
        writer.name("adSlots")
        this.listOfStringAdapter.toJson(writer, value_.adSlots)
        writer.name("skipAdSlots")
        this.listOfStringAdapter.toJson(writer, value_.skipAdSlots)
        writer.name("transparentThreshold")
        this.intAdapter.toJson(writer, value_.transparentThreshold)
        writer.name("waitTime")
        this.floatAdapter.toJson(writer, value_.waitTime)
        writer.name("whiteThreshold")
        this.intAdapter.toJson(writer, value_.whiteThreshold)
        writer.name("collapseContainer")
        this.booleanAdapter.toJson(writer, value_.collapseContainer)
        writer.endObject()
    }
}
