/*
 * Converts DVObj to and from JSON with Moshi. fromJson reads the two known names, skips any others
 * and records which properties it saw in a bit mask. When both appear it calls the primary
 * constructor directly. Otherwise a reflective constructor, looked up once and cached, receives
 * the mask so that each missing property takes its empty default. toJson always writes both
 * properties.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DVObjJsonAdapter(moshi: Moshi) : JsonAdapter<DVObj>() {
    /**
     * Volatile so that the cached constructor is visible across threads; if two threads race, each
     * only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DVObj>? = null

    /**
     * Index 0 maps to mask bit 1 and index 1 to mask bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("omidVendorKey", "renderedImpressions" )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "omidVendorKey")

    private  val mapOfStringAnyAdapter : JsonAdapter<Map<String, Any>>
            = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
                emptySet(), "renderedImpressions")

    override fun fromJson(reader: JsonReader): DVObj {

        var omidVendorKey: String? = null
        var renderedImpressions : Map<String, Any>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    omidVendorKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("omidVendorKey", "omidVendorKey", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit null is rejected, unlike an absent key, which falls back to
                    // emptyMap().
                    renderedImpressions = mapOfStringAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("renderedImpressions", "renderedImpressions", reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 3.inv() is -4, meaning both bits were cleared and neither default is needed.
        if (mask0 == 3.inv()) {
            return DVObj(omidVendorKey as String, renderedImpressions as Map<String, Any>)
        }
        // Some properties were absent: the synthetic constructor fills in their defaults
        val localConstructor: Constructor<DVObj> = this.constructorRef
            ?: DVObj::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // For example, JSON with only omidVendorKey leaves mask0 = -2, so bit 2 stays set and
        // renderedImpressions gets its emptyMap() default.
        return localConstructor.newInstance(omidVendorKey, renderedImpressions, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: DVObj?) {
        // Null is rejected here rather than written; wrapping the adapter with nullSafe() handles
        // a null DVObj.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("omidVendorKey")
        stringAdapter.toJson(writer, value_.omidVendorKey)
        writer.name("renderedImpressions")
        mapOfStringAnyAdapter.toJson(writer, value_.renderedImpressions)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("DVObj").append(')').toString()
    }

}
