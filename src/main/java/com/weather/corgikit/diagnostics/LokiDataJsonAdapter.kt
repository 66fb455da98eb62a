/*
 * Converts LokiData to and from a JSON object through Moshi, using delegate adapters obtained once
 * from the Moshi instance passed in. fromJson matches each key against a fixed name table, decodes
 * its value with the matching delegate and clears that key's bit in a mask. When all ten keys were
 * seen it calls the LokiData constructor directly; otherwise it reflectively calls Kotlin's
 * synthetic defaults constructor, looked up once and cached, so missing fields take their declared
 * defaults. toJson writes the same ten keys in table order with the same delegates.
 */
package com.weather.corgikit.diagnostics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class LokiDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LokiData>() {
    /**
     * The position of each name is the index selectName returns, which picks the branch in
     * fromJson and the mask bit (1 shl index) cleared for it, so reordering or inserting names
     * means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isDiagnosticsEnabled",
        "isLogCollectionEnabled",
        "isFloatingTerminalEnabled",
        "isFileLoggingEnabled",
        "isStrictModeEnabled",
        "endpoints",
        "upsxCookies",
        "geoIpMockIp",
        "selectedTags",
        "selectedLogLevel",
    )

    /**
     * Shared by all five boolean flags, although only the first flag's name is passed to Moshi.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isDiagnosticsEnabled")

    private val listOfEndpointAdapter: JsonAdapter<List<Endpoint>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Endpoint::class.java),
            emptySet(), "endpoints")

    private val nullableUpsxCookiesAdapter: JsonAdapter<UpsxCookies?> =
        moshi.adapter(UpsxCookies::class.java, emptySet(), "upsxCookies")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "geoIpMockIp")

    /**
     * Shared by selectedTags and selectedLogLevel; fromJson turns a null result into an error for
     * both.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "selectedTags")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads decoding at
     * once may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<LokiData>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("LokiData").append(')')
    }

    override fun fromJson(reader: JsonReader): LokiData {
        // The flags start as false only because the reflective constructor takes primitive
        // booleans and cannot accept null; when a flag's key is absent its mask bit stays set and
        // this placeholder is ignored in favour of the default.
        var isDiagnosticsEnabled: Boolean? = false
        var isLogCollectionEnabled: Boolean? = false
        var isFloatingTerminalEnabled: Boolean? = false
        var isFileLoggingEnabled: Boolean? = false
        var isStrictModeEnabled: Boolean? = false
        var endpoints: List<Endpoint>? = null
        var upsxCookies: UpsxCookies? = null
        var geoIpMockIp: String? = null
        var selectedTags: String? = null
        var selectedLogLevel: String? = null
        // -1 sets every bit; each decoded key clears its own bit, so the bits still set at the end
        // name the absent fields.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the table are dropped together with their values, so extra JSON
                    // fields do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-nullable field throws JsonDataException naming the
                    // field and the reader's path instead of keeping the placeholder.
                    isDiagnosticsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDiagnosticsEnabled",
                        "isDiagnosticsEnabled", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    isLogCollectionEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLogCollectionEnabled",
                        "isLogCollectionEnabled", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    isFloatingTerminalEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFloatingTerminalEnabled",
                        "isFloatingTerminalEnabled", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    isFileLoggingEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFileLoggingEnabled",
                        "isFileLoggingEnabled", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    isStrictModeEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isStrictModeEnabled",
                        "isStrictModeEnabled", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    endpoints = listOfEndpointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoints",
                        "endpoints", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    // upsxCookies and geoIpMockIp accept null, yet their bits are still cleared,
                    // so an explicit null overrides any default.
                    upsxCookies = nullableUpsxCookiesAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    geoIpMockIp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    selectedTags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedTags",
                        "selectedTags", reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    selectedLogLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedLogLevel",
                        "selectedLogLevel", reader)
                    mask = mask and 0x200.inv()
                }

                else -> {}
            }
        }
        reader.endObject()
        // 0xFFFFFC00 is the mask with its low ten bits cleared, reached only when all ten keys
        // appeared. For example, JSON holding just isDiagnosticsEnabled and endpoints gives -1 and
        // 0x1.inv() and 0x20.inv() = 0xFFFFFFDE, so the reflective branch runs and the other eight
        // fields take defaults. A repeated key overwrites the earlier value and clears the same
        // bit again.
        if (mask == 0xFFFFFC00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return LokiData(
                isDiagnosticsEnabled = isDiagnosticsEnabled as Boolean,
                isLogCollectionEnabled = isLogCollectionEnabled as Boolean,
                isFloatingTerminalEnabled = isFloatingTerminalEnabled as Boolean,
                isFileLoggingEnabled = isFileLoggingEnabled as Boolean,
                isStrictModeEnabled = isStrictModeEnabled as Boolean,
                endpoints = endpoints as List<Endpoint>,
                upsxCookies = upsxCookies,
                geoIpMockIp = geoIpMockIp,
                selectedTags = selectedTags as String,
                selectedLogLevel = selectedLogLevel as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LokiData> = this.constructorRef ?:
                    LokiData::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        List::class.java,
                        UpsxCookies::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The mask fills the extra Int parameter, where each set bit makes the constructor use
            // that parameter's default, and the final null fills the DefaultConstructorMarker
            // slot.
            return localConstructor.newInstance(
                isDiagnosticsEnabled,
                isLogCollectionEnabled,
                isFloatingTerminalEnabled,
                isFileLoggingEnabled,
                isStrictModeEnabled,
                endpoints,
                upsxCookies,
                geoIpMockIp,
                selectedTags,
                selectedLogLevel,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LokiData?) {
        if (value_ == null) {
            // Null input throws here; callers that may write null must use the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All ten keys are written in options-table order; null values of the two nullable fields
        // go to their adapters, and whether they appear depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("isDiagnosticsEnabled")
        booleanAdapter.toJson(writer, value_.isDiagnosticsEnabled)
        writer.name("isLogCollectionEnabled")
        booleanAdapter.toJson(writer, value_.isLogCollectionEnabled)
        writer.name("isFloatingTerminalEnabled")
        booleanAdapter.toJson(writer, value_.isFloatingTerminalEnabled)
        writer.name("isFileLoggingEnabled")
        booleanAdapter.toJson(writer, value_.isFileLoggingEnabled)
        writer.name("isStrictModeEnabled")
        booleanAdapter.toJson(writer, value_.isStrictModeEnabled)
        writer.name("endpoints")
        listOfEndpointAdapter.toJson(writer, value_.endpoints)
        writer.name("upsxCookies")
        nullableUpsxCookiesAdapter.toJson(writer, value_.upsxCookies)
        writer.name("geoIpMockIp")
        nullableStringAdapter.toJson(writer, value_.geoIpMockIp)
        writer.name("selectedTags")
        stringAdapter.toJson(writer, value_.selectedTags)
        writer.name("selectedLogLevel")
        stringAdapter.toJson(writer, value_.selectedLogLevel)
        writer.endObject()
    }
}
