/*
 * Converts AlertSubscriptionUpdatePayload to and from a JSON object with five required keys using
 * Moshi. fromJson accepts keys in any order and matches each one by its index in options. It
 * collects the values into nullable locals, skips unknown keys, and then builds the payload. A
 * JSON null value fails at once, and a key that never appears fails after the object closes.
 * toJson always writes all five keys in one fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AlertSubscriptionUpdatePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertSubscriptionUpdatePayload>() {
    /**
     * The index of each name here must match its branch (0 to 4) in fromJson, so reordering this
     * list would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "Units",
            "Culture",
            "IsFollowMe",
            "Schedule")


    /**
     * One adapter serves both id and Culture.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
            emptySet(), "Units")


    private val booleanAdapter: JsonAdapter<Boolean> =
       moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "IsFollowMe")


    private val alertSchedulePayloadAdapter: JsonAdapter<AlertSchedulePayload> =
       moshi.adapter<AlertSchedulePayload>(AlertSchedulePayload::class.java,
            emptySet(), "Schedule")


    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("AlertSubscriptionUpdatePayload").append(')')
        }


    /**
     * Each local stays null until its key is read. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AlertSubscriptionUpdatePayload {
        var id: String? = null
        var Units: Int? = null
        var Culture: String? = null
        var IsFollowMe: Boolean? = null
        var Schedule: AlertSchedulePayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key that is present with a JSON null fails here with unexpectedNull, not later
                // with missingProperty.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)

                1 -> Units = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("Units", "Units",
                        reader)

                2 -> Culture = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("Culture", "Culture", reader)

                3 -> IsFollowMe = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("IsFollowMe", "IsFollowMe", reader)

                4 -> Schedule = this.alertSchedulePayloadAdapter.fromJson(reader) ?: throw unexpectedNull("Schedule", "Schedule", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its whole value are dropped, so the loop resumes
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key not seen fails here. For example, an object lacking "Schedule" throws
        // missingProperty even when the other four keys are present.
        return AlertSubscriptionUpdatePayload(
            id = id ?: throw missingProperty("id", "id", reader),
            Units = Units ?: throw missingProperty("Units", "Units", reader),
            Culture = Culture ?: throw missingProperty("Culture", "Culture", reader),
            IsFollowMe = IsFollowMe ?: throw missingProperty("IsFollowMe", "IsFollowMe", reader),
            Schedule = Schedule ?: throw missingProperty("Schedule", "Schedule", reader),
        )
    }


    /**
     * A null payload is rejected, so callers that need to write null must use a nullSafe-wrapped
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: AlertSubscriptionUpdatePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is always id, Units, Culture, IsFollowMe, Schedule, whatever order was
        // read.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("Units")
        this.intAdapter.toJson(writer, value_.Units)
        writer.name("Culture")
        this.stringAdapter.toJson(writer, value_.Culture)
        writer.name("IsFollowMe")
        this.booleanAdapter.toJson(writer, value_.IsFollowMe)
        writer.name("Schedule")
        this.alertSchedulePayloadAdapter.toJson(writer, value_.Schedule)
        writer.endObject()
    }
}
