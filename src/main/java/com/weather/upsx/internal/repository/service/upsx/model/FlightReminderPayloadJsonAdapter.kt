/*
 * Reads and writes FlightReminderPayload as a JSON object holding one required LeadHours array of
 * integers. fromJson skips any other key and fails if LeadHours is absent or null. toJson writes
 * the list back through the same list adapter.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FlightReminderPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlightReminderPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("LeadHours")

    /**
     * The list type is built with Java's boxed Integer because a type argument cannot be a
     * primitive; Moshi resolves the list and element adapters from it.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(), "LeadHours")

    public override fun fromJson(reader: JsonReader): FlightReminderPayload {
        var LeadHours: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If LeadHours appears more than once, the last array read is kept.
                    LeadHours = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("LeadHours", "LeadHours", reader)
                }
            }
        }
        reader.endObject()
        return FlightReminderPayload(
                LeadHours = LeadHours ?: throw Util.missingProperty("LeadHours", "LeadHours", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: FlightReminderPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LeadHours")
        listOfIntAdapter.toJson(writer, value_.LeadHours)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the result: 21 for the prefix, 21 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FlightReminderPayload").append(')')
    }
}
