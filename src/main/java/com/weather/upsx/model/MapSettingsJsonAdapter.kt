/*
 * Converts MapSettings to and from JSON objects with Moshi, delegating each property to a per-type
 * adapter fetched once at construction. Reading walks the object's keys, stores each recognised
 * value in a local and clears that property's bit in a mask. The mask then decides whether the
 * primary constructor or Kotlin's synthetic defaults constructor builds the result, and that
 * synthetic constructor is found by reflection on first use and cached. Writing always emits all
 * eight properties in declaration order.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.upsx.internal.repository.datastore.model.LocalOnlyPreferences
import java.lang.reflect.Constructor

class MapSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapSettings>() {

    /**
     * Key order here defines the indexes selectName returns, so each position must match its
     * branch in fromJson; reordering one without the other misroutes values.
     */
    private val options = JsonReader.Options.of(
        "isCorrupted",
        "message",
        "animationSpeed",
        "autoplay",
        "opacity",
        "roadOverlay",
        "style",
        "localOnlyPreferences"
    )

    /**
     * booleanAdapter serves both isCorrupted and autoplay.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isCorrupted")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "animationSpeed")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "opacity")
    private val roadOverlayAdapter =
        moshi.adapter<RoadOverlay>(RoadOverlay::class.java, emptySet(), "roadOverlay")
    private val mapStyleAdapter = moshi.adapter<MapStyle>(MapStyle::class.java, emptySet(), "style")
    private val localOnlyPreferencesAdapter =
        moshi.adapter<LocalOnlyPreferences>(LocalOnlyPreferences::class.java, emptySet(), "localOnlyPreferences")

    /**
     * Cache for the reflected defaults constructor; volatile so a constructor stored by one thread
     * is seen by others, and concurrent first calls just resolve the same constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<MapSettings>? = null

    override fun toString(): String = StringBuilder(33)
        .append("GeneratedJsonAdapter(").append("MapSettings").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): MapSettings {
        // These starting values are placeholders: any property left unread keeps its mask bit set,
        // and the synthetic constructor then substitutes the declared default instead.
        var isCorrupted: Boolean? = false
        var message: String? = null
        var animationSpeed: Double? = 0.0
        var autoplay: Boolean? = false
        var opacity: Int? = 0
        var roadOverlay: RoadOverlay? = null
        var style: MapStyle? = null
        var localOnlyPreferences: LocalOnlyPreferences? = null
        // All bits start set; bit n (value 1 shl n) is cleared when the nth option is read, from 1
        // for isCorrupted up to 128 for localOnlyPreferences.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their values and ignored, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected with a JsonDataException naming the
                    // property rather than falling back to the default; a repeated key simply
                    // overwrites the earlier value.
                    isCorrupted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCorrupted",
                        "isCorrupted",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    animationSpeed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "animationSpeed", "animationSpeed", reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    autoplay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "autoplay", "autoplay", reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    opacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "opacity", "opacity", reader
                    )
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    roadOverlay = roadOverlayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "roadOverlay", "roadOverlay", reader
                    )
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    style = mapStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "style", "style", reader
                    )
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    localOnlyPreferences = localOnlyPreferencesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "localOnlyPreferences", "localOnlyPreferences", reader
                        )
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // When all eight bits are cleared the mask equals 0xFFFFFF00 and every local holds a
        // non-null value, so the plain constructor is used. Example: a payload with only opacity
        // leaves the mask at 0xFFFFFFEF and takes the defaults path.
        if (mask0 == 0xffffff00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MapSettings(
                isCorrupted = isCorrupted!!,
                message = message!!,
                animationSpeed = animationSpeed!!,
                autoplay = autoplay!!,
                opacity = opacity!!,
                roadOverlay = roadOverlay!!,
                style = style!!,
                localOnlyPreferences = localOnlyPreferences!!,
            )
        } else {
            val localConstructor: Constructor<MapSettings>? = this.constructorRef
            // Resolves the synthetic constructor Kotlin generates for default arguments: the eight
            // properties followed by an int mask and a marker parameter.
            val constructor = localConstructor ?: MapSettings::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                RoadOverlay::class.java,
                MapStyle::class.java,
                LocalOnlyPreferences::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it; }

            // Each parameter whose mask bit is still set takes its declared default; the trailing
            // null fills the marker slot.
            return constructor.newInstance(
                isCorrupted,
                message,
                animationSpeed,
                autoplay,
                opacity,
                roadOverlay,
                style,
                localOnlyPreferences,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MapSettings?) {
        // Null is rejected here; callers needing nullable output must wrap this adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every property is written, so output read back by fromJson clears all mask bits and
        // takes the plain constructor path.
        writer.beginObject()
        writer.name("isCorrupted")
        booleanAdapter.toJson(writer, value_.isCorrupted)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("animationSpeed")
        doubleAdapter.toJson(writer, value_.animationSpeed)

        writer.name("autoplay")
        booleanAdapter.toJson(writer, value_.autoplay)

        writer.name("opacity")
        intAdapter.toJson(writer, value_.opacity)

        writer.name("roadOverlay")
        roadOverlayAdapter.toJson(writer, value_.roadOverlay)

        writer.name("style")
        mapStyleAdapter.toJson(writer, value_.style)

        writer.name("localOnlyPreferences")
        localOnlyPreferencesAdapter.toJson(writer, value_.localOnlyPreferences)

        writer.endObject()
    }
}
