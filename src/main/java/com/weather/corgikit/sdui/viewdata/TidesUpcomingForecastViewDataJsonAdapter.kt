/*
 * Converts TidesUpcomingForecastViewData to and from JSON with Moshi, and requires both key and
 * response. fromJson accepts the fields in any order. It rejects an explicit null as soon as one
 * is read, and reports a missing property only after the object closes. The nested response is
 * parsed by the TideForecastInstanceData adapter from Moshi, so the fields inside it stay
 * optional.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TidesUpcomingForecastViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<TidesUpcomingForecastViewData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, setOf(), "key")
    private val tideForecastInstanceDataAdapter: JsonAdapter<TideForecastInstanceData> =
        moshi.adapter<TideForecastInstanceData>(
            TideForecastInstanceData::class.java,
            setOf(), "response"
        )

    override fun fromJson(reader: JsonReader): TidesUpcomingForecastViewData {
        var key: String?
        var response: TideForecastInstanceData? = null

        reader.beginObject()
        // key0 keeps the last key that passed the null check, and it is the value used to build
        // the result.
        var key0: String? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        // A key that is present but null fails here with unexpectedNull, which is
                        // a different error from the missingProperty error raised after the loop.
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                    key0 = key
                }

                1 -> {
                    response = tideForecastInstanceDataAdapter.fromJson(reader)
                    if (response == null) {
                        throw Util.unexpectedNull("response", "response", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed before an absent field
        // is reported; for example, {"key":"a"} gets past this check and then fails on response.
        if (key0 == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        if (response == null) {
            throw Util.missingProperty("response", "response", reader)
        }

        return TidesUpcomingForecastViewData(key0, response)


    }

    /**
     * Always writes key first and response second; a null top-level value throws unless the
     * adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: TidesUpcomingForecastViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        tideForecastInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    /**
     * 51 = 21 for the prefix, 29 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("TidesUpcomingForecastViewData").append(')')
        }
    }


}
