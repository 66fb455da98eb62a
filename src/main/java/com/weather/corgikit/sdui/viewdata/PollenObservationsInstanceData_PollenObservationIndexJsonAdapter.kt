/*
 * Reads and writes one PollenObservationIndex object for Moshi with five keys: one Int and four
 * strings. fromJson records in a bit mask which keys it saw and uses it to choose between the
 * primary constructor and a default-argument constructor found by reflection. That constructor is
 * cached in a volatile field after the first lookup. toJson writes all five keys in declaration
 * order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [PollenObservationsInstanceData.PollenObservationIndex].
 */
class PollenObservationsInstanceData_PollenObservationIndexJsonAdapter(moshi: Moshi) : JsonAdapter<PollenObservationsInstanceData.PollenObservationIndex>() {

    /**
     * Cached by the first read that takes the default-argument path; volatile so other threads
     * reuse the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<PollenObservationsInstanceData.PollenObservationIndex>? = null

    /**
     * Index order here defines the branch numbers in fromJson, from 0 for pollen_cnt through 4 for
     * pollen_type_code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pollen_cnt", "pollen_desc",
            "pollen_idx", "pollen_type", "pollen_type_code")
    /**
     * Uses the boxed Int so a JSON null for pollen_cnt yields null rather than an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pollenCount")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pollenDesc")

    override fun toString(): String = "GeneratedJsonAdapter(PollenObservationsInstanceData.PollenObservationIndex)"

    override fun fromJson(reader: JsonReader): PollenObservationsInstanceData.PollenObservationIndex {
        reader.beginObject()
        var pollenCount: Int? = null
        var pollenDesc: String? = null
        var pollenIdx: String? = null
        var pollenType: String? = null
        var pollenTypeCode: String? = null
        // Bits 2, 4, 8 and 0x10 are cleared as pollen_desc, pollen_idx, pollen_type and
        // pollen_type_code are read; reading pollen_cnt leaves mask0 unchanged.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> pollenCount = this.nullableIntAdapter.fromJson(reader)
                1 -> {
                    pollenDesc = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    pollenIdx = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    pollenType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    pollenTypeCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // selectName returned -1 for an unrecognised key, so both the name and its
                    // full value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x1f is -1 with bits 2, 4, 8 and 0x10 cleared, so the primary constructor is used once
        // all four string keys are present, whether or not pollen_cnt appeared.
        if (mask0 == -0x1f) {
            return PollenObservationsInstanceData.PollenObservationIndex(pollenCount, pollenDesc,
                    pollenIdx, pollenType, pollenTypeCode)
        } else {
            // Otherwise the set bits tell the synthetic constructor which parameters take their
            // defaults. For example, only pollen_type_code missing gives mask0 = -0xf, which keeps
            // bit 0x10 set so pollenTypeCode gets its default.
            val localConstructor: Constructor<PollenObservationsInstanceData.PollenObservationIndex>? = constructorRef
            return if (localConstructor == null) {
                // The parameter list is the five fields, then the Int mask, then a
                // DefaultConstructorMarker that is passed as null.
                val constructor = PollenObservationsInstanceData.PollenObservationIndex::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(pollenCount, pollenDesc, pollenIdx, pollenType, pollenTypeCode, mask0, null)
        }
    }

    /**
     * Writes all five keys in a fixed order; null values are emitted or dropped according to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PollenObservationsInstanceData.PollenObservationIndex?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("pollen_cnt")
            this.nullableIntAdapter.toJson(writer, value_.pollenCount)
            writer.name("pollen_desc")
            this.nullableStringAdapter.toJson(writer, value_.pollenDesc)
            writer.name("pollen_idx")
            this.nullableStringAdapter.toJson(writer, value_.pollenIdx)
            writer.name("pollen_type")
            this.nullableStringAdapter.toJson(writer, value_.pollenType)
            writer.name("pollen_type_code")
            this.nullableStringAdapter.toJson(writer, value_.pollenTypeCode)
            writer.endObject()
        }
    }
}
