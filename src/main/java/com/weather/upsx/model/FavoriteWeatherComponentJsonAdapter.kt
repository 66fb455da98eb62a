/*
 * Reads and writes FavoriteWeatherComponent as a JSON object whose id string and position number
 * are both required. fromJson matches each name against options and reads the value with the
 * string or int adapter taken from the Moshi instance, skipping names it does not know. Missing
 * properties are checked only after the whole object has been read.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteWeatherComponentJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteWeatherComponent>() {
    /**
     * The order here must match the when branches in fromJson, where index 0 is id and 1 is
     * position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")


    override fun fromJson(reader: JsonReader): FavoriteWeatherComponent {
        var id: String? = null
        var position: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws at once instead of leaving id unset, and a repeated name
                    // overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks catch names absent from the object, which the loop alone cannot detect.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (position == null) throw Util.missingProperty("position", "position", reader)

        return FavoriteWeatherComponent(id, position!!)
    }

    override fun toJson(writer: JsonWriter, value: FavoriteWeatherComponent?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteWeatherComponent)"
}
