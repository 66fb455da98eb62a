/*
 * Converts OverlayAnimationConfiguration to and from JSON with Moshi. fromJson reads each known
 * key through a per-type adapter and clears one bit of a presence mask per key seen. If all seven
 * keys appear, it calls the primary constructor directly. Otherwise it calls the Kotlin
 * default-argument constructor through reflection, passing the mask so that absent fields take
 * their declared defaults. toJson always writes all seven keys in a fixed order.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OverlayAnimationConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<OverlayAnimationConfiguration>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "past", "future", "extended", "labelTKey", "legend", "tickIntervalMinutes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableLayerConfigurationAdapter: JsonAdapter<LayerConfiguration> = moshi.adapter(LayerConfiguration::class.java, emptySet(), "past")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "labelTKey")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "tickIntervalMinutes")
    /**
     * Caches the reflected default-argument constructor after its first lookup. Concurrent first
     * calls may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<OverlayAnimationConfiguration>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(OverlayAnimationConfiguration)"
    }

    override fun fromJson(reader: JsonReader): OverlayAnimationConfiguration {
        // Presence mask that starts with every bit set. Bit i is cleared when the key at options
        // index i is read.
        var current = -1
        var id: String?
        var past: LayerConfiguration?
        var future: LayerConfiguration?
        var extended: LayerConfiguration?
        var labelTranslation: String?
        var legend: String?
        var tickIntervalMinutes: Int?
        reader.beginObject()
        id = null
        past = null
        future = null
        extended = null
        labelTranslation = null
        legend = null
        // This 0 is passed to the default-argument constructor when the key is absent. There its
        // still-set mask bit makes the declared default apply instead.
        tickIntervalMinutes = 0
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values and do not touch the mask.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id throws, while a missing id only leaves bit 0
                    // set.
                    id =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    current = current and 1.inv()
                }
                1 -> {
                    // A nullable field clears its bit even when the JSON value is null, so an
                    // explicit null overrides the field's default.
                    past = nullableLayerConfigurationAdapter.fromJson(reader)
                    current = current and (1 shl 1).inv()
                }
                2 -> {
                    future = nullableLayerConfigurationAdapter.fromJson(reader)
                    current = current and (1 shl 2).inv()
                }
                3 -> {
                    extended = nullableLayerConfigurationAdapter.fromJson(reader)
                    current = current and (1 shl 3).inv()
                }
                4 -> {
                    labelTranslation =
                            nullableStringAdapter.fromJson(reader)
                    current = current and (1 shl 4).inv()
                }
                5 -> {
                    legend = nullableStringAdapter.fromJson(reader)
                    current = current and (1 shl 5).inv()
                }
                6 -> {
                    tickIntervalMinutes =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tickIntervalMinutes", "tickIntervalMinutes", reader)
                    current = current and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means bits 0 through 6 are clear, so all seven keys were seen. For example,
        // JSON with only id and past leaves 0xfffffffc, which takes the reflective path with
        // defaults for the other five fields.
        return if (current == 0xffffff80.toInt()) {
            OverlayAnimationConfiguration(
                    id = id as String,
                    past = past,
                    future = future,
                    extended = extended,
                    labelTKey = labelTranslation,
                    legend = legend,
                    tickIntervalMinutes = tickIntervalMinutes!!)
        } else {
            var localConstructor: Constructor<OverlayAnimationConfiguration>? = this.constructorRef
            if (localConstructor == null) {
                // The signature is the seven field types, then an Int for the mask and the marker
                // type that marks the synthetic default-argument constructor.
                localConstructor = OverlayAnimationConfiguration::class.java.getDeclaredConstructor(String::class.java, LayerConfiguration::class.java, LayerConfiguration::class.java, LayerConfiguration::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The trailing null is passed for the marker parameter.
            localConstructor!!.newInstance(id, past, future, extended, labelTranslation, legend, tickIntervalMinutes, current, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OverlayAnimationConfiguration?) {
        // Null is rejected here, so callers needing nullable output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are still written under their key through the nullable adapters.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("past")
        nullableLayerConfigurationAdapter.toJson(writer, value_.past)
        writer.name("future")
        nullableLayerConfigurationAdapter.toJson(writer, value_.future)
        writer.name("extended")
        nullableLayerConfigurationAdapter.toJson(writer, value_.extended)
        writer.name("labelTKey")
        nullableStringAdapter.toJson(writer, value_.labelTKey)
        writer.name("legend")
        nullableStringAdapter.toJson(writer, value_.legend)
        writer.name("tickIntervalMinutes")
        intAdapter.toJson(writer, value_.tickIntervalMinutes)
        writer.endObject()
    }
}
