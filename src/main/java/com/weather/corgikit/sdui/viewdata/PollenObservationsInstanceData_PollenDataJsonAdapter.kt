/*
 * Reads and writes one PollenData JSON object for Moshi, mapping eleven snake_case keys to
 * constructor parameters. fromJson walks the object once. It feeds each recognised key through one
 * of four shared delegate adapters and clears that key's bit in a mask. The mask then picks either
 * the primary constructor or a default-argument constructor, found by reflection and cached.
 * toJson writes the same eleven keys in a fixed order, and the cached constructor is the only
 * state that changes after construction.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [PollenObservationsInstanceData.PollenData].
 */
class PollenObservationsInstanceData_PollenDataJsonAdapter(moshi: Moshi) : JsonAdapter<PollenObservationsInstanceData.PollenData>() {

    @Volatile
    private var constructorRef: Constructor<PollenObservationsInstanceData.PollenData>? = null

    /**
     * Key order fixes the index selectName returns, so 0 is "class" and 10 is "treenames". The
     * when branches and the mask bits in fromJson depend on this order, so reordering keys means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("class", "loc_id",
            "loc_nm", "loc_st", "pollenobservation", "process_time_gmt", "rpt_dt", "stn_cmnt",
            "stn_cmnt_cd", "total_pollen_cnt", "treenames")
    /**
     * Shared by all seven string keys; the last argument is the property name Moshi reports if the
     * adapter lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "classX")
    private val nullableListOfPollenObservationIndexAdapter: JsonAdapter<List<PollenObservationsInstanceData.PollenObservationIndex?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PollenObservationsInstanceData.PollenObservationIndex::class.java), emptySet(), "pollenObservationData")
    /**
     * Uses the boxed Int type so a JSON null comes back as null instead of failing; shared by
     * process_time_gmt and total_pollen_cnt.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "processTimeGmt")
    private val nullableListOfTreeNameAdapter: JsonAdapter<List<PollenObservationsInstanceData.TreeName?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PollenObservationsInstanceData.TreeName::class.java), emptySet(), "treeNames")

    override fun toString(): String = "GeneratedJsonAdapter(PollenObservationsInstanceData.PollenData)"

    override fun fromJson(reader: JsonReader): PollenObservationsInstanceData.PollenData {
        reader.beginObject()
        var classX: String? = null
        var locId: String? = null
        var locNm: String? = null
        var locSt: String? = null
        var pollenObservationData: List<PollenObservationsInstanceData.PollenObservationIndex?>? = null
        var processTimeGmt: Int? = null
        var rptDt: String? = null
        var stnCmnt: String? = null
        var stnCmntCd: String? = null
        var totalPollenCnt: Int? = null
        var treeNames: List<PollenObservationsInstanceData.TreeName?>? = null
        // Bit i stands for option index i and starts set, meaning "use the default". Each key read
        // clears its bit, so a key present with a JSON null value still counts as supplied.
        var mask0 = -1
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its bit is already cleared, so the
            // last occurrence wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    classX = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    locId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    locNm = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    locSt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    pollenObservationData = this.nullableListOfPollenObservationIndexAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    processTimeGmt = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    rptDt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    stnCmnt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    stnCmntCd = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    totalPollenCnt = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    treeNames = this.nullableListOfTreeNameAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so the name and
                    // then its whole value, including any nested object or array, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x800 is -1 with the low eleven bits (0x7FF) cleared, a value reached only when all
        // eleven keys were read; the primary constructor then takes the parsed values directly.
        if (mask0 == -0x800) {
            return PollenObservationsInstanceData.PollenData(classX, locId, locNm, locSt,
                    pollenObservationData, processTimeGmt, rptDt, stnCmnt, stnCmntCd, totalPollenCnt,
                    treeNames)
        } else {
            // Any missing key leaves its bit set, e.g. no "treenames" gives mask0 = -0x400, so the
            // default-argument constructor substitutes the declared default for treeNames alone.
            val localConstructor: Constructor<PollenObservationsInstanceData.PollenData>? = constructorRef
            return if (localConstructor == null) {
                // Kotlin's synthetic constructor takes the eleven parameters, then an Int mask of
                // defaulted parameters, then a DefaultConstructorMarker passed as null. The
                // parameter types must match PollenData's declaration exactly or
                // getDeclaredConstructor throws NoSuchMethodException.
                val constructor = PollenObservationsInstanceData.PollenData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(classX, locId, locNm, locSt, pollenObservationData, processTimeGmt, rptDt,
                    stnCmnt, stnCmntCd, totalPollenCnt, treeNames, mask0, null)
        }
    }

    /**
     * Emits all eleven keys in the same fixed order each time; whether a null-valued key appears
     * in the output is decided by the writer's serializeNulls setting, not here.
     */
    override fun toJson(writer: JsonWriter, value_: PollenObservationsInstanceData.PollenData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("class")
            this.nullableStringAdapter.toJson(writer, value_.classX)
            writer.name("loc_id")
            this.nullableStringAdapter.toJson(writer, value_.locId)
            writer.name("loc_nm")
            this.nullableStringAdapter.toJson(writer, value_.locNm)
            writer.name("loc_st")
            this.nullableStringAdapter.toJson(writer, value_.locSt)
            writer.name("pollenobservation")
            this.nullableListOfPollenObservationIndexAdapter.toJson(writer, value_.pollenObservationData)
            writer.name("process_time_gmt")
            this.nullableIntAdapter.toJson(writer, value_.processTimeGmt)
            writer.name("rpt_dt")
            this.nullableStringAdapter.toJson(writer, value_.rptDt)
            writer.name("stn_cmnt")
            this.nullableStringAdapter.toJson(writer, value_.stnCmnt)
            writer.name("stn_cmnt_cd")
            this.nullableStringAdapter.toJson(writer, value_.stnCmntCd)
            writer.name("total_pollen_cnt")
            this.nullableIntAdapter.toJson(writer, value_.totalPollenCnt)
            writer.name("treenames")
            this.nullableListOfTreeNameAdapter.toJson(writer, value_.treeNames)
            writer.endObject()
        }
    }
}
