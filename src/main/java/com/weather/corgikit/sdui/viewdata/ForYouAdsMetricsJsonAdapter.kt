/*
 * Converts ForYouAdsMetrics to and from a JSON object with three nullable string keys, using one
 * shared Moshi string adapter for every field. While reading, fromJson records in a bitmask which
 * keys appeared. If all three are present, it calls the normal constructor. Otherwise it calls the
 * defaults-aware constructor, which is found by reflection once and then cached in a volatile
 * field. toJson hands every field, null or not, to the string adapter under its key.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ForYouAdsMetricsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForYouAdsMetrics>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adconfigid", "adzone",
        "pagecode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "adconfigid")

    @Volatile
    private var constructorRef: Constructor<ForYouAdsMetrics>? = null

    public override fun fromJson(reader: JsonReader): ForYouAdsMetrics {
        var adconfigid: String? = null
        var adzone: String? = null
        var pagecode: String? = null
        // Every bit starts set, and reading a key clears its bit, so any bit still set marks a
        // field that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of causing an
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    adconfigid = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    adzone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    pagecode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // This value has only the low three bits cleared, meaning all keys were read. For example,
        // with only adzone present the mask is 0xFFFFFFFD, so the code takes the defaults path.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return ForYouAdsMetrics(
                adconfigid = adconfigid,
                adzone = adzone,
                pagecode = pagecode,
            )
        } else {
            // Concurrent first calls may each do the lookup, but they all find the same
            // constructor, so the cache just keeps the last one.
            val localConstructor: Constructor<ForYouAdsMetrics> = this.constructorRef ?:
            ForYouAdsMetrics::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells this constructor which parameters to replace with their declared
            // defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                adconfigid,
                adzone,
                pagecode,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ForYouAdsMetrics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adconfigid")
        // Null fields are passed to the string adapter instead of being skipped here.
        this.nullableStringAdapter.toJson(writer, value_.adconfigid)
        writer.name("adzone")
        this.nullableStringAdapter.toJson(writer, value_.adzone)
        writer.name("pagecode")
        this.nullableStringAdapter.toJson(writer, value_.pagecode)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ForYouAdsMetrics").append(')')
        }
}
