/*
 * Converts DataPrivacyItem to and from JSON objects with Moshi. fromJson reads the four known keys
 * through one shared String adapter, skips any other key, and records in a bitmask which fields it
 * saw. toJson always writes all four fields. An item with a missing key is built through the
 * class's synthetic defaults constructor, which is looked up by reflection once and then cached.
 */
package com.weather.corgikit.sdui.rendernodes.profile.dataprivacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataPrivacyItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataPrivacyItem>() {
    /**
     * selectName returns a name's index in this list (0 to 3), or -1 for any other key, so the
     * when branches below must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action",
        "heading", "iconName", "subheading")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "action")

    /**
     * Set on the first reflective lookup, and volatile so that other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DataPrivacyItem>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DataPrivacyItem").append(')') }

    override fun fromJson(reader: JsonReader): DataPrivacyItem {
        var action: String? = null
        var heading: String? = null
        var iconName: String? = null
        var subheading: String? = null

        // All bits start set, and reading a field clears its bit, so any bit still set marks a
        // parameter that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, and a
                    // repeated key overwrites the earlier value.
                    action = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    heading = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("heading", "heading", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    iconName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("iconName", "iconName", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    subheading = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subheading", "subheading", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared, so every field was read and the non-null
        // assertions below hold.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DataPrivacyItem(
                action = action!!,
                heading = heading!!,
                iconName = iconName!!,
                subheading = subheading!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DataPrivacyItem> = this.constructorRef ?:
            DataPrivacyItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // For example, if only action and heading are present, mask0 is 0xfffffffc, and bits 2
            // and 3 make the constructor use empty strings for iconName and subheading. The
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                action,
                heading,
                iconName,
                subheading,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DataPrivacyItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, empty strings included, in the same order as the options list.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)

        writer.name("heading")
        stringAdapter.toJson(writer, value_.heading)

        writer.name("iconName")
        stringAdapter.toJson(writer, value_.iconName)

        writer.name("subheading")
        stringAdapter.toJson(writer, value_.subheading)

        writer.endObject()
    }
}
