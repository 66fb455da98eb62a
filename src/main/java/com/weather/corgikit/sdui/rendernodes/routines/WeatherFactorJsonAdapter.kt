/*
 * Converts WeatherFactor to and from JSON with Moshi, reading name, impact and iconName in any
 * order and skipping unknown names. name and impact must be present and non-null, while iconName
 * may be null. A bit mask records whether iconName appeared at all. If it did, the constructor is
 * called directly; otherwise a reflectively found constructor receives the mask so iconName takes
 * its Kotlin default. toJson writes all three fields in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherFactorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherFactor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "impact", "iconName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The same String type as stringAdapter, but its result gets no null check in fromJson, so a
     * JSON null for iconName is kept as null instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iconName")

    @Volatile
    private var constructorRef: Constructor<WeatherFactor>? = null

    override fun fromJson(reader: JsonReader): WeatherFactor {
        // Only bit 2 (value 4) is used; it is cleared whenever iconName is read, even when its
        // value is JSON null.
        var mask0 = -1
        var name: String? = null
        var impact: String? = null
        var iconName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                name = stringAdapter.fromJson(reader)
                if (name == null) {
                    throw Util.unexpectedNull("name", "name", reader)
                }
            }
            1 -> {
                impact = stringAdapter.fromJson(reader)
                if (impact == null) {
                    throw Util.unexpectedNull("impact", "impact", reader)
                }
            }
            2 -> {
                iconName = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (4).inv()
            }
            else -> {}
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -5, meaning iconName appeared, so an explicit null is kept
        // instead of being replaced by the default. An object with only name and impact leaves the
        // mask at -1 and goes the reflective way.
        if (mask0 == -5 ) {
            // All parameters with defaults are non-null, we can call the constructor
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (impact == null) {
                throw Util.missingProperty("impact", "impact", reader)
            }
            return WeatherFactor(name, impact, iconName)
        }
        // Looked up once and cached in the volatile constructorRef; the last two parameter types
        // are the mask and the marker.
        val localConstructor: Constructor<WeatherFactor> = constructorRef ?:
           WeatherFactor::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { constructorRef = it }

        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (impact == null) {
            throw Util.missingProperty("impact", "impact", reader)
        }

        return localConstructor.newInstance(name, impact, iconName, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WeatherFactor?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("impact")
        stringAdapter.toJson(writer, value_.impact)
        writer.name("iconName")
        // A null iconName is handed to the nullable adapter rather than skipped here.
        nullableStringAdapter.toJson(writer, value_.iconName)
        writer.endObject()
    }

    override fun toString(): String {
        val toStringResult : String = buildString("GeneratedJsonAdapter(WeatherFactor)".length) {
            append("GeneratedJsonAdapter(WeatherFactor)")
        }
        return toStringResult.toString()
    }
}
