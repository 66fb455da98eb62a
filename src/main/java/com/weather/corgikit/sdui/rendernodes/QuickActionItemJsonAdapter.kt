/*
 * Converts a QuickActionItem to and from a JSON object whose five string fields are all required.
 * Reading matches each property name against a fixed options table and keeps the values in local
 * nullable variables. The item is built only after the object closes. Writing emits the same five
 * names in a fixed order. One String adapter from the given Moshi instance handles every field in
 * both directions.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuickActionItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuickActionItem>() {
    /**
     * The index order here must match the when branches in fromJson, with 0 for key through 4 for
     * actionType, so reordering one without the other would assign values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "key",
            "title",
            "iconName",
            "targetPageKey",
            "actionType",
        )

    /**
     * Shared by all five fields, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun toString(): String = "GeneratedJsonAdapter(QuickActionItem)"

    override fun fromJson(reader: JsonReader): QuickActionItem {
        reader.beginObject()

        var key: String? = null
        var title: String? = null
        var iconName: String? = null
        var targetPageKey: String? = null
        var actionType: String? = null
        // If a name appears twice in the object, the later value replaces the earlier one.
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which falls to the skip branch.
            when (reader.selectName(options)) {
                // An explicit JSON null for this or any other field throws at once, rather than
                // being treated as absent.
                0 -> {
                    // key
                    key =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    // title
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    // iconName
                    iconName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("iconName", "iconName", reader)
                }

                3 -> {
                    // targetPageKey
                    targetPageKey =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("targetPageKey", "targetPageKey", reader)
                }

                4 -> {
                    // actionType
                    actionType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("actionType", "actionType", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown properties are dropped, name and value, so extra fields do not fail
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field never seen raises a missing-property error; the checks run in argument order,
        // so if both key and title are absent the error names key.
        return QuickActionItem(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            iconName = iconName ?: throw Util.missingProperty("iconName", "iconName", reader),
            targetPageKey = targetPageKey ?: throw Util.missingProperty("targetPageKey", "targetPageKey", reader),
            actionType = actionType ?: throw Util.missingProperty("actionType", "actionType", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: QuickActionItem?,
    ) {
        // Null is rejected outright; callers writing nullable values must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("iconName")
        stringAdapter.toJson(writer, value_.iconName)
        writer.name("targetPageKey")
        stringAdapter.toJson(writer, value_.targetPageKey)
        writer.name("actionType")
        stringAdapter.toJson(writer, value_.actionType)
        writer.endObject()
    }
}
