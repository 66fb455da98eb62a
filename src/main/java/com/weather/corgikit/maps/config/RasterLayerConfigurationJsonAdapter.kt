/*
 * Converts RasterLayerConfiguration objects to and from JSON objects. fromJson reads the seven
 * named properties in any order and keeps a bitmask of which defaultable ones were present. If all
 * of them were present, it calls the primary constructor directly; otherwise it calls a
 * reflectively found constructor that fills in the defaults. toJson writes all seven properties in
 * a fixed order. The reflected constructor is cached in a volatile field that all calls share.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.pangea.source.SunStencil
import java.lang.reflect.Constructor

public class RasterLayerConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RasterLayerConfiguration>() {
    /**
     * The order of these names fixes the index that selectName returns, and the when branches in
     * fromJson depend on those indexes, so reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "zIndex",
            "durationMinutes", "intervalMinutes", "timesOffsetMinute", "stencil", "productSet")

    /**
     * This single adapter reads and writes both productId and productSet.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * This single adapter serves zIndex, durationMinutes, intervalMinutes and timesOffsetMinute.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "zIndex")

    private val nullableSunStencilAdapter: JsonAdapter<SunStencil?> =
            moshi.adapter(SunStencil::class.java, emptySet(), "stencil")

    /**
     * Marked volatile so that a constructor found on one thread is visible to other threads;
     * concurrent first calls may each look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<RasterLayerConfiguration>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("RasterLayerConfiguration").append(')') }

    override fun fromJson(reader: JsonReader): RasterLayerConfiguration {
        var productId: String? = null
        // The zeros are placeholders only: when a property is absent, its mask bit stays set and
        // the constructor's default value replaces the zero.
        var zIndex: Int? = 0
        var durationMinutes: Int? = 0
        var intervalMinutes: Int? = 0
        var timesOffsetMinute: Int? = 0
        var stencil: SunStencil? = null
        var productSet: String? = null
        // Starts with every bit set; reading a defaultable property clears its own bit, with bits
        // 1 to 6 covering zIndex through productSet in option order. productId has no bit because
        // it is required.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productId", "productId", reader)
                }
                1 -> {
                    zIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zIndex",
                        "zIndex", reader)
                    // Clears bit 1 (0x2); each later branch clears the next bit up.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    durationMinutes = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("durationMinutes", "durationMinutes", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    intervalMinutes = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("intervalMinutes", "intervalMinutes", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    timesOffsetMinute = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("timesOffsetMinute", "timesOffsetMinute", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    // Unlike the other properties, a JSON null is kept here rather than rejected.
                    stencil = nullableSunStencilAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    productSet = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productSet", "productSet", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // An unknown name is skipped together with its value so the rest of the object
                    // can still be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This branch is taken only when all six bits were cleared: -1 with 0x7E removed is
        // 0xffffff81. For example, JSON that lacks only stencil leaves bit 5 (0x20) set, so the
        // mask is 0xffffffa1 and the else branch runs.
        if (mask == 0xffffff81.toInt()) {
            return RasterLayerConfiguration(
                productId = productId ?: throw Util.missingProperty("productId", "productId",
                    reader),
                zIndex = zIndex!!,
                durationMinutes = durationMinutes!!,
                intervalMinutes = intervalMinutes!!,
                timesOffsetMinute = timesOffsetMinute!!,
                stencil = stencil,
                productSet = productSet as String
            )
        } else {
            // This constructor takes the seven values, then an int mask and a marker argument;
            // each set bit in the mask makes that parameter take its Kotlin default instead of the
            // value passed in.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RasterLayerConfiguration> =
                this.constructorRef ?: RasterLayerConfiguration::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, SunStencil::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A missing productId still fails here. Placeholder zeros and nulls passed for absent
            // properties are discarded because their mask bits are set.
            return localConstructor.newInstance(
                productId ?: throw Util.missingProperty("productId", "productId", reader),
                zIndex, durationMinutes,
                intervalMinutes, timesOffsetMinute, stencil, productSet, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RasterLayerConfiguration?) {
        // A null value is rejected; callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("zIndex")
        intAdapter.toJson(writer, value.zIndex)
        writer.name("durationMinutes")
        intAdapter.toJson(writer, value.durationMinutes)
        writer.name("intervalMinutes")
        intAdapter.toJson(writer, value.intervalMinutes)
        writer.name("timesOffsetMinute")
        intAdapter.toJson(writer, value.timesOffsetMinute)
        writer.name("stencil")
        nullableSunStencilAdapter.toJson(writer, value.stencil)
        writer.name("productSet")
        stringAdapter.toJson(writer, value.productSet)
        writer.endObject()
    }
}
