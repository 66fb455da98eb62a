/*
 * Reads and writes UpsxCookie JSON with Moshi, requiring key and value and treating attributes as
 * optional. fromJson records in a bit mask whether attributes arrived. If they did, the normal
 * constructor is called. Otherwise a reflected defaults constructor fills in the declared default,
 * and it is looked up once and cached in constructorRef.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UpsxCookieJsonAdapter(moshi: Moshi) : JsonAdapter<UpsxCookie>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * The element type is given explicitly because List::class.java alone carries no
     * CookieAttribute type argument.
     */
    private val listOfCookieAttributeAdapter: JsonAdapter<List<CookieAttribute>> = moshi.adapter(Types.newParameterizedType(List::class.java, CookieAttribute::class.java), emptySet(), "attributes")

    /**
     * Volatile so a constructor cached by one thread is visible to others, and concurrent first
     * calls may each repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpsxCookie>? = null

    override fun fromJson(reader: JsonReader): UpsxCookie {
        var key: String? = null
        var value: String? = null
        var attributes: List<CookieAttribute>? = null
        // Every bit starts set, asking for every default. Bit 2 stands for attributes, the third
        // constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> key = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> value = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> {
                    attributes = this.listOfCookieAttributeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                    // Clearing bit 2 (value 4) marks attributes as supplied: -1 and 0xfffffffb
                    // leaves 0xfffffffb.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is equal only when attributes was read, so the plain constructor gets a
        // non-null list and the cast only drops the nullable type.
        if (mask0 == 0xfffffffb.toInt()) {
            return UpsxCookie(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                attributes = attributes as List<CookieAttribute>
            )
        } else {
            // Attributes absent: let the synthetic defaults constructor fill in the default value
            val localConstructor: Constructor<UpsxCookie> = this.constructorRef
                ?: UpsxCookie::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Example: an object with only key a and value b passes attributes null with mask -1,
            // so the constructor substitutes emptyList(), and the final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                key ?: throw Util.missingProperty("key", "key", reader),
                value ?: throw Util.missingProperty("value__", "value", reader),
                attributes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpsxCookie?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.name("attributes")
        // Attributes are always written, so an empty list appears as [] rather than being omitted.
        this.listOfCookieAttributeAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpsxCookie)"
    }
}
