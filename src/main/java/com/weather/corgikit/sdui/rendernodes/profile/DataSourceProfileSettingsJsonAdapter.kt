/*
 * Maps DataSourceProfileSettings to and from a JSON object of four string members using Moshi's
 * streaming reader and writer. fromJson stores each known name in a local, rejects explicit nulls
 * at once, skips unknown names, and checks that all four arrived only after endObject. toJson
 * writes the same four names in a fixed order through the shared String adapter.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DataSourceProfileSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataSourceProfileSettings>() {

    /**
     * Index order matches the when branches below: id is 0 and subtitle is 3, while selectName
     * returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "iconName", "subtitle")
    /**
     * All four fields share this one String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DataSourceProfileSettings {
        var id: String? = null
        var title: String? = null
        var iconName: String? = null
        var subtitle: String? = null

        val reader = reader.apply {
            beginObject()
            while (hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        id = stringAdapter.fromJson(reader)
                        // A name that is present with a null value fails here with unexpectedNull.
                        // A name that is absent fails later, after the loop.
                        if (id == null) throw unexpectedNull("id", "id", reader)
                    }
                    1 -> {
                        title = stringAdapter.fromJson(this)
                        if (title == null) throw unexpectedNull("title", "title", this)
                    }
                    2 -> {
                        iconName = stringAdapter.fromJson(reader)
                        if (iconName == null) throw unexpectedNull("iconName", "iconName", reader)
                    }
                    3 -> {
                        subtitle = stringAdapter.fromJson(reader)
                        if (subtitle == null) throw unexpectedNull("subtitle", "subtitle", reader)
                    }
                    -1 -> {
                        // Unknown names such as "extra" in {"id":"a","extra":{"x":1}} are dropped:
                        // skipName consumes the name and skipValue consumes its whole value, even
                        // a nested one.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }

        // Missing members are reported in declaration order, so an object lacking both title and
        // subtitle fails naming title.
        return DataSourceProfileSettings(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            iconName = iconName ?: throw missingProperty("iconName", "iconName", reader),
            subtitle = subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DataSourceProfileSettings?) {
        // Null is rejected here; wrap the adapter with nullSafe() to accept it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.apply {
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value_.id)
            name("title")
            stringAdapter.toJson(writer, value_.title)
            name("iconName")
            stringAdapter.toJson(writer, value_.iconName)
            name("subtitle")
            stringAdapter.toJson(writer, value_.subtitle)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(DataSourceProfileSettings)"
}
