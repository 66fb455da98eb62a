/*
 * Converts WebAdSlotOverride objects to and from JSON objects with Moshi. The field adapters are
 * built once from the supplied Moshi and then shared by fromJson and toJson. fromJson collects
 * each recognized name into a local variable and records in a bitmask which of the eleven
 * properties appeared. When every property appears it calls the primary constructor. Otherwise it
 * calls, through reflection, the Kotlin default-arguments constructor, which it caches, so that
 * absent properties take their declared defaults.
 */
package com.weather.helios.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WebAdSlotOverrideJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebAdSlotOverride>() {
    /**
     * Caches the reflective constructor lookup for later calls. Two threads racing may each look
     * it up and store it, but they store equivalent objects.
     */
    @Volatile
    private var constructorRef: Constructor<WebAdSlotOverride>? = null

    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slotName", "adUnit", "divId",
        "parameters", "webPageUrl", "maxHeight", "gpid", "webPreload", "webBidEarly",
        "webBidEarlyMaxAgeMs", "webRequestOnReveal")

    /**
     * The trailing string is only the property name used in error messages. This adapter serves
     * slotName alone, because it rejects null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "slotName")

    /**
     * Shared by every nullable String property (adUnit, divId, webPageUrl, gpid), not only adUnit.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "adUnit")

    /**
     * The map adapter is non-null; a JSON null for parameters is rejected in fromJson.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        String::class.java), emptySet(), "parameters")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "maxHeight")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "webPreload")

    /**
     * The capacity 39 equals the exact length of "GeneratedJsonAdapter(WebAdSlotOverride)".
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WebAdSlotOverride").append(')')
    }

    public override fun fromJson(reader: JsonReader): WebAdSlotOverride {
        // Each bit cleared marks a property present in the JSON; the rest take constructor defaults.
        var mask0 = -1
        var slotName: String? = null
        var adUnit: String? = null
        var divId: String? = null
        var parameters: Map<String, String>? = null
        var webPageUrl: String? = null
        var maxHeight: Int? = null
        var gpid: String? = null
        var webPreload: Boolean? = null
        var webBidEarly: Boolean? = null
        var webBidEarlyMaxAgeMs: Int? = null
        var webRequestOnReveal: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null slotName throws, rather than falling back to a default.
                    slotName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("slotName", "slotName", reader)
                    // The bit is cleared only after a non-null value is stored, which lets the
                    // fast path below cast slotName without a null check.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    adUnit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    divId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // The same rule as slotName: an explicit null fails, while an absent key
                    // leaves bit 0x8 set for the default.
                    parameters = mapOfStringStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("parameters", "parameters", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    webPageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // Explicit nulls still clear the bit, so a JSON null overrides any constructor
                    // default with null.
                    maxHeight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    gpid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    webPreload = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    webBidEarly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    webBidEarlyMaxAgeMs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    webRequestOnReveal = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well, so nested objects or arrays under unknown
                    // names are consumed whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eleven properties present: use the primary constructor directly.
        if (mask0 == -2048) {
            return WebAdSlotOverride(
                slotName = slotName as String,
                adUnit = adUnit,
                divId = divId,
                parameters = parameters as Map<String, String>,
                webPageUrl = webPageUrl,
                maxHeight = maxHeight,
                gpid = gpid,
                webPreload = webPreload,
                webBidEarly = webBidEarly,
                webBidEarlyMaxAgeMs = webBidEarlyMaxAgeMs,
                webRequestOnReveal = webRequestOnReveal,
            )
        }
        // The parameter list is the eleven property types, then the int mask, then the marker type
        // Kotlin adds to default-argument constructors. Its order must match the primary
        // constructor.
        val localConstructor: Constructor<WebAdSlotOverride> = this.constructorRef
            ?: WebAdSlotOverride::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Map::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults. The trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            slotName,
            adUnit,
            divId,
            parameters,
            webPageUrl,
            maxHeight,
            gpid,
            webPreload,
            webBidEarly,
            webBidEarlyMaxAgeMs,
            webRequestOnReveal,
            mask0,
            null,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WebAdSlotOverride?): Unit {
        // Null objects are refused here; callers needing them must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven names are written on every call. Whether null values reach the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("slotName")
        stringAdapter.toJson(writer, value_.slotName)
        writer.name("adUnit")
        nullableStringAdapter.toJson(writer, value_.adUnit)
        writer.name("divId")
        nullableStringAdapter.toJson(writer, value_.divId)
        writer.name("parameters")
        mapOfStringStringAdapter.toJson(writer, value_.parameters)
        writer.name("webPageUrl")
        nullableStringAdapter.toJson(writer, value_.webPageUrl)
        writer.name("maxHeight")
        nullableIntAdapter.toJson(writer, value_.maxHeight)
        writer.name("gpid")
        nullableStringAdapter.toJson(writer, value_.gpid)
        writer.name("webPreload")
        nullableBooleanAdapter.toJson(writer, value_.webPreload)
        writer.name("webBidEarly")
        nullableBooleanAdapter.toJson(writer, value_.webBidEarly)
        writer.name("webBidEarlyMaxAgeMs")
        nullableIntAdapter.toJson(writer, value_.webBidEarlyMaxAgeMs)
        writer.name("webRequestOnReveal")
        nullableBooleanAdapter.toJson(writer, value_.webRequestOnReveal)
        writer.endObject()
    }
}
