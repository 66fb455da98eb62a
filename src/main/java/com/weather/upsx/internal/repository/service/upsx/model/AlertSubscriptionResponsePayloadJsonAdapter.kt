/*
 * Reads and writes AlertSubscriptionResponsePayload as a JSON object keyed by its exact property
 * names. fromJson collects each value into a local variable and records in a bit mask which of the
 * optional properties appeared. It then calls the constructor directly, or reflectively calls the
 * Kotlin defaults constructor so that absent properties get their declared defaults. The
 * reflective constructor lookup is cached in constructorRef across calls, and toJson writes every
 * property back in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertSubscriptionResponsePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertSubscriptionResponsePayload>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Address",
            "Type", "ApplicationID", "Culture", "EndpointID", "Target", "Units", "Schedule",
            "RoutineEvent")

    /**
     * One String adapter serves all five string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "ID")

    /**
     * Shared by Type and Units; a JSON null read through it comes back as null, which fromJson
     * rejects.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "Type")

    /**
     * These three adapters serve the only properties that may be null, and they pass a JSON null
     * through as null.
     */
    private val nullableAlertSubscriptionResponseTargetPayloadAdapter:
            JsonAdapter<AlertSubscriptionResponseTargetPayload?> =
            moshi.adapter(AlertSubscriptionResponseTargetPayload::class.java, emptySet(), "Target")

    private val nullableAlertSchedulePayloadAdapter: JsonAdapter<AlertSchedulePayload?> =
            moshi.adapter(AlertSchedulePayload::class.java, emptySet(), "Schedule")

    private val nullableAlertSubscriptionRoutineEventPayloadAdapter:
            JsonAdapter<AlertSubscriptionRoutineEventPayload?> =
            moshi.adapter(AlertSubscriptionRoutineEventPayload::class.java, emptySet(),
            "RoutineEvent")

    /**
     * Volatile lets a constructor found on one thread be seen by others; if two threads race, the
     * lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<AlertSubscriptionResponsePayload>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AlertSubscriptionResponsePayload)"

    override fun fromJson(reader: JsonReader): AlertSubscriptionResponsePayload {
        var ID: String? = null
        var Address: String? = null
        var Type: Int? = null
        var ApplicationID: String? = null
        var Culture: String? = null
        var EndpointID: String? = null
        var Target: AlertSubscriptionResponseTargetPayload? = null
        var Units: Int? = null
        var Schedule: AlertSchedulePayload? = null
        var RoutineEvent: AlertSubscriptionRoutineEventPayload? = null

        // Bit n stands for constructor parameter n, and a set bit tells the defaults constructor
        // to use that parameter's default. Only bits 6 (Target), 8 (Schedule) and 9 (RoutineEvent)
        // are ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1. A repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for a required property fails at once, naming the property.
                0 -> ID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID",
                        reader)
                1 -> Address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Address",
                        "Address", reader)
                2 -> Type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Type", "Type",
                        reader)
                3 -> ApplicationID = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ApplicationID", "ApplicationID", reader)
                4 -> Culture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Culture",
                        "Culture", reader)
                5 -> EndpointID = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("EndpointID", "EndpointID", reader)
                6 -> {
                    Target = nullableAlertSubscriptionResponseTargetPayloadAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as supplied.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> Units = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Units",
                        "Units", reader)
                8 -> {
                    Schedule = nullableAlertSchedulePayloadAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    RoutineEvent =
                            nullableAlertSubscriptionRoutineEventPayloadAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three optional properties present, -1 with bits 6, 8 and 9 cleared equals
        // 0xfffffcbf, so no reflection is needed. If Schedule is absent, bit 8 stays set, the
        // values differ, and the reflective path runs.
        if (mask == 0xfffffcbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AlertSubscriptionResponsePayload(
                    ID = ID ?: throw Util.missingProperty("ID", "ID", reader),
                    Address = Address ?: throw Util.missingProperty("Address", "Address", reader),
                    Type = Type ?: throw Util.missingProperty("Type", "Type", reader),
                    ApplicationID = ApplicationID ?: throw Util.missingProperty("ApplicationID",
                            "ApplicationID", reader),
                    Culture = Culture ?: throw Util.missingProperty("Culture", "Culture", reader),
                    EndpointID = EndpointID ?: throw Util.missingProperty("EndpointID", "EndpointID", reader),
                    Target = Target,
                    Units = Units ?: throw Util.missingProperty("Units", "Units", reader),
                    Schedule = Schedule,
                    RoutineEvent = RoutineEvent
            )
        }

        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<AlertSubscriptionResponsePayload> =
                this.constructorRef ?:
                AlertSubscriptionResponsePayload::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                AlertSubscriptionResponseTargetPayload::class.java, Int::class.javaPrimitiveType,
                AlertSchedulePayload::class.java, AlertSubscriptionRoutineEventPayload::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The arguments follow the parameter list looked up above: the ten properties, then the
        // mask, then null for the marker parameter. Required properties still throw
        // missingProperty when absent.
        return localConstructor.newInstance(
                ID ?: throw Util.missingProperty("ID", "ID", reader),
                Address ?: throw Util.missingProperty("Address", "Address", reader),
                Type ?: throw Util.missingProperty("Type", "Type", reader),
                ApplicationID ?: throw Util.missingProperty("ApplicationID", "ApplicationID",
                        reader),
                Culture ?: throw Util.missingProperty("Culture", "Culture", reader),
                EndpointID ?: throw Util.missingProperty("EndpointID", "EndpointID", reader),
                Target,
                Units ?: throw Util.missingProperty("Units", "Units", reader),
                Schedule,
                RoutineEvent,
                mask,
                null
        )
    }

    /**
     * A null payload is rejected here; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AlertSubscriptionResponsePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nullable properties are handed to their adapters even when null, so whether a null
        // name appears in the output depends on the writer's null handling.
        writer.beginObject()
        writer.name("ID")
        stringAdapter.toJson(writer, value_.ID)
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
        nullableAlertSubscriptionResponseTargetPayloadAdapter.toJson(writer, value_.Target)
        writer.name("Units")
        intAdapter.toJson(writer, value_.Units)
        writer.name("Schedule")
        nullableAlertSchedulePayloadAdapter.toJson(writer, value_.Schedule)
        writer.name("RoutineEvent")
        nullableAlertSubscriptionRoutineEventPayloadAdapter.toJson(writer, value_.RoutineEvent)
        writer.endObject()
    }
}
