/*
 * Converts Properties to and from JSON objects through Moshi, reading and writing fourteen keys
 * with per-type delegate adapters obtained once from the Moshi instance passed in. fromJson walks
 * the object key by key, stores each value in a local, and tracks which keys were read in an int
 * bit mask. When the mask shows every tracked key arrived, it calls the Properties constructor
 * directly. Otherwise it reflectively calls the Kotlin default-argument constructor, cached in
 * constructorRef, so that missing values take their declared defaults.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<Properties>() {

    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * depend on this exact order; note that the JSON key "Timedrefresh" feeds the refreshTime
     * value.
     */
    private val options = JsonReader.Options.of(
        "Timedrefresh", "insertBefore", "parameters", "positionType",
        "sessionsDelay", "maxHeight", "renderType", "divId", "gpId",
        "webPageUrl", "webPreload", "webBidEarly", "webBidEarlyMaxAgeMs",
        "webRequestOnReveal"
    )

    /**
     * Delegates are shared by all fields of the same type; the last argument is only the property
     * name Moshi uses when reporting errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "refreshTime")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "insertBefore")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "parameters")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "sessionsDelay")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "webPreload")

    /**
     * Looked up lazily on the first fromJson call that needs defaults; volatile so other threads
     * see the cached constructor, and racing threads that both look it up only repeat the same
     * work.
     */
    @Volatile
    private var constructorRef: Constructor<Properties>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Properties)"

    override fun fromJson(reader: JsonReader): Properties {
        var refreshTime: String? = null
        var insertBefore: Int = 0
        var parameters: Map<String, String>? = null
        var positionType: String? = null
        var sessionsDelay: Int? = null
        var maxHeight: Int? = null
        var renderType: String? = null
        var divId: String? = null
        var gpId: String? = null
        var webPageUrl: String? = null
        var webPreload: Boolean? = null
        var webBidEarly: Boolean? = null
        var webBidEarlyMaxAgeMs: Int? = null
        var webRequestOnReveal: Boolean? = null
        // All bits start set, and a bit is cleared when its key is read, even if the value is JSON
        // null. After reading only insertBefore, the mask is -1 and not 2, which is -3.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, both name and value, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> refreshTime = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // insertBefore and parameters reject JSON null: a null value throws before the
                    // bit is cleared, while an absent key leaves the bit set so the default is
                    // used.
                    insertBefore = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("insertBefore", "insertBefore", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    parameters = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parameters", "parameters", reader)
                    mask = mask and 4.inv()
                }
                3 -> positionType = nullableStringAdapter.fromJson(reader)
                4 -> sessionsDelay = nullableIntAdapter.fromJson(reader)
                5 -> {
                    maxHeight = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    renderType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    divId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    gpId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    webPageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    webPreload = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    webBidEarly = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    webBidEarlyMaxAgeMs = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    webRequestOnReveal = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.endObject()

        // -16359 is -1 with bits 1, 2 and 5 through 13 cleared (2 + 4 + 32 + ... + 8192 = 16358).
        // It matches only when insertBefore, parameters and maxHeight through webRequestOnReveal
        // were all read, and parameters is then non-null.
        if (mask == -16359) {
            return Properties(
                refreshTime, insertBefore, parameters as Map<String, String>, positionType, sessionsDelay,
                maxHeight, renderType, divId, gpId, webPageUrl, webPreload, webBidEarly,
                webBidEarlyMaxAgeMs, webRequestOnReveal
            )
        }

        // Fallback path: the synthetic constructor takes the fourteen values, then the mask
        // telling it which parameters to replace with their defaults, then a marker argument that
        // is passed as null.
        val localConstructor = constructorRef ?: run {
            val c = Properties::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Map::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = c
            c
        }
        // The argument order must match the parameter types listed above exactly, because a
        // mismatch fails only at run time through reflection.
        return localConstructor.newInstance(
            refreshTime, insertBefore, parameters, positionType, sessionsDelay,
            maxHeight, renderType, divId, gpId, webPageUrl, webPreload, webBidEarly,
            webBidEarlyMaxAgeMs, webRequestOnReveal, mask, null
        )
    }

    /**
     * Writes all fourteen keys in options order, using the same names fromJson reads so the output
     * reads back; whether null-valued entries appear depends on the writer's serializeNulls
     * setting.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Properties?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Timedrefresh"); nullableStringAdapter.toJson(writer, value_.refreshTime)
        writer.name("insertBefore"); intAdapter.toJson(writer, value_.insertBefore)
        writer.name("parameters"); mapOfStringStringAdapter.toJson(writer, value_.parameters)
        writer.name("positionType"); nullableStringAdapter.toJson(writer, value_.positionType)
        writer.name("sessionsDelay"); nullableIntAdapter.toJson(writer, value_.sessionsDelay)
        writer.name("maxHeight"); nullableIntAdapter.toJson(writer, value_.maxHeight)
        writer.name("renderType"); nullableStringAdapter.toJson(writer, value_.renderType)
        writer.name("divId"); nullableStringAdapter.toJson(writer, value_.divId)
        writer.name("gpId"); nullableStringAdapter.toJson(writer, value_.gpId)
        writer.name("webPageUrl"); nullableStringAdapter.toJson(writer, value_.webPageUrl)
        writer.name("webPreload"); nullableBooleanAdapter.toJson(writer, value_.webPreload)
        writer.name("webBidEarly"); nullableBooleanAdapter.toJson(writer, value_.webBidEarly)
        writer.name("webBidEarlyMaxAgeMs"); nullableIntAdapter.toJson(writer, value_.webBidEarlyMaxAgeMs)
        writer.name("webRequestOnReveal"); nullableBooleanAdapter.toJson(writer, value_.webRequestOnReveal)
        writer.endObject()
    }
}
