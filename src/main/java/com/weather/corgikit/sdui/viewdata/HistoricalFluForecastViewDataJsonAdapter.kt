/*
 * Converts HistoricalFluForecastViewData to and from a JSON object with key and response names,
 * passing the response body to the instance-data adapter fetched from Moshi. Both fields are
 * required and have no defaults, so no mask or reflective constructor is used. A null or missing
 * value raises an error instead of producing an object.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class HistoricalFluForecastViewDataJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<HistoricalFluForecastViewData>() {
	private val options: JsonReader.Options = JsonReader.Options.of("key", "response")
    
	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "key")
    
	private val historicalFluForecastInstanceDataAdapter: JsonAdapter<HistoricalFluForecastInstanceData> =
		moshi.adapter(HistoricalFluForecastInstanceData::class.java, emptySet(), "response")
    
	override fun toString(): String = buildString(51) {
		append("GeneratedJsonAdapter(").append("HistoricalFluForecastViewData").append(')')
	}
    
	override fun fromJson(reader: JsonReader) = reader.run {
		beginObject()
		var key: String? = null
		var response: HistoricalFluForecastInstanceData? = null
		while (hasNext()) {
			when (this.selectName(options)) {
			    -1 -> {
			        // Unknown name, skip it.
			        skipName()
			        skipValue()
			    }
			    0 -> {
			        // A JSON null for key fails here at once, while a key that never appears is
			        // caught only after the whole object is read.
			        key = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("key", "key", this)
			    }
			    1 -> {
			        response = historicalFluForecastInstanceDataAdapter.fromJson(this) ?:
			            throw Util.unexpectedNull("response", "response", this)
			    }
			}
		}
		endObject()
		// Absence is checked only after endObject, so an object without response throws
		// missingProperty even when key parsed correctly.
		HistoricalFluForecastViewData(
					key = key ?: throw Util.missingProperty("key", "key", this),
					response = response ?: throw Util.missingProperty("response", "response", this),
				)
	}
    
	override fun toJson(writer: JsonWriter, value: HistoricalFluForecastViewData?) {
        // Null is rejected here as well; callers must wrap the adapter with nullSafe() to write
        // null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
		stringAdapter.toJson(writer, value.key)
        writer.name("response")
		historicalFluForecastInstanceDataAdapter.toJson(writer, value.response)
        writer.endObject()
	}
}
