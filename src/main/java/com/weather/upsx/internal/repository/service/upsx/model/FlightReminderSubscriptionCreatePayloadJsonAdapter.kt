/*
 * Converts FlightReminderSubscriptionCreatePayload to and from JSON with Moshi. It reuses one
 * adapter per field type, so the four string fields share one adapter and the two int fields share
 * another. fromJson reads fields in any order and throws if a present field is JSON null or a
 * required field is absent. It tracks which defaulted fields appeared, then calls either the plain
 * constructor or a cached reflective one that applies Kotlin defaults. toJson always writes all
 * nine fields in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FlightReminderSubscriptionCreatePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<FlightReminderSubscriptionCreatePayload>() {

    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ApplicationID", "EndpointID",
        "Type", "Address", "Units", "Culture", "Target", "Schedule", "FlightReminder")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "ApplicationID")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "Type")

    private val flightReminderTargetPayloadAdapter: JsonAdapter<FlightReminderTargetPayload> = moshi.adapter<FlightReminderTargetPayload>(
        FlightReminderTargetPayload::class.java, emptySet(), "Target")

    private val alertSchedulePayloadAdapter: JsonAdapter<AlertSchedulePayload> = moshi.adapter<AlertSchedulePayload>(
        AlertSchedulePayload::class.java, emptySet(), "Schedule")

    private val flightReminderPayloadAdapter: JsonAdapter<FlightReminderPayload> = moshi.adapter<FlightReminderPayload>(
        FlightReminderPayload::class.java, emptySet(), "FlightReminder")

    @Volatile
    private var constructorRef: Constructor<FlightReminderSubscriptionCreatePayload>? = null

    override fun toString(): String {
        // The capacity of 61 matches the exact length of the appended text.
        return buildString(61) { append("GeneratedJsonAdapter(FlightReminderSubscriptionCreatePayload)") }
    }

    override fun fromJson(reader: JsonReader): FlightReminderSubscriptionCreatePayload {
        var ApplicationID: String? = null
        var EndpointID: String? = null
        var Type: Int? = null
        var Address: String? = null
        var Units: Int? = null
        var Culture: String? = null
        var Target: FlightReminderTargetPayload? = null
        var Schedule: AlertSchedulePayload? = null
        var FlightReminder: FlightReminderPayload? = null
        // All bits start set; clearing bit 6 (0x40) or bit 7 (0x80) records that Target or
        // Schedule, the defaulted parameters at positions 6 and 7, was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ApplicationID = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails immediately here, while a field that is missing
                    // entirely is only reported after the whole object is read.
                    if (ApplicationID == null) {
                        throw Util.unexpectedNull("ApplicationID", "ApplicationID", reader)
                    }
                }
                1 -> {
                    EndpointID = stringAdapter.fromJson(reader)
                    if (EndpointID == null) {
                        throw Util.unexpectedNull("EndpointID", "EndpointID", reader)
                    }
                }
                2 -> {
                    Type = intAdapter.fromJson(reader)
                    if (Type == null) {
                        throw Util.unexpectedNull("Type", "Type", reader)
                    }
                }
                3 -> {
                    Address = stringAdapter.fromJson(reader)
                    if (Address == null) {
                        throw Util.unexpectedNull("Address", "Address", reader)
                    }
                }
                4 -> {
                    Units = intAdapter.fromJson(reader)
                    if (Units == null) {
                        throw Util.unexpectedNull("Units", "Units", reader)
                    }
                }
                5 -> {
                    Culture = stringAdapter.fromJson(reader)
                    if (Culture == null) {
                        throw Util.unexpectedNull("Culture", "Culture", reader)
                    }
                }
                6 -> {
                    Target = flightReminderTargetPayloadAdapter.fromJson(reader)
                    // A JSON null for Target still throws, even though Target has a default; only
                    // omitting the field selects the default.
                    if (Target == null) {
                        throw Util.unexpectedNull("Target", "Target", reader)
                    }
                    // Clears bit 6, for example taking -1 to -65, to mark Target as supplied.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    Schedule = alertSchedulePayloadAdapter.fromJson(reader)
                    if (Schedule == null) {
                        throw Util.unexpectedNull("Schedule", "Schedule", reader)
                    }
                    // Clears bit 7 to mark Schedule as supplied; with both bits cleared the mask
                    // becomes -1 & ~0x40 & ~0x80 = -193.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    FlightReminder = flightReminderPayloadAdapter.fromJson(reader)
                    if (FlightReminder == null) {
                        throw Util.unexpectedNull("FlightReminder", "FlightReminder", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -193 means both Target and Schedule were read, so the ordinary constructor can take
        // every value directly, and Target!! and Schedule!! hold because both were assigned.
        if (mask0 == -193) {
            return FlightReminderSubscriptionCreatePayload(
                ApplicationID = ApplicationID ?: throw Util.missingProperty("ApplicationID", "ApplicationID", reader),
                EndpointID = EndpointID ?: throw Util.missingProperty("EndpointID", "EndpointID", reader),
                Type = Type ?: throw Util.missingProperty("Type", "Type", reader),
                Address = Address ?: throw Util.missingProperty("Address", "Address", reader),
                Units = Units ?: throw Util.missingProperty("Units", "Units", reader),
                Culture = Culture ?: throw Util.missingProperty("Culture", "Culture", reader),
                FlightReminder = FlightReminder ?: throw Util.missingProperty("FlightReminder", "FlightReminder", reader),
                Target = Target!!,
                Schedule = Schedule!!
            )
        } else {
            // Otherwise at least one default is needed. For example, if only Schedule appeared,
            // mask0 is -129 and bit 6 stays set, so Target is built as
            // FlightReminderTargetPayload().
            var localConstructorRef: Constructor<FlightReminderSubscriptionCreatePayload>? = this.constructorRef
            if (localConstructorRef == null) {
                // This constructor takes the nine values plus an int mask and a marker parameter,
                // and Kotlin applies each default whose bit is set in the mask.
                localConstructorRef = FlightReminderSubscriptionCreatePayload::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    FlightReminderTargetPayload::class.java,
                    AlertSchedulePayload::class.java,
                    FlightReminderPayload::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Target or Schedule may be passed as null here, because their set mask bits make the
            // constructor use the defaults instead, and the trailing null fills the marker
            // parameter.
            return localConstructorRef.newInstance(
                ApplicationID ?: throw Util.missingProperty("ApplicationID", "ApplicationID", reader),
                EndpointID ?: throw Util.missingProperty("EndpointID", "EndpointID", reader),
                Type ?: throw Util.missingProperty("Type", "Type", reader),
                Address ?: throw Util.missingProperty("Address", "Address", reader),
                Units ?: throw Util.missingProperty("Units", "Units", reader),
                Culture ?: throw Util.missingProperty("Culture", "Culture", reader),
                Target,
                Schedule,
                FlightReminder ?: throw Util.missingProperty("FlightReminder", "FlightReminder", reader),
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FlightReminderSubscriptionCreatePayload?) {
        // A null value is rejected rather than written as JSON null; callers that need null output
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ApplicationID")
        stringAdapter.toJson(writer, value.ApplicationID)
        writer.name("EndpointID")
        stringAdapter.toJson(writer, value.EndpointID)
        writer.name("Type")
        intAdapter.toJson(writer, value.Type)
        writer.name("Address")
        stringAdapter.toJson(writer, value.Address)
        writer.name("Units")
        intAdapter.toJson(writer, value.Units)
        writer.name("Culture")
        stringAdapter.toJson(writer, value.Culture)
        // Target and Schedule are written even when they hold default values, so the output always
        // contains all nine fields.
        writer.name("Target")
        flightReminderTargetPayloadAdapter.toJson(writer, value.Target)
        writer.name("Schedule")
        alertSchedulePayloadAdapter.toJson(writer, value.Schedule)
        writer.name("FlightReminder")
        flightReminderPayloadAdapter.toJson(writer, value.FlightReminder)
        writer.endObject()
    }
}
