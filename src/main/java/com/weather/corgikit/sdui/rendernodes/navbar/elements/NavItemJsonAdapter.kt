/*
 * Converts NavItem to and from JSON with Moshi, handing each field to an adapter that is looked up
 * once from the Moshi instance at construction. Reading matches keys by index against a fixed
 * options table and builds the NavItem only after the object closes. Writing emits the three
 * fields in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.navbar.elements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

class NavItemJsonAdapter(moshi: Moshi) : JsonAdapter<NavItem>() {
    /**
     * The order here sets the indexes that selectName returns (0 icon, 1 type, 2 actions), which
     * the when in fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "icon",
            "type",
            "actions",
            )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")
    private val navItemTypeAdapter: JsonAdapter<NavItemType> = moshi.adapter(
            NavItemType::class.java, emptySet(), "type")
    private val immutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>> = moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(), "actions")

    override fun toString(): String = "GeneratedJsonAdapter(NavItem)"

    override fun fromJson(reader: JsonReader): NavItem {
        reader.beginObject()
        var icon: String? = null
        var type: NavItemType? = null
        var actions: ImmutableList<Action>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key throws at once; a repeated key
                // overwrites the earlier value.
                0 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                1 -> type = navItemTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                2 -> actions = immutableListOfActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
                        "actions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty here, so
        // all three keys are required.
        return NavItem(
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                )
    }

    /**
     * Writes the keys in the order icon, type, actions whatever order they were read in; a null
     * value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NavItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("type")
        navItemTypeAdapter.toJson(writer, value_.type)
        writer.name("actions")
        immutableListOfActionAdapter.toJson(writer, value_.actions)
        writer.endObject()
    }
}
