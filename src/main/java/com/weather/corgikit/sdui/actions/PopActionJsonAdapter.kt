/*
 * Converts PopAction to and from JSON objects with the keys "_actionType", "element" and
 * "options", passing each value to a Moshi adapter obtained once at construction. Reading collects
 * the three fields and records in a bitmask whether "element" appeared. It then builds the object
 * either through the plain constructor or through the Kotlin default-arguments constructor, which
 * is found by reflection and cached. Writing emits all three keys in a fixed order.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PopActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PopAction>() {
    /**
     * The key order here fixes the indices that selectName returns in fromJson: 0 is
     * "_actionType", 1 is "element" and 2 is "options".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_actionType", "element", "options")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_actionType")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "element")

    private val nullablePopOptionsAdapter: JsonAdapter<PopOptions?> =
        moshi.adapter(PopOptions::class.java, emptySet(), "options")

    @Volatile
    private var constructorRef: Constructor<PopAction>? = null

    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(")
            append("PopAction")
            append(')')
        }

    override fun fromJson(reader: JsonReader): PopAction {
        var _actionType: String? = null
        var element: Int? = null
        var options: PopOptions? = null
        // Each set bit marks a constructor parameter whose default should be used, so starting at
        // -1 means every parameter defaults until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // _actionType
                    _actionType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("_actionType", "_actionType", reader)
                }
                1 -> {
                    // element
                    element = nullableIntAdapter.fromJson(reader)
                    // Clears bit 1, so an explicit "element": null still counts as given and is
                    // passed as null rather than replaced by the default.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // options
                    options = nullablePopOptionsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when "element" was read. A missing "_actionType" throws missingProperty on
        // either path, while an explicit null one has already thrown unexpectedNull.
        if (mask0 == 0xFFFFFFFD.toInt()) {
            return PopAction(
                _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader),
                element,
                options,
            )
        } else {
            // Looked up once and kept in the volatile field for later calls; concurrent first
            // calls may each perform the lookup, and the last write stays.
            val localConstructor: Constructor<PopAction> =
                constructorRef ?: PopAction::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    PopOptions::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The mask still has bit 1 set, so PopAction's own default for element applies; the
            // final null fills the marker parameter.
            return localConstructor.newInstance(
                _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader),
                element,
                options,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PopAction?,
    ) {
        // A null value must be handled by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_actionType")
        stringAdapter.toJson(writer, value_._actionType)
        writer.name("element")
        nullableIntAdapter.toJson(writer, value_.element)
        writer.name("options")
        nullablePopOptionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
