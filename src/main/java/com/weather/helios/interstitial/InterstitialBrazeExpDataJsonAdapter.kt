/*
 * Converts InterstitialBrazeExpData to and from JSON with Moshi. fromJson matches the four known
 * keys by index and records in a bit mask which ones were present. When all four were seen it
 * calls the primary constructor directly. Otherwise it calls Kotlin's synthetic defaults
 * constructor, so missing keys take the data class defaults. toJson writes all four keys in a
 * fixed order.
 */
package com.weather.helios.interstitial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InterstitialBrazeExpDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InterstitialBrazeExpData>() {
    /**
     * The order of these names fixes the indices 0 to 3 that selectName returns in fromJson, so
     * reordering them would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "pageEnabledExit", "enableBraze",
            "enableInterstitial")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "pageEnabledExit")

    /**
     * One adapter serves both enableBraze and enableInterstitial.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "enableBraze")

    @Volatile
    private var constructorRef: Constructor<InterstitialBrazeExpData>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("InterstitialBrazeExpData").append(')') }

    override fun fromJson(reader: JsonReader): InterstitialBrazeExpData {
        var type: String? = null
        var pageEnabledExit: List<String>? = null
        // When a key is absent these false placeholders are still passed in, but the mask makes
        // the defaults constructor replace them.
        var enableBraze: Boolean? = false
        var enableInterstitial: Boolean? = false
        // Starts with every bit set. Each recognized key clears its own bit, bit 0 for type
        // through bit 3 for enableInterstitial, so a low bit still set means that parameter takes
        // its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice it is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of falling back to the default, because the
                    // property is non-null.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pageEnabledExit = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pageEnabledExit", "pageEnabledExit", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    enableBraze = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("enableBraze", "enableBraze", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    enableInterstitial = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("enableInterstitial", "enableInterstitial", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: if only type and enableBraze are present, bits 0 and 2 are cleared and mask0 is
        // 0xfffffffa, not 0xfffffff0. The defaults path then runs, so pageEnabledExit becomes
        // empty and enableInterstitial becomes true.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
             InterstitialBrazeExpData(
                type = type as String,
                pageEnabledExit = pageEnabledExit as List<String>,
                enableBraze = enableBraze as Boolean,
                enableInterstitial = enableInterstitial as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InterstitialBrazeExpData> =
                this.constructorRef ?:
                InterstitialBrazeExpData::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Boolean::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The last two arguments are the mask, whose set bits select defaults, and a null
            // marker that the synthetic constructor's signature requires.
            localConstructor.newInstance(
                type,
                pageEnabledExit,
                enableBraze,
                enableInterstitial,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InterstitialBrazeExpData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those equal to their defaults, so the output always
        // holds all four keys.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("pageEnabledExit")
        listOfStringAdapter.toJson(writer, value_.pageEnabledExit)

        writer.name("enableBraze")
        booleanAdapter.toJson(writer, value_.enableBraze)

        writer.name("enableInterstitial")
        booleanAdapter.toJson(writer, value_.enableInterstitial)

        writer.endObject()
    }
}
