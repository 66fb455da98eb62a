/*
 * Reads and writes StartSchedulePayload as a JSON object with the keys startsAtUTC,
 * durationSeconds and leadHours. Each value is handed to a Moshi adapter that is built once in the
 * constructor. fromJson gathers the fields into nullable locals and then requires all three to be
 * present. toJson writes them in a fixed order.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StartSchedulePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartSchedulePayload>() {

    /**
     * The key order fixes the indexes that selectName returns: 0, 1 and 2 match the when branches
     * below, so reordering here breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "startsAtUTC", "durationSeconds", "leadHours"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startsAtUTC")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "durationSeconds")

    /**
     * The element type is the boxed Integer because generic list elements can't be primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "leadHours"
        )

    override fun fromJson(reader: JsonReader): StartSchedulePayload {
        var startsAtUTC: String? = null
        var durationSeconds: Int? = null
        var leadHours: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a delegate adapter returns null for a JSON null, unexpectedNull is thrown. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> startsAtUTC = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startsAtUTC", "startsAtUTC", reader)

                1 -> durationSeconds = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("durationSeconds", "durationSeconds", reader)

                2 -> leadHours = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("leadHours", "leadHours", reader)

                -1 -> {
                    // Unknown keys give -1, and both the name and the value are skipped, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object leaves its local null, which throws missingProperty. For
        // example, {"startsAtUTC":"x","durationSeconds":5} fails on leadHours.
        return StartSchedulePayload(
            startsAtUTC = startsAtUTC
                ?: throw Util.missingProperty("startsAtUTC", "startsAtUTC", reader),
            durationSeconds = durationSeconds
                ?: throw Util.missingProperty(
                    "durationSeconds",
                    "durationSeconds",
                    reader
                ),
            leadHours = leadHours
                ?: throw Util.missingProperty("leadHours", "leadHours", reader)
        )
    }

    /**
     * A null value is rejected, so callers that need nullable output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StartSchedulePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startsAtUTC")
        stringAdapter.toJson(writer, value_.startsAtUTC)
        writer.name("durationSeconds")
        intAdapter.toJson(writer, value_.durationSeconds)
        writer.name("leadHours")
        listOfIntAdapter.toJson(writer, value_.leadHours)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartSchedulePayload)"
}
