/*
 * Converts PrebidAdUnit to and from JSON for Moshi. fromJson walks the object once and passes each
 * known key's value to a shared sub-adapter. Meanwhile a bit mask records which of the four
 * defaulted properties were seen. If all four appear it calls the primary constructor; otherwise
 * it calls Kotlin's synthetic defaults constructor, which it looks up by reflection once and
 * caches.
 */
package com.weather.helios.ssps.prebid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrebidAdUnitJsonAdapter(moshi: Moshi) : JsonAdapter<PrebidAdUnit>() {
    /**
     * selectName returns a key's position in this list, so the branches in fromJson must follow
     * the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prebidAdType",
        "prebidConfigId",
        "prebidAdSize",
        "prebid",
        "prebidMinWidthPerc",
        "prebidMinHeightPerc",
        "prebidVASTTypes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "adType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "prebidPreload")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minWidthPerc")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "vastTypes")

    /**
     * Filled by the first read that lacks a defaulted key. If two threads race, both only repeat
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PrebidAdUnit>? = null

    override fun fromJson(reader: JsonReader): PrebidAdUnit {
        // Starts with every bit set. Bits 3 to 6 belong to prebidPreload through vastTypes and are
        // cleared as those keys are read. A bit still set tells the defaults constructor to use
        // the declared default.
        var mask0 = -1
        var adType: String? = null
        var adConfigId: String? = null
        var adSize: String? = null
        // Starts non-null because the reflective call unboxes this value into a primitive boolean,
        // and null would make newInstance throw.
        var prebidPreload: Boolean? = false
        var minWidthPerc: Int? = null
        var minHeightPerc: Int? = null
        var vastTypes: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
 // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> adType = this.nullableStringAdapter.fromJson(reader)

                1 -> adConfigId = this.nullableStringAdapter.fromJson(reader)

                2 -> adSize = this.nullableStringAdapter.fromJson(reader)

                3 -> {
                    // An explicit JSON null is rejected, while a missing key falls back to the
                    // default.
                    prebidPreload = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prebidPreload", "prebid", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    minWidthPerc = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    minHeightPerc = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    vastTypes = this.listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vastTypes", "prebidVASTTypes", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff87 is -1 with bits 3 to 6 cleared, so all four defaulted keys were read and the
        // !! calls below cannot fail. For example, input holding only "prebid": true leaves
        // 0xfffffff7, so the reflective path runs.
        if (mask0 == 0xffffff87.toInt()) {
            val result = PrebidAdUnit(adType, adConfigId, adSize, prebidPreload!!, minWidthPerc, minHeightPerc, vastTypes!!)
            return result
        }
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The parameters are the seven properties, then the Int mask, then a
            // DefaultConstructorMarker, which is passed as null.
            constructorRef = PrebidAdUnit::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        }
        val result = constructorRef.newInstance(
            adType,
            adConfigId,
            adSize,
            prebidPreload,
            minWidthPerc,
            minHeightPerc,
            vastTypes,
            mask0,
 /*DefaultConstructorMarker*/null)
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PrebidAdUnit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prebidAdType")
        this.nullableStringAdapter.toJson(writer, value_.adType)
        writer.name("prebidConfigId")
        this.nullableStringAdapter.toJson(writer, value_.adConfigId)
        writer.name("prebidAdSize")
        this.nullableStringAdapter.toJson(writer, value_.adSize)
        writer.name("prebid")
        this.booleanAdapter.toJson(writer, value_.prebidPreload)
        writer.name("prebidMinWidthPerc")
        this.nullableIntAdapter.toJson(writer, value_.minWidthPerc)
        writer.name("prebidMinHeightPerc")
        this.nullableIntAdapter.toJson(writer, value_.minHeightPerc)
        writer.name("prebidVASTTypes")
        this.listOfIntAdapter.toJson(writer, value_.vastTypes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PrebidAdUnit)"
}
