/*
 * Converts a ProfileDescriptions value to and from a JSON object with Moshi. Reading walks the
 * object once and matches each name against a fixed option table. Values go into local variables,
 * and the value is built only after endObject, so missing required fields are caught only at the
 * end. The five string fields share one String adapter and must be present and non-null. onTap
 * goes through an ImmutableList<Action> adapter and may be absent or null. Writing always emits
 * all six names in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

internal class ProfileDescriptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileDescriptions>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must keep this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("icon", "title", "description", "backgroundColor", "action", "onTap")
    /**
     * One String adapter serves all five string fields. Null handling is done by the callers, not
     * by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "icon",
    )
    /**
     * The parameterized type lets Moshi resolve element adapters for Action inside an
     * ImmutableList.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?>
        = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
        emptySet(),
        "onTap",
    )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProfileDescriptions").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileDescriptions {
        var icon: String? = null
        var title: String? = null
        var description: String? = null
        var backgroundColor: String? = null
        var action: String? = null
        var onTap: ImmutableList<Action>? = null

        // Each field is kept in a local until the whole object is read, so JSON keys may arrive in
        // any order.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required string throws at once, and that error is
                // separate from the missing-field error raised later.
                0 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                    reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "description", reader)
                3 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor",
                    reader)
                4 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
                    reader)
                // onTap has no null check, so both an explicit null and an absent key leave it
                // null.
                5 -> onTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the reader would stop in the
                    // middle of the unknown entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with no "title" key still reads to the end and then throws a
        // missing-property error for title.
        return ProfileDescriptions(
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor",
                reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            onTap = onTap,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileDescriptions?) {
        // Null values are rejected here rather than written, so callers that need nulls must wrap
        // the adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("onTap")
        // onTap is written last, even when its value is null.
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap)
        writer.endObject()
    }
}
