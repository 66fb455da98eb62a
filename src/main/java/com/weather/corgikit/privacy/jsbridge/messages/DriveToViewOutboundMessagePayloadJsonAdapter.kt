/*
 * Converts DriveToViewOutboundMessagePayload to and from JSON, tracking which optional keys
 * appeared so that Kotlin constructor defaults apply to the absent ones. fromJson clears bits in a
 * mask as purposeId and value are read. It then calls the primary constructor when both were seen,
 * or else the reflected default-arguments constructor, which is cached in constructorRef after the
 * first lookup. toJson writes all three keys unconditionally.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriveToViewOutboundMessagePayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<DriveToViewOutboundMessagePayload>() {

    private val options: JsonReader.Options = JsonReader.Options.of("destination", "purposeId", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "destination")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "purposeId")

    /**
     * Because the adapter is typed Any, value round-trips as whatever Moshi's object adapter
     * produces, such as maps, lists, strings, doubles or booleans.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(DriveToViewOutboundMessagePayload)"

    override fun fromJson(reader: JsonReader): DriveToViewOutboundMessagePayload {
        var destination: String? = null
        var purposeId: String? = null
        var value: Any? = null
        // All bits start set, meaning "use the default". The bit worth 2 tracks purposeId and the
        // bit worth 4 tracks value, and each is cleared once its key is read, even when the value
        // read is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> destination = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destination", "destination", reader)
                1 -> {
                    purposeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    value = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present: use the primary constructor directly.
        return if (mask0 == -7) {
        DriveToViewOutboundMessagePayload(
                destination = destination ?: throw Util.missingProperty("destination", "destination",
                    reader),
                purposeId = purposeId,
                value = value
            )
        } else {
            // Example: with only destination and purposeId present, mask0 is -1 and ~2, which is
            // -3. The bit worth 4 stays set, so the default-arguments constructor uses the
            // declared default for value. The trailing null fills the marker parameter.
            val localConstructor: Constructor<DriveToViewOutboundMessagePayload> = this.constructorRef ?:
            DriveToViewOutboundMessagePayload::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Any::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                destination ?: throw Util.missingProperty("destination", "destination", reader),
                purposeId,
                value,
                mask0,
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DriveToViewOutboundMessagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("destination")
        stringAdapter.toJson(writer, value_.destination)
        writer.name("purposeId")
        nullableStringAdapter.toJson(writer, value_.purposeId)
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The field is volatile, so a constructor looked up on one thread is visible to others.
     * Concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef:
            Constructor<DriveToViewOutboundMessagePayload>? = null
}
