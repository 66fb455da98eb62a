/*
 * Converts InterstitialSubConfig objects to and from JSON objects with ten named properties: four
 * string lists and six integers. fromJson reads names in any order through the options table and
 * passes each value to one of two shared delegate adapters. It clears one bit of a mask for each
 * property it sees. If every property appeared, it calls the ten-argument constructor; otherwise
 * it passes the mask to a default-argument constructor, looked up by reflection and cached in
 * constructorRef. toJson writes all ten names in one fixed order.
 */
package com.weather.helios.interstitial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InterstitialSubConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterstitialSubConfig>() {
    /**
     * The position of each name here is what selectName returns, and position n is also the bit 1
     * shl n that fromJson clears. Reordering names therefore requires reordering both the when
     * branches and their masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageEnabledEntry",
            "pageEnabledExit",
            "sessionsDelay",
            "timeBaseFreqCapInMinutes",
            "sessionBaseFreqCap",
            "refreshTimeInSeconds",
            "refreshCapPerSession",
            "pageKeyExcluded",
            "cacheExpirationTime",
            "suppressOnSev")

    /**
     * One instance serves all four list properties; Moshi uses the name argument only in error
     * messages.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "pageEnabledEntry")
    /**
     * Uses the boxed Integer type so a JSON null reads as null instead of failing; all six integer
     * properties share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "sessionsDelay")

    /**
     * Filled on the first object that lacks a property; concurrent first calls may each do the
     * lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<InterstitialSubConfig>? = null

    /**
     * The capacity of 43 equals the length of the appended text.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(InterstitialSubConfig)") }
    override fun fromJson(reader: JsonReader): InterstitialSubConfig {
        reader.beginObject()
        // Starts with all 32 bits set; a low bit that is still set means that property was absent,
        // so its declared default should apply.
        var i = -1
        var pageEnabledEntry:List<String>? = null
        var pageEnabledExit:List<String>? = null
        var sessionsDelay:Int? = null
        var timeBaseFreqCapInMinutes:Int? = null
        var sessionBaseFreqCap:Int? = null
        var refreshTimeInSeconds:Int? = null
        var refreshCapPerSession:Int? = null
        var pageKeyExcluded:List<String>? = null
        var cacheExpirationTime:Int? = null
        var suppressOnSev:List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values, nested or not, are skipped, so extra
                    // properties don't make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pageEnabledEntry = nullableListOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the default; a repeated name overwrites the earlier value.
                    i = i and 1.inv()
                }
                1 -> {
                    pageEnabledExit = nullableListOfStringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    sessionsDelay = nullableIntAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    timeBaseFreqCapInMinutes = nullableIntAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
                4 -> {
                    sessionBaseFreqCap = nullableIntAdapter.fromJson(reader)
                    i = i and 0x10.inv()
                }
                5 -> {
                    refreshTimeInSeconds = nullableIntAdapter.fromJson(reader)
                    i = i and 0x20.inv()
                }
                6 -> {
                    refreshCapPerSession = nullableIntAdapter.fromJson(reader)
                    i = i and 0x40.inv()
                }
                7 -> {
                    pageKeyExcluded = nullableListOfStringAdapter.fromJson(reader)
                    i = i and 0x80.inv()
                }
                8 -> {
                    cacheExpirationTime = nullableIntAdapter.fromJson(reader)
                    i = i and 0x100.inv()
                }
                9 -> {
                    suppressOnSev = nullableListOfStringAdapter.fromJson(reader)
                    i = i and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // All ten fields present: call the primary constructor directly
        if (i == 0xFFFFFC00.toInt()) {
            // Example: with all ten read, i is -1 with bits 0 to 9 cleared, which is 0xFFFFFC00.
            return InterstitialSubConfig(pageEnabledEntry, pageEnabledExit, sessionsDelay, timeBaseFreqCapInMinutes,
                    sessionBaseFreqCap, refreshTimeInSeconds, refreshCapPerSession, pageKeyExcluded,
                    cacheExpirationTime, suppressOnSev)
        }
        // This signature matches Kotlin's synthetic default-argument constructor: the ten
        // parameters, then an int mask, then a marker.
        val constructor = constructorRef
                ?: InterstitialSubConfig::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
                Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // Example: if only sessionsDelay was read, i = -1 and 4.inv() = 0xFFFFFFFB. Every property
        // except sessionsDelay takes its default, and sessionsDelay gets the parsed value; the
        // trailing null fills the marker slot.
        return constructor.newInstance(pageEnabledEntry, pageEnabledExit, sessionsDelay, timeBaseFreqCapInMinutes,
                sessionBaseFreqCap, refreshTimeInSeconds, refreshCapPerSession, pageKeyExcluded, cacheExpirationTime,
                suppressOnSev, i, null)
    }

    override fun toJson(writer: JsonWriter, value_: InterstitialSubConfig?) {
        // Null objects are rejected here; wrapping the adapter with nullSafe is how to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still go through the nullable adapters, so whether they appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("pageEnabledEntry")
        nullableListOfStringAdapter.toJson(writer, value_.pageEnabledEntry)
        writer.name("pageEnabledExit")
        nullableListOfStringAdapter.toJson(writer, value_.pageEnabledExit)
        writer.name("sessionsDelay")
        nullableIntAdapter.toJson(writer, value_.sessionsDelay)
        writer.name("timeBaseFreqCapInMinutes")
        nullableIntAdapter.toJson(writer, value_.timeBaseFreqCapInMinutes)
        writer.name("sessionBaseFreqCap")
        nullableIntAdapter.toJson(writer, value_.sessionBaseFreqCap)
        writer.name("refreshTimeInSeconds")
        nullableIntAdapter.toJson(writer, value_.refreshTimeInSeconds)
        writer.name("refreshCapPerSession")
        nullableIntAdapter.toJson(writer, value_.refreshCapPerSession)
        writer.name("pageKeyExcluded")
        nullableListOfStringAdapter.toJson(writer, value_.pageKeyExcluded)
        writer.name("cacheExpirationTime")
        nullableIntAdapter.toJson(writer, value_.cacheExpirationTime)
        writer.name("suppressOnSev")
        nullableListOfStringAdapter.toJson(writer, value_.suppressOnSev)
        writer.endObject()
    }
}
