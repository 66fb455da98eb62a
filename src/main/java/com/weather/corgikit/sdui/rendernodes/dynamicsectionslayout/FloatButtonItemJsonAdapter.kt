/*
 * Converts FloatButtonItem to and from JSON by hand, passing each field to a Moshi adapter built
 * once at construction. Reading matches names against a fixed options table and keeps the last
 * value seen for each field. It then builds the item, and fails if id, title or icon never
 * appeared. onTap accepts either an array or a lone action, which is wrapped in a one-element
 * list. Writing emits all five names in order.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.corgikit.sdui.actions.Action

/**
 * Moshi adapter for [FloatButtonItem] that accepts onTap as a single action or a list.
 */
class FloatButtonItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FloatButtonItem>() {
    /**
     * The order here sets the indexes matched in fromJson, 0 for id through 4 for onTap, so
     * reordering it requires changing the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "icon", "tag", "onTap")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java)

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java).nullSafe()

    private val actionAdapter: JsonAdapter<Action> =
        moshi.adapter(Action::class.java)

    private val actionListAdapter: JsonAdapter<List<Action>> =
        moshi.adapter<List<Action>>(
            Types.newParameterizedType(List::class.java, Action::class.java)
        )

    /**
     * onTap can be a single object or an array — handle both.
     */
    private fun readSingleOrList(reader: JsonReader): List<Action>? =
        when (reader.peek()) {
            // Consumes the JSON null so the reader advances, and yields null for onTap.
            JsonReader.Token.NULL        -> reader.nextNull()
            JsonReader.Token.BEGIN_ARRAY -> actionListAdapter.fromJson(reader)
            else                         -> actionAdapter.fromJson(reader)?.let { listOf(it) }
        }

    override fun fromJson(reader: JsonReader): FloatButtonItem {
        var id: String? = null
        var title: String? = null
        var icon: String? = null
        var tag: String? = null
        var onTap: List<Action>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName leaves an unmatched name unread, so the -1 branch must skip both the name
            // and its value, and extra fields are ignored rather than failing the parse.
            when (reader.selectName(options)) {
                0 -> id    = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> icon  = stringAdapter.fromJson(reader)
                3 -> tag   = nullableStringAdapter.fromJson(reader)
                4 -> onTap = readSingleOrList(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // An absent tag or onTap stays null, and any of id, title or icon still null here throws
        // JsonDataException.
        return FloatButtonItem(
            id    = id    ?: throw JsonDataException("Required property 'id' missing"),
            title = title ?: throw JsonDataException("Required property 'title' missing"),
            icon  = icon  ?: throw JsonDataException("Required property 'icon' missing"),
            tag   = tag,
            onTap = onTap,
        )
    }

    override fun toJson(writer: JsonWriter, value: FloatButtonItem?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("id");    stringAdapter.toJson(writer, value.id)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("icon");  stringAdapter.toJson(writer, value.icon)
        writer.name("tag");   nullableStringAdapter.toJson(writer, value.tag)
        // Input with a single action is written back as a one-element array, not as the original
        // lone object.
        writer.name("onTap"); actionListAdapter.toJson(writer, value.onTap)
        writer.endObject()
    }
}
