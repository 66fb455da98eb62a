/*
 * Moshi adapter that converts `WebAdOverrideData` to and from a JSON object with the keys type,
 * slots, preloadOrder and webAdTimeoutMs. `fromJson` reads the keys in any order, skips unknown
 * ones, and records each key it sees by clearing one bit of a mask. If all four keys were seen, it
 * calls the primary constructor. Otherwise it calls Kotlin's defaults constructor with the mask,
 * so parameters whose bits are still set take their declared defaults. The reflective constructor
 * is looked up once and cached.
 */
package com.weather.helios.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebAdOverrideDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebAdOverrideData>() {
    /**
     * The position of each name here is the index that `selectName` returns in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "slots",
        "preloadOrder",
        "webAdTimeoutMs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val listOfWebAdSlotOverrideAdapter: JsonAdapter<List<WebAdSlotOverride>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WebAdSlotOverride::class.java),
        emptySet(), "slots")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "preloadOrder")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "webAdTimeoutMs")

    @Volatile
    private var constructorRef: Constructor<WebAdOverrideData>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WebAdOverrideData").append(')') }

    override fun fromJson(reader: JsonReader): WebAdOverrideData {
        var type: String? = null
        var slots: List<WebAdSlotOverride>? = null
        var preloadOrder: List<String>? = null
        var webAdTimeoutMs: Int? = null
        // Bits: 0 type, 1 slots, 2 preloadOrder, 3 webAdTimeoutMs. A set bit means the key was
        // absent.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for type throws, unlike a missing key.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // As with type, a null slots value throws rather than falling back to a
                    // default.
                    slots = listOfWebAdSlotOverrideAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("slots", "slots", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // Null is accepted here and still counts as present.
                    preloadOrder = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    webAdTimeoutMs = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared. For example, omitting webAdTimeoutMs
        // leaves 0xfffffff8, which takes the else branch.
        return if (mask == 0xfffffff0.toInt()) {
            WebAdOverrideData(
                type = type as String,
                slots = slots as List<WebAdSlotOverride>,
                preloadOrder = preloadOrder,
                webAdTimeoutMs = webAdTimeoutMs
            )
        } else {
            // Signature: the four properties, then the Int mask, then the defaults marker.
            val localConstructor: Constructor<WebAdOverrideData> =
                this.constructorRef ?: WebAdOverrideData::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, List::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The marker argument is passed as null.
            localConstructor.newInstance(
                type, slots, preloadOrder, webAdTimeoutMs, mask, null
            )
        }
    }

    /**
     * Every key is written on each call, in the same order as `options`.
     */
    override fun toJson(writer: JsonWriter, value_: WebAdOverrideData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("slots")
        listOfWebAdSlotOverrideAdapter.toJson(writer, value_.slots)

        writer.name("preloadOrder")
        nullableListOfStringAdapter.toJson(writer, value_.preloadOrder)

        writer.name("webAdTimeoutMs")
        nullableIntAdapter.toJson(writer, value_.webAdTimeoutMs)

        writer.endObject()
    }
}
