/*
 * Reads and writes YouTabsConfiguration as a JSON object with one required "tabs" array, handing
 * the list itself to a Moshi adapter for ImmutableList of YouTabConfig that is looked up once at
 * construction. Reading matches keys against a prebuilt option set, skips unknown keys and fails
 * on a null or absent tabs value.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

internal class YouTabsConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<YouTabsConfiguration>() {
    /**
     * Index 0 of this option set is the only name selectName can match; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tabs")

    /**
     * Taken from the Moshi instance, so whatever adapter it has registered for
     * ImmutableList<YouTabConfig> parses the elements; the "tabs" name labels errors from this
     * adapter.
     */
    private val immutableListOfYouTabConfigAdapter:
        JsonAdapter<ImmutableList<YouTabConfig>> =
        moshi.adapter(
                Types.newParameterizedType(
                    ImmutableList::class.java,
                    YouTabConfig::class.java
                ),
                emptySet(),
                "tabs",
            )

    override fun fromJson(reader: JsonReader): YouTabsConfiguration {
        var tabs: ImmutableList<YouTabConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for tabs throws right away instead of leaving tabs unset,
                // and a repeated key overwrites the earlier list.
                0 ->
                    tabs =
                        immutableListOfYouTabConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "tabs",
                                "tabs",
                                reader,
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // tabs is still null here only when the key never appeared, e.g. input {} or {"other":1},
        // which throws a missing-property error.
        return YouTabsConfiguration(
            tabs = tabs
                ?: throw Util.missingProperty("tabs", "tabs", reader),
        )
    }

    /**
     * A null value throws, so callers that need null written must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: YouTabsConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tabs")
        immutableListOfYouTabConfigAdapter.toJson(writer, value_.tabs)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("YouTabsConfiguration").append(')')
    }
}
