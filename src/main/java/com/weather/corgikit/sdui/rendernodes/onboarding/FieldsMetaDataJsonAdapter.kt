/*
 * Reads and writes FieldsMetaData as a JSON object through Moshi. fromJson matches names against
 * the options table, throws on explicit nulls, skips unknown names and tracks which of the three
 * fields arrived in a bit mask. A complete object goes through the plain constructor. A partial
 * one goes through the cached defaults constructor, so missing fields take their declared
 * defaults. toJson emits all three fields unconditionally.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FieldsMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<FieldsMetaData>() {
    /**
     * Position in this list is the selectName result and the mask bit: emailPlaceholderText is 0,
     * loginHeaderSubtext is 1 and passwordPlaceholderText is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("emailPlaceholderText",
        "loginHeaderSubtext", "passwordPlaceholderText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "emailPlaceholderText")

    /**
     * Filled on the first incomplete object and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<FieldsMetaData>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FieldsMetaData").append(')')
    }

    override fun fromJson(reader: JsonReader): FieldsMetaData {
        var emailPlaceholderText: String? = null
        var loginHeaderSubtext: String? = null
        var passwordPlaceholderText: String? = null
        // Every bit starts set; reading a field clears its bit, so an empty object keeps -1 and
        // all three fields default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Present-but-null values throw a JsonDataException-style error through
                    // Util.unexpectedNull instead of defaulting.
                    emailPlaceholderText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("emailPlaceholderText", "emailPlaceholderText",
                                    reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    loginHeaderSubtext = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loginHeaderSubtext",
                                    "loginHeaderSubtext", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    passwordPlaceholderText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("passwordPlaceholderText",
                                    "passwordPlaceholderText", reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared. For example, if only passwordPlaceholderText
        // arrives, the mask is 0xfffffffb: bits 0 and 1 stay set, so emailPlaceholderText and
        // loginHeaderSubtext get defaults.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            FieldsMetaData(
                emailPlaceholderText as String,
                loginHeaderSubtext as String,
                passwordPlaceholderText as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FieldsMetaData> = this.constructorRef ?:
                FieldsMetaData::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Unread fields are passed as null and replaced by their defaults inside the
            // constructor, guided by the mask bits.
            localConstructor.newInstance(
                emailPlaceholderText,
                loginHeaderSubtext,
                passwordPlaceholderText,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FieldsMetaData?) {
        // Null input is refused, as with the other adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailPlaceholderText")
        stringAdapter.toJson(writer, value_.emailPlaceholderText)
        writer.name("loginHeaderSubtext")
        stringAdapter.toJson(writer, value_.loginHeaderSubtext)
        writer.name("passwordPlaceholderText")
        stringAdapter.toJson(writer, value_.passwordPlaceholderText)
        writer.endObject()
    }
}
