/*
 * Reads and writes LocalOnlyRadarSettings as a JSON object through Moshi, passing each field to a
 * shared nullable String, List<String> or Boolean adapter. fromJson records in a bit mask which of
 * the five names it read. If all five appear it calls the primary constructor; otherwise it calls,
 * by reflection, the constructor Kotlin generates for default arguments, so absent fields take
 * their Kotlin defaults. That reflected constructor is looked up once and cached. toJson writes
 * the five fields in declaration order.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalOnlyRadarSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalOnlyRadarSettings>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson: 0 is mapOverlayKey and 4 is mapLayerOrder.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mapOverlayKey",
            "mapAddOns",
            "userHasSelectedLayer",
            "userHasSelectedStyle",
            "mapLayerOrder")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "mapOverlayKey")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "mapAddOns")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "userHasSelectedLayer")

    @Volatile
    private var constructorRef: Constructor<LocalOnlyRadarSettings>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"LocalOnlyRadarSettings"})"

    override fun fromJson(reader: JsonReader): LocalOnlyRadarSettings {
        var mapOverlayKey: String? = null
        var mapAddOns: List<String>? = null
        var userHasSelectedLayer: Boolean? = null
        var userHasSelectedStyle: Boolean? = null
        var mapLayerOrder: List<String>? = null
        // The mask starts with every bit set, and each field that is read clears its own bit, so a
        // bit still set marks an absent field whose default should apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mapOverlayKey = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default "radar" with null instead of keeping it.
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    mapAddOns = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    userHasSelectedLayer = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    userHasSelectedStyle = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    mapLayerOrder = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is left unread by selectName, so skipName consumes it
                    // first and skipValue then discards its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five fields present: call the primary constructor directly
        if (mask0 == 0xffff_ffe0.toInt()) {
            // 0xFFFFFFE0 has only the low five bits cleared, which means every field was read and
            // no defaults are needed.
            return LocalOnlyRadarSettings(
                    mapOverlayKey,
                    mapAddOns,
                    userHasSelectedLayer,
                    userHasSelectedStyle,
                    mapLayerOrder)
        } else {
            // Looks up the constructor Kotlin generates for default arguments, which takes the
            // five fields, an Int mask marking which ones to default, and a trailing marker
            // parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LocalOnlyRadarSettings> = this.constructorRef ?:
                    LocalOnlyRadarSettings::class.java.getDeclaredConstructor(
                            String::class.java,
                            List::class.java,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Passes mask0 so that fields whose bits are set take their defaults, plus null for
            // the marker. For example, JSON containing only userHasSelectedLayer gives the mask
            // 0xFFFFFFFB, so the other four fields are defaulted.
            return localConstructor.newInstance(
                    mapOverlayKey,
                    mapAddOns,
                    userHasSelectedLayer,
                    userHasSelectedStyle,
                    mapLayerOrder,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LocalOnlyRadarSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // These names must match the ones in options, or the written JSON will not read back into
        // the same fields.
        writer.name("mapOverlayKey")
        nullableStringAdapter.toJson(writer, value_.mapOverlayKey)
        writer.name("mapAddOns")
        nullableListOfStringAdapter.toJson(writer, value_.mapAddOns)
        writer.name("userHasSelectedLayer")
        nullableBooleanAdapter.toJson(writer, value_.userHasSelectedLayer)
        writer.name("userHasSelectedStyle")
        nullableBooleanAdapter.toJson(writer, value_.userHasSelectedStyle)
        writer.name("mapLayerOrder")
        nullableListOfStringAdapter.toJson(writer, value_.mapLayerOrder)
        writer.endObject()
    }
}
