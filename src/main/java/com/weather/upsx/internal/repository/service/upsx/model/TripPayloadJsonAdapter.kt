/*
 * Reads and writes TripPayload JSON with Moshi. fromJson matches each key against options by index
 * and fills local variables through per-type adapters that are shared across properties. It then
 * builds the payload, choosing between the plain constructor and a reflective constructor that
 * applies defaults, depending on whether a name key was seen. toJson writes the seven properties
 * back in a fixed order. The only state kept between calls is the cached reflective constructor.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class TripPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TripPayload>() {
    /**
     * selectName returns the position of a key in this list, so this order must match branches 0
     * to 6 in fromJson. Any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "journeys", "platform", "userID", "createdAt", "updatedAt")

    /**
     * This one String adapter serves id, userID, createdAt and updatedAt. A null result is
     * rejected by the caller in fromJson, not by the adapter.
     */
    private final val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private final val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private final val listOfJourneyPayloadAdapter: JsonAdapter<List<JourneyPayload>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                JourneyPayload::class.java
            ), emptySet(), "journeys"
        )

    private final val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "platform"
    )

    /**
     * Filled on the first read that lacks a name key and reused afterwards. Volatile makes a write
     * from one thread visible to readers on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TripPayload>? = null

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(TripPayload)") }

    override fun fromJson(reader: JsonReader): TripPayload {
        var id: String? = null
        var name: String? = null
        var journeys: List<JourneyPayload>? = null
        var platform: Int? = null
        var userID: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        // Every bit starts set, meaning "use the default". Bit 1 (value 2) stands for name and is
        // cleared once a name key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any non-null property throws unexpectedNull at once. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "id", "id", reader)
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null still counts
                    // as supplied. Example: -1 and 0xFFFFFFFD gives 0xFFFFFFFD, which is -3.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> journeys = this.listOfJourneyPayloadAdapter.fromJson(reader)
                        ?: throw unexpectedNull("journeys", "journeys", reader)
                3 -> platform = this.intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "platform", "platform", reader)
                4 -> userID = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "userID", "userID", reader)
                5 -> createdAt = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "createdAt", "createdAt", reader)
                6 -> updatedAt = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "updatedAt", "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means name was present, so the ordinary constructor can take every value
        // directly. In either branch, a missing required key throws missingProperty.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            TripPayload(
                id = id ?: throw missingProperty("id", "id", reader),
                journeys = journeys ?: throw missingProperty("journeys", "journeys", reader),
                platform = platform ?: throw missingProperty("platform", "platform", reader),
                userID = userID ?: throw missingProperty("userID", "userID", reader),
                createdAt = createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
                updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updatedAt", reader),
                name = name
            )
        } else {
            // Without a name key the mask stays -1. This constructor takes seven values plus an
            // Int mask and a marker, and the set bit 1 makes name fall back to its default null.
            val localConstructor: Constructor<TripPayload> = this.constructorRef ?:
                TripPayload::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Arguments follow the declared parameter order, with name second, unlike the named
            // call above. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                name,
                journeys ?: throw missingProperty("journeys", "journeys", reader),
                platform ?: throw missingProperty("platform", "platform", reader),
                userID ?: throw missingProperty("userID", "userID", reader),
                createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
                updatedAt ?: throw missingProperty("updatedAt", "updatedAt", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes all seven keys in the same order as options. A null payload is refused, so callers
     * that need null support must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: TripPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("journeys")
        this.listOfJourneyPayloadAdapter.toJson(writer, value_.journeys)
        writer.name("platform")
        this.intAdapter.toJson(writer, value_.platform)
        writer.name("userID")
        this.stringAdapter.toJson(writer, value_.userID)
        writer.name("createdAt")
        this.stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        this.stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
