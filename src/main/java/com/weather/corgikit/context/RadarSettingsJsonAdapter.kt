/*
 * Converts RadarSettings to and from a JSON object with six keys using Moshi. fromJson matches
 * each key against options, reads its value with an adapter for that type, and clears one bit in
 * mask0 for each key it sees. If all six keys were seen it calls the primary constructor;
 * otherwise it reflectively calls the Kotlin defaults constructor with the mask, so absent keys
 * take their declared defaults. toJson writes the six keys in a fixed order, and the defaults
 * constructor is looked up once and cached in constructorRef.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.MapBasemap
import java.lang.reflect.Constructor

class RadarSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarSettings>() {
    /**
     * Option indexes 0 to 5 follow this key order and choose the branches in fromJson, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("animationSpeed",
        "autoplay", "opacity", "roadsAboveWeather", "basemap", "localOnlyRadarSettings")

    private val radarAnimationSpeedAdapter: JsonAdapter<RadarAnimationSpeed> =
        moshi.adapter(RadarAnimationSpeed::class.java, emptySet(), "animationSpeed")

    /**
     * One adapter serves both autoplay and roadsAboveWeather.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "autoplay")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "opacity")

    private val mapBasemapAdapter: JsonAdapter<MapBasemap> =
        moshi.adapter(MapBasemap::class.java, emptySet(), "basemap")

    /**
     * This is the only nullable delegate, so a JSON null for localOnlyRadarSettings is accepted
     * instead of raising an error.
     */
    private val nullableLocalOnlyRadarSettingsAdapter:
            JsonAdapter<LocalOnlyRadarSettings?> = moshi.adapter(LocalOnlyRadarSettings::class.java,
        emptySet(), "localOnlyRadarSettings")

    @Volatile
    private var constructorRef: Constructor<RadarSettings>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RadarSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): RadarSettings {
        var animationSpeed: RadarAnimationSpeed? = null
        // Primitive slots start at false and 0.0 so that newInstance receives non-null values; for
        // an absent key the defaults constructor ignores the value passed in that slot.
        var autoplay: Boolean? = false
        var opacity: Double? = 0.0
        var roadsAboveWeather: Boolean? = false
        var basemap: MapBasemap? = null
        var localOnlyRadarSettings: LocalOnlyRadarSettings? = null
        // All bits start set: bit n stays 1 while key n is absent, which tells the defaults
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = radarAnimationSpeedAdapter.fromJson(reader)
                    // An explicit JSON null for a non-nullable field raises a JsonDataException
                    // naming the field and the reader path, instead of falling back to a default.
                    if (result == null) {
                        throw Util.unexpectedNull("animationSpeed", "animationSpeed", reader)
                    }
                    animationSpeed = result
                    // Clears bit 0; if the key appears twice it is cleared again and the later
                    // value replaces the earlier one.
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    val result = booleanAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("autoplay", "autoplay", reader)
                    }
                    autoplay = result
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    val result = doubleAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("opacity", "opacity", reader)
                    }
                    opacity = result
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    val result = booleanAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("roadsAboveWeather", "roadsAboveWeather", reader)
                    }
                    roadsAboveWeather = result
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    val result = mapBasemapAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("basemap", "basemap", reader)
                    }
                    basemap = result
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // Bit 5 is cleared even when the value is JSON null, so an explicit null
                    // overrides any default for this field.
                    localOnlyRadarSettings = nullableLocalOnlyRadarSettingsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was read. For example,
        // a body with only opacity and basemap leaves mask0 = -1 and ~0x04 and ~0x10 = 0xffffffeb,
        // so the reflective branch runs.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RadarSettings(
                animationSpeed = animationSpeed as RadarAnimationSpeed,
                autoplay = autoplay as Boolean,
                opacity = opacity as Double,
                roadsAboveWeather = roadsAboveWeather as Boolean,
                basemap = basemap as MapBasemap,
                localOnlyRadarSettings = localOnlyRadarSettings
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructor: Constructor<RadarSettings> =
                this.constructorRef ?: RadarSettings::class.java.getDeclaredConstructor(
                        RadarAnimationSpeed::class.java, Boolean::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        MapBasemap::class.java, LocalOnlyRadarSettings::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Arguments follow the declared parameter order, then the mask and a null marker, as
            // the Kotlin defaults constructor requires.
            return localConstructor.newInstance(
                animationSpeed,
                autoplay,
                opacity,
                roadsAboveWeather,
                basemap,
                localOnlyRadarSettings,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RadarSettings?) {
        // Null values are rejected; callers that want null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in a fixed order, and localOnlyRadarSettings is written even when its
        // value is null.
        writer.name("animationSpeed")
        radarAnimationSpeedAdapter.toJson(writer, value_.animationSpeed)
        writer.name("autoplay")
        booleanAdapter.toJson(writer, value_.autoplay)
        writer.name("opacity")
        doubleAdapter.toJson(writer, value_.opacity)
        writer.name("roadsAboveWeather")
        booleanAdapter.toJson(writer, value_.roadsAboveWeather)
        writer.name("basemap")
        mapBasemapAdapter.toJson(writer, value_.basemap)
        writer.name("localOnlyRadarSettings")
        nullableLocalOnlyRadarSettingsAdapter.toJson(writer, value_.localOnlyRadarSettings)
        writer.endObject()
    }
}
