/*
 * Converts AlertSubscriptionRequestPayload to and from a JSON object keyed by the eight
 * capitalized property names. fromJson makes one pass over the object and collects values into
 * nullable locals. It builds the payload only after endObject, so keys may come in any order, and
 * unknown keys are skipped. toJson writes the same eight keys in the order of options. The
 * delegate adapters are fetched from Moshi once, at construction, and reused; the string and int
 * adapters each serve several properties.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AlertSubscriptionRequestPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertSubscriptionRequestPayload>() {
    /**
     * selectName returns a key's index in this list, so this order fixes the when branches in
     * fromJson; for example "Units" yields 6 and "Schedule" yields 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Address",
        "Type",
        "ApplicationID",
        "Culture",
        "EndpointID",
        "Target",
        "Units",
        "Schedule"
    )

    /**
     * One String adapter serves Address, ApplicationID, Culture and EndpointID; the third argument
     * is the field name Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "Address")

    /**
     * javaPrimitiveType is non-null for Int, so the !! holds; Type and Units share this adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "Type")

    /**
     * Typed as nullable because Target is the one optional property: it alone gets no null check
     * or presence check in fromJson.
     */
    private val nullableAlertSubscriptionRequestTargetPayloadAdapter: JsonAdapter<AlertSubscriptionRequestTargetPayload?> =
        moshi.adapter(AlertSubscriptionRequestTargetPayload::class.java, emptySet(), "Target")

    private val alertSchedulePayloadAdapter: JsonAdapter<AlertSchedulePayload> =
        moshi.adapter(AlertSchedulePayload::class.java, emptySet(), "Schedule")

    override fun toString(): String =
        "GeneratedJsonAdapter(AlertSubscriptionRequestPayload)"

    override fun fromJson(reader: JsonReader): AlertSubscriptionRequestPayload {
        // Each local stays null until its key is read, which lets the final constructor call tell
        // a missing key from a present one; a repeated key simply overwrites the earlier value.
        var address: String? = null
        var type: Int? = null
        var applicationID: String? = null
        var culture: String? = null
        var endpointID: String? = null
        var target: AlertSubscriptionRequestTargetPayload? = null
        var units: Int? = null
        var schedule: AlertSchedulePayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required key fails here with unexpectedNull,
                    // unlike the missingProperty raised below for an absent key; for example
                    // "Address":null throws at once.
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "Address",
                        "Address",
                        reader
                    )
                }

                1 -> {
                    type =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Type", "Type", reader)
                }

                2 -> {
                    applicationID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ApplicationID",
                        "ApplicationID",
                        reader
                    )
                }

                3 -> {
                    culture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "Culture",
                        "Culture",
                        reader
                    )
                }

                4 -> {
                    endpointID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "EndpointID",
                        "EndpointID",
                        reader
                    )
                }

                5 -> {
                    // An explicit null and an absent Target key both leave target null, and
                    // neither throws.
                    target = nullableAlertSubscriptionRequestTargetPayloadAdapter.fromJson(reader)
                }

                6 -> {
                    units =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "Units",
                            "Units",
                            reader
                        )
                }

                7 -> {
                    schedule = alertSchedulePayloadAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Schedule", "Schedule", reader)
                }
            }
        }
        reader.endObject()

        // Any required key never seen raises missingProperty naming that key; with every key
        // present except Units, the Units check throws after the object has been fully read.
        return AlertSubscriptionRequestPayload(
            Address = address ?: throw Util.missingProperty("Address", "Address", reader),
            Type = type ?: throw Util.missingProperty("Type", "Type", reader),
            ApplicationID = applicationID ?: throw Util.missingProperty(
                "ApplicationID",
                "ApplicationID",
                reader
            ),
            Culture = culture ?: throw Util.missingProperty("Culture", "Culture", reader),
            EndpointID = endpointID ?: throw Util.missingProperty("EndpointID", "EndpointID", reader),
            Target = target,
            Units = units ?: throw Util.missingProperty("Units", "Units", reader),
            Schedule = schedule ?: throw Util.missingProperty("Schedule", "Schedule", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AlertSubscriptionRequestPayload?
    ) {
        // A null payload is rejected rather than written as JSON null; callers that need null
        // output must use the nullSafe wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Address")
        stringAdapter.toJson(writer, value_.Address)
        writer.name("Type")
        intAdapter.toJson(writer, value_.Type)
        writer.name("ApplicationID")
        stringAdapter.toJson(writer, value_.ApplicationID)
        writer.name("Culture")
        stringAdapter.toJson(writer, value_.Culture)
        writer.name("EndpointID")
        stringAdapter.toJson(writer, value_.EndpointID)
        writer.name("Target")
        // Target alone goes through the nullable-typed adapter, so a null Target is passed on here
        // instead of being rejected.
        nullableAlertSubscriptionRequestTargetPayloadAdapter.toJson(writer, value_.Target)
        writer.name("Units")
        intAdapter.toJson(writer, value_.Units)
        writer.name("Schedule")
        alertSchedulePayloadAdapter.toJson(writer, value_.Schedule)
        writer.endObject()
    }
}
