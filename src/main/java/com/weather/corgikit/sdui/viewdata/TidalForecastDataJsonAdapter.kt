/*
 * Reads and writes TidalForecastData JSON through Moshi. fromJson records in a bitmask which of
 * the six keys appeared. When all six appeared, it calls the primary constructor; otherwise it
 * calls the Kotlin default-argument constructor by reflection, so missing properties get their
 * declared empty-list defaults instead of null. That constructor is looked up once and cached in a
 * volatile field shared by every call. toJson writes all six keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Constructor

class TidalForecastDataJsonAdapter(moshi: Moshi) : JsonAdapter<TidalForecastData>() {
    /**
     * Indexes 0 to 5 match the when branches and the mask bits 0x1 through 0x20 in that order.
     */
    private val options = JsonReader.Options.of(
        "predictionType", "tideHeight", "tideId", "tideType", "validTimeLocal", "validTimeUtc",
    )
    /**
     * predictionType and tideType share this adapter, and both time lists share the DateISO8601
     * one; the boxed Double and Int element types let list entries be null.
     */
    private val nullableImmutableListOfNullableStringAdapter = moshi
        .adapter<ImmutableList<String?>?>(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "predictionType")
    private val nullableImmutableListOfNullableDoubleAdapter = moshi
        .adapter<ImmutableList<Double?>?>(Types.newParameterizedType(ImmutableList::class.java, Double::class.javaObjectType), emptySet(), "tideHeight")
    private val nullableImmutableListOfNullableIntAdapter = moshi
        .adapter<ImmutableList<Int?>?>(Types.newParameterizedType(ImmutableList::class.java, Int::class.javaObjectType), emptySet(), "tideId")
    private val nullableImmutableListOfNullableDateISO8601Adapter = moshi
        .adapter<ImmutableList<DateISO8601?>?>(Types.newParameterizedType(ImmutableList::class.java, DateISO8601::class.java), emptySet(), "validTimeLocal")

    /**
     * Marked volatile so a constructor cached by one thread is seen by others; if two threads
     * race, both look up the same constructor and either write is fine.
     */
    @Volatile
    private var constructorRef: Constructor<TidalForecastData>? = null

    override fun toString() = "GeneratedJsonAdapter(TidalForecastData)"

    override fun fromJson(reader: JsonReader): TidalForecastData {
        var predictionType: ImmutableList<String?>? = null
        var tideHeight: ImmutableList<Double?>? = null
        var tideId: ImmutableList<Int?>? = null
        var tideType: ImmutableList<String?>? = null
        var validTimeLocal: ImmutableList<DateISO8601?>? = null
        var validTimeUtc: ImmutableList<DateISO8601?>? = null
        // Each cleared bit marks a field that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    predictionType = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // stays null instead of taking the default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    tideHeight = nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    tideId = nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    tideType = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    validTimeLocal = nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    validTimeUtc = nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values and leave the mask
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with its low six bits cleared, meaning every key was seen. For example,
        // with only tideHeight and tideId present, the mask is -1 & ~0x2 & ~0x4 = 0xfffffff9,
        // which does not match, so the reflective branch runs.
        if (mask == 0xffffffc0.toInt()) {
            return TidalForecastData(
                predictionType = predictionType,
                tideHeight = tideHeight,
                tideId = tideId,
                tideType = tideType,
                validTimeLocal = validTimeLocal,
                validTimeUtc = validTimeUtc,
            )
        } else {
            // The parameter list must match the property types and order, followed by the Int mask
            // and the marker type that Kotlin's default-argument constructor takes.
            val constructor = constructorRef ?: TidalForecastData::class.java.getDeclaredConstructor(
                ImmutableList::class.java,
                ImmutableList::class.java,
                ImmutableList::class.java,
                ImmutableList::class.java,
                ImmutableList::class.java,
                ImmutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Each set bit in the mask makes the constructor use that property's default; a
            // missing predictionType keeps bit 0x1 set and gets persistentListOf(). The final null
            // fills the marker parameter.
            return constructor.newInstance(
                predictionType,
                tideHeight,
                tideId,
                tideType,
                validTimeLocal,
                validTimeUtc,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TidalForecastData?) {
        // A null root throws; wrap the adapter with nullSafe() to accept one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written in options order; null lists are passed to the element
        // adapters rather than skipped here.
        writer.beginObject()
        writer.name("predictionType")
        nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.predictionType)
        writer.name("tideHeight")
        nullableImmutableListOfNullableDoubleAdapter.toJson(writer, value_.tideHeight)
        writer.name("tideId")
        nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.tideId)
        writer.name("tideType")
        nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.tideType)
        writer.name("validTimeLocal")
        nullableImmutableListOfNullableDateISO8601Adapter.toJson(writer, value_.validTimeLocal)
        writer.name("validTimeUtc")
        nullableImmutableListOfNullableDateISO8601Adapter.toJson(writer, value_.validTimeUtc)
        writer.endObject()
    }
}
