/*
 * Maps the JSON object holding metadata and pollenobservations to PollenObservationsInstanceData
 * and back through Moshi. Decoding passes each value to a nested adapter obtained from the Moshi
 * instance and tracks in mask0 which keys appeared. It then chooses between the direct constructor
 * and a reflective default-arguments constructor. Encoding writes both names in the order declared
 * in options.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollenObservationsInstanceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PollenObservationsInstanceData>() {
    /**
     * The position of each name here is the index selectName returns, and both the when branches
     * and the mask bits depend on it. The JSON key is lowercase pollenobservations even though the
     * property is pollenObservations.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "metadata",
            "pollenobservations",
        )

    private val nullableMetadataAdapter: JsonAdapter<PollenObservationsInstanceData.Metadata?> =
        moshi.adapter(
            PollenObservationsInstanceData.Metadata::class.java,
            emptySet(),
            "metadata",
        )

    /**
     * Types.newParameterizedType builds the List<PollenData> type so Moshi can supply a list
     * adapter that decodes each element as PollenData.
     */
    private val nullableListOfPollenDataAdapter: JsonAdapter<List<PollenObservationsInstanceData.PollenData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PollenObservationsInstanceData.PollenData::class.java),
            emptySet(),
            "pollenObservations",
        )

    @Volatile
    private var constructorRef: Constructor<PollenObservationsInstanceData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PollenObservationsInstanceData)"

    override fun fromJson(reader: JsonReader): PollenObservationsInstanceData {
        var metadata: PollenObservationsInstanceData.Metadata? = null
        var pollenObservations: List<PollenObservationsInstanceData.PollenData>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    pollenObservations = nullableListOfPollenDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared. If the JSON has only metadata, mask0
        // ends as 0xfffffffe, so the reflective path runs and the data class default fills
        // pollenObservations.
        if (mask0 == 0xfffffffc.toInt()) {
            return PollenObservationsInstanceData(
                metadata = metadata,
                pollenObservations = pollenObservations,
            )
        } else {
            // The looked-up signature mirrors the Kotlin synthetic constructor: the two
            // properties, the Int mask, then the marker type. newInstance passes null for the
            // marker.
            val localConstructor: Constructor<PollenObservationsInstanceData> =
                constructorRef ?: PollenObservationsInstanceData::class.java.getDeclaredConstructor(
                    PollenObservationsInstanceData.Metadata::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                metadata,
                pollenObservations,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PollenObservationsInstanceData?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("metadata")
        nullableMetadataAdapter.toJson(
            writer,
            value_.metadata,
        )
        writer.name("pollenobservations")
        nullableListOfPollenDataAdapter.toJson(
            writer,
            value_.pollenObservations,
        )
        writer.endObject()
    }
}
