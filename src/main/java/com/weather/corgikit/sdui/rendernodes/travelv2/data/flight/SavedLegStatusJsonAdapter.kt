/*
 * Converts SavedLegStatus to and from a JSON object with Moshi. fromJson reads the five known keys
 * into locals and uses a bitmask to track which of the four defaulted properties appeared. It then
 * builds the object either directly or through a reflective constructor that fills any absent
 * property with its Kotlin default. toJson writes all five keys in a fixed order. The reflective
 * constructor is looked up once and then cached.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SavedLegStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavedLegStatus>() {
    /**
     * Key order sets the indexes that selectName returns, which the when branches in fromJson
     * match, so reordering here without changing the branches would send values to the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "departureMillis",
        "status",
        "failedBackfills",
        "lastErrorAtMillis",
        "lastLiveErrorAtMillis",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "departureMillis",
    )

    private val nullableSavedFlightStatusAdapter: JsonAdapter<SavedFlightStatus?> =
        moshi.adapter(
            SavedFlightStatus::class.java,
            emptySet(),
            "status",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "failedBackfills",
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "lastErrorAtMillis",
    )

    /**
     * Set after the first read that needs defaults, so later reads skip the reflective lookup;
     * volatile makes that write visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SavedLegStatus>? = null

    override fun toString() = buildString(36) { append("GeneratedJsonAdapter(").append("SavedLegStatus").append(')') }

    override fun fromJson(reader: JsonReader): SavedLegStatus {
        var departureMillis: Long? = null
        var status: SavedFlightStatus? = null
        var failedBackfills: Int = 0
        var lastErrorAtMillis: Long? = null
        var lastLiveErrorAtMillis: Long? = null
        // All bits start set, and each optional key that is read clears its bit: status bit 1,
        // failedBackfills bit 2, lastErrorAtMillis bit 3, lastLiveErrorAtMillis bit 4. A bit still
        // set tells the constructor to use that property's default; bit 0 is never cleared because
        // departureMillis has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields don't fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws, and a missing key throws later at construction.
                    departureMillis =
                        longAdapter.fromJson(reader) ?: throw unexpectedNull("departureMillis", "departureMillis", reader)
                }

                1 -> {
                    // An explicit null still clears the bit, so it overrides the default instead
                    // of being replaced by it.
                    status = nullableSavedFlightStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    failedBackfills = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("failedBackfills", "failedBackfills", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    lastErrorAtMillis = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    lastLiveErrorAtMillis = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is the mask with bits 1 to 4 cleared, meaning every defaulted key appeared
        // and the plain constructor can take them all.
        if (mask0 == 0xffffffe1.toInt()) {
            return SavedLegStatus(
            	departureMillis = departureMillis ?: throw missingProperty("departureMillis", "departureMillis", reader),
            	status = status,
            	failedBackfills = failedBackfills,
            	lastErrorAtMillis = lastErrorAtMillis,
            	lastLiveErrorAtMillis = lastLiveErrorAtMillis,
            )
        } else {
            // Example: with only departureMillis and status present, the mask is 0xfffffffd, so
            // this branch runs and bits 2 to 4 make the constructor default failedBackfills and
            // both error times; the 0 held in failedBackfills is then ignored.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: SavedLegStatus::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                SavedFlightStatus::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                departureMillis ?: throw missingProperty("departureMillis", "departureMillis", reader),
                status,
                failedBackfills,
                lastErrorAtMillis,
                lastLiveErrorAtMillis,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SavedLegStatus?) {
        if (value == null) {
            // Null values must go through a nullSafe wrapper; this adapter rejects them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on each call, including keys whose value is null.
        writer.name("departureMillis")
        longAdapter.toJson(writer, value.departureMillis)
        writer.name("status")
        nullableSavedFlightStatusAdapter.toJson(writer, value.status)
        writer.name("failedBackfills")
        intAdapter.toJson(writer, value.failedBackfills)
        writer.name("lastErrorAtMillis")
        nullableLongAdapter.toJson(writer, value.lastErrorAtMillis)
        writer.name("lastLiveErrorAtMillis")
        nullableLongAdapter.toJson(writer, value.lastLiveErrorAtMillis)
        writer.endObject()
    }
}
