/*
 * Converts Diagnostics.PipConfig to and from a JSON object with the keys isEnabled, tags and
 * level, using Moshi adapters for the boolean and the string lists. fromJson accepts keys in any
 * order, skips unknown keys, rejects explicit nulls and records in a bitmask which keys appeared.
 * When all three keys appear, it calls the constructor directly. Otherwise it reflectively calls
 * PipConfig's synthetic defaults constructor with the mask, and caches that constructor in a
 * volatile field. toJson always writes all three keys.
 */
package com.weather.corgikit.diagnostics.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.diagnostics.store.Diagnostics.PipConfig
import java.lang.reflect.Constructor

@Suppress("unchecked_cast", "RedundantVisibilityModifier")
public class Diagnostics_PipConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Diagnostics.PipConfig>() {
    /**
     * The order of the names here fixes the selectName results 0, 1 and 2 that fromJson handles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "tags", "level")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    /**
     * This one list adapter serves both tags and level.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    /**
     * Volatile so a lookup done by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PipConfig>? = null

    override fun fromJson(reader: JsonReader): PipConfig? {
        // These are placeholders; for an absent key the defaults constructor ignores the value
        // passed.
        var isEnabled: Boolean? = false
        var tags: List<String>? = null
        var level: List<String>? = null
        // Bits 0 to 2 stand for isEnabled, tags and level and stay 1 until read. For example,
        // reading only tags gives 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key must be consumed before the
                    // next key is read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here rather than leaving the field null.
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
                      "isEnabled", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    level = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level",
                      "level", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits are cleared, so every !! below holds.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PipConfig(
              isEnabled = isEnabled!!,
              tags = tags!!,
              level = level!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PipConfig> = this.constructorRef ?:
            PipConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
            // The trailing null fills the marker parameter; mask0 marks which arguments get
            // defaults.
            localConstructor.newInstance(
              isEnabled,
              tags,
              level,
              mask0,
              null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PipConfig?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(), which handles null before this method is
            // reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("level")
        listOfStringAdapter.toJson(writer, value_.level)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Diagnostics.PipConfig)"
}
