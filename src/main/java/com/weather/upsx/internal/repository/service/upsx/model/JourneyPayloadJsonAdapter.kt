/*
 * Converts JourneyPayload to and from a JSON object with the keys id, label and legs. fromJson
 * reads each known key with its own adapter, accepts a null id, and rejects a null or missing
 * label or legs. It uses mask to record whether id was seen. When id is present it calls the
 * constructor directly; otherwise it uses the cached default-arguments constructor. toJson writes
 * the three keys in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.upsx.model.JourneyLabel
import java.lang.reflect.Constructor

class JourneyPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JourneyPayload>() {
    /**
     * The index order (id 0, label 1, legs 2) matches the when cases in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "label", "legs")

    /**
     * A nullable adapter, so an explicit JSON null for id is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val journeyLabelAdapter: JsonAdapter<JourneyLabel> =
        moshi.adapter(
            JourneyLabel::class.java,
            emptySet(),
            "label",
        )

    /**
     * Built from a parameterized List<LegPayload> type, so each element goes through the
     * LegPayload adapter that Moshi supplies.
     */
    private val listOfLegPayloadAdapter: JsonAdapter<List<LegPayload>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LegPayload::class.java),
            emptySet(),
            "legs",
        )

    /**
     * Filled on the first use of the defaults path; volatile makes a stored reference visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<JourneyPayload>? = null

    override fun fromJson(reader: JsonReader): JourneyPayload {
        var id: String? = null
        var label: JourneyLabel? = null
        var legs: List<LegPayload>? = null
        // Starts with every bit set; only reading id changes it, to 0xfffffffd.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null still changes mask, so null goes to the primary constructor
                    // as a given value.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                1 -> {
                    // label and legs have no null path: a null value fails here, and an absent key
                    // fails after the loop with missingProperty.
                    label = journeyLabelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label",
                        "label",
                        reader
                    )
                }

                2 -> {
                    legs = listOfLegPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "legs",
                        "legs",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Example: {"id":null,"label":...,"legs":[]} leaves mask at 0xfffffffd, so the primary
        // constructor runs with a null id and no reflection is used.
        if (mask == 0xfffffffd.toInt()) {
            // All parameters with defaults are provided.
            return JourneyPayload(
                id = id,
                label = label ?: throw Util.missingProperty("label", "label", reader),
                legs = legs ?: throw Util.missingProperty("legs", "legs", reader),
            )
        }
        // Reached when id was absent: the synthetic constructor, taking the three fields, the int
        // mask and the marker type, is looked up once and cached.
        val localConstructor: Constructor<JourneyPayload> =
            this.constructorRef ?: JourneyPayload::class.java.getDeclaredConstructor(
                String::class.java,
                JourneyLabel::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // mask lets the synthetic constructor fill in defaults for the parameters whose bits are
        // still set; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            id,
            label ?: throw Util.missingProperty("label", "label", reader),
            legs ?: throw Util.missingProperty("legs", "legs", reader),
            mask,
            null,
        )
    }

    /**
     * Writes id, label and legs in that order; a null id becomes JSON null, subject to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: JourneyPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("label")
        journeyLabelAdapter.toJson(writer, value_.label)
        writer.name("legs")
        listOfLegPayloadAdapter.toJson(writer, value_.legs)
        writer.endObject()
    }

    /**
     * 36 is the exact length of GeneratedJsonAdapter(JourneyPayload): 21 plus 14 plus 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("JourneyPayload").append(')')
    }
}
