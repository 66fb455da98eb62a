/*
 * Converts SetConsentOutboundMessagePayload to and from JSON while honouring the Kotlin default
 * values of its three optional properties. fromJson records in a bit mask which optional keys
 * appeared. If all three appeared, it calls the primary constructor directly. Otherwise it reaches
 * the defaults constructor through reflection and caches it in constructorRef. toJson writes all
 * four keys in declaration order.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SetConsentOutboundMessagePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetConsentOutboundMessagePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("formField", "value", "type", "message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "formField")
    /**
     * javaObjectType yields the boxed Boolean class, so this adapter reads and writes null, which
     * a primitive boolean adapter does not.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    @Volatile
    private var constructorRef:
            Constructor<SetConsentOutboundMessagePayload>? = null

    override fun fromJson(reader: JsonReader): SetConsentOutboundMessagePayload {
        reader.beginObject()
        var formField: String? = null
        var value_: Boolean? = null
        var type: String? = null
        var message: String? = null
        // Starts with every bit set; a set bit tells the defaults constructor to use that
        // parameter's default. Bits 1, 2 and 3 stand for value, type and message. Bit 0
        // (formField) is never cleared because formField has no default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    formField = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formField",
                            "formField", reader)
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so null is passed as given
                    // rather than taking the default. For these properties the two results
                    // coincide.
                    value_ = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 means bits 1 to 3 were all cleared. Example: JSON with only formField and
        // value gives -1 and 0xfffffffd = 0xfffffffd. That differs from 0xfffffff1, so the
        // reflective path runs and type and message receive their defaults.
        if (mask0 == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SetConsentOutboundMessagePayload(
                formField = formField ?: throw Util.missingProperty("formField", "formField", reader),
                value = value_,
                type = type,
                message = message
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SetConsentOutboundMessagePayload> =
                constructorRef ?: SetConsentOutboundMessagePayload::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // The mask is passed unchanged, so the bits still set for absent keys make the
            // constructor apply those defaults. The formField missing check runs before
            // newInstance is entered.
            return localConstructor.newInstance(
                formField ?: throw Util.missingProperty("formField", "formField", reader),
                value_,
                type,
                message,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SetConsentOutboundMessagePayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formField")
        stringAdapter.toJson(writer, value.formField)
        // Null value, type or message go through the nullable adapters. Whether the key then
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value.value)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 54 is 21 prefix characters, plus 32 for the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SetConsentOutboundMessagePayload").append(')')
    }
}
