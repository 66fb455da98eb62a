/*
 * Converts RoutineSubscriptionCreatePayload to and from a JSON object with seven keys. When
 * reading, each key is matched against a fixed options table and its value goes to a string, int
 * or RoutineEventPayload adapter. The values are held in nullable locals until the object is
 * built. All seven keys are required and none may be null. Writing emits the same seven keys in a
 * fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RoutineSubscriptionCreatePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoutineSubscriptionCreatePayload>() {
    /**
     * The position of each name here is the index that selectName returns, so this list must stay
     * aligned with branches 0 to 6 in fromJson. Adding a key means adding both an entry here and a
     * branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "ApplicationID",
            "EndpointID",
            "Type",
            "Address",
            "Units",
            "Culture",
            "RoutineEvent")

    /**
     * One string adapter serves ApplicationID, EndpointID, Address and Culture. The last argument
     * names only the first of these.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "ApplicationID")

    /**
     * Uses the primitive int type and is shared by Type and Units, so both read as plain JSON
     * numbers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "Type")

    private val routineEventPayloadAdapter: JsonAdapter<RoutineEventPayload> =
            moshi.adapter<RoutineEventPayload>(RoutineEventPayload::class.java, emptySet(),
            "RoutineEvent")

    public override fun toString(): String =
        "GeneratedJsonAdapter(${"RoutineSubscriptionCreatePayload"})"

    public override fun fromJson(reader: JsonReader): RoutineSubscriptionCreatePayload {
        var ApplicationID: String? = null
        var EndpointID: String? = null
        var Type: Int? = null
        var Address: String? = null
        var Units: Int? = null
        var Culture: String? = null
        var RoutineEvent: RoutineEventPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key, or -1 for any other key. If a key appears
            // twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null throws immediately through unexpectedNull, which is
                // separate from the missing-key check after the loop.
                0 -> ApplicationID = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("ApplicationID", "ApplicationID", reader)
                1 -> EndpointID = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("EndpointID", "EndpointID", reader)
                2 -> Type = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("Type", "Type", reader)
                3 -> Address = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("Address", "Address", reader)
                4 -> Units = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("Units", "Units", reader)
                5 -> Culture = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("Culture", "Culture", reader)
                6 -> RoutineEvent = routineEventPayloadAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("RoutineEvent", "RoutineEvent", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty throws. For example,
        // a body with six keys but no "Units" fails here.
        return RoutineSubscriptionCreatePayload(
                ApplicationID = ApplicationID ?: throw Util.missingProperty("ApplicationID",
                "ApplicationID", reader),
                EndpointID = EndpointID ?: throw Util.missingProperty("EndpointID", "EndpointID",
                reader),
                Type = Type ?: throw Util.missingProperty("Type", "Type", reader),
                Address = Address ?: throw Util.missingProperty("Address", "Address", reader),
                Units = Units ?: throw Util.missingProperty("Units", "Units", reader),
                Culture = Culture ?: throw Util.missingProperty("Culture", "Culture", reader),
                RoutineEvent = RoutineEvent ?: throw Util.missingProperty("RoutineEvent",
                "RoutineEvent", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: RoutineSubscriptionCreatePayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed and independent of the order the keys were read in. Every property
        // is written because none is nullable.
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
        writer.name("RoutineEvent")
        routineEventPayloadAdapter.toJson(writer, value.RoutineEvent)
        writer.endObject()
    }
}
