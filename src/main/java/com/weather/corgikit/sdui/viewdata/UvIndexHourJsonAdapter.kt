/*
 * Converts UvIndexHour to and from JSON objects with nine list fields, handing each list to an
 * element-typed adapter obtained from the Moshi instance once at construction. fromJson records in
 * a bitmask which fields arrived. When all nine are present it calls the plain constructor;
 * otherwise it reflectively calls the Kotlin defaults constructor with that mask, so absent fields
 * take their declared empty-list defaults. toJson writes every field in one fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

class UvIndexHourJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UvIndexHour>() {

    /**
     * Position in this list is the index selectName returns, so the order must match the when
     * branches 0 through 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dayInd", "uvDesc", "num",
        "fcstValidLocal", "dow", "uvIndexRaw", "fcstValid", "uvIndex", "uvWarning")

    /**
     * Shared by dayInd, uvDesc and dow.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "dayInd")

    /**
     * Shared by num and fcstValid; javaObjectType asks for boxed Integer elements, since a List
     * holds objects rather than primitive ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "num")

    private val immutableListOfDateISO8601Adapter: JsonAdapter<ImmutableList<DateISO8601>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, DateISO8601::class.java), emptySet(), "fcstValidLocal")

    private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(), "uvIndexRaw")

    /**
     * Shared by uvIndex and uvWarning.
     */
    private val immutableListOfIntAdapter: JsonAdapter<ImmutableList<Int>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Int::class.javaObjectType), emptySet(), "uvIndex")

    /**
     * Defaults constructor cached on the first object with missing fields; volatile so other
     * threads see the stored reference, and a race merely repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UvIndexHour>? = null

    override fun fromJson(reader: JsonReader): UvIndexHour {
        var dayInd: List<String>? = null
        var uvDesc: List<String>? = null
        var num: List<Int>? = null
        var fcstValidLocal: ImmutableList<DateISO8601>? = null
        var dow: List<String>? = null
        var uvIndexRaw: List<Double>? = null
        var fcstValid: List<Int>? = null
        var uvIndex: ImmutableList<Int>? = null
        var uvWarning: ImmutableList<Int>? = null
        // Starts with all bits set; bit n is cleared once the field at option index n is read, so
        // any bit still set marks a missing field.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dayInd = listOfStringAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of falling back to the default, because
                    // every property is non-null.
                    if (dayInd == null) throw Util.unexpectedNull("dayInd", "dayInd", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    uvDesc = listOfStringAdapter.fromJson(reader)
                    if (uvDesc == null) throw Util.unexpectedNull("uvDesc", "uvDesc", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    num = listOfIntAdapter.fromJson(reader)
                    if (num == null) throw Util.unexpectedNull("num", "num", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    fcstValidLocal = immutableListOfDateISO8601Adapter.fromJson(reader)
                    if (fcstValidLocal == null) throw Util.unexpectedNull("fcstValidLocal", "fcstValidLocal", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    dow = listOfStringAdapter.fromJson(reader)
                    if (dow == null) throw Util.unexpectedNull("dow", "dow", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    uvIndexRaw = listOfDoubleAdapter.fromJson(reader)
                    if (uvIndexRaw == null) throw Util.unexpectedNull("uvIndexRaw", "uvIndexRaw", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    fcstValid = listOfIntAdapter.fromJson(reader)
                    if (fcstValid == null) throw Util.unexpectedNull("fcstValid", "fcstValid", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    uvIndex = immutableListOfIntAdapter.fromJson(reader)
                    if (uvIndex == null) throw Util.unexpectedNull("uvIndex", "uvIndex", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    uvWarning = immutableListOfIntAdapter.fromJson(reader)
                    if (uvWarning == null) throw Util.unexpectedNull("uvWarning", "uvWarning", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value is discarded; unknown keys are therefore ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, meaning all nine fields were read.
        // Example: a body holding only dayInd and uvIndex clears bits 0 and 7, giving 0xffffff7e,
        // so the defaults path runs.
        return if (mask == 0xfffffe00.toInt()) {
            // The non-null assertions hold because each bit is cleared only after a non-null value
            // was stored in its variable.
            UvIndexHour(
                dayInd = dayInd!!,
                uvDesc = uvDesc!!,
                num = num!!,
                fcstValidLocal = fcstValidLocal!!,
                dow = dow!!,
                uvIndexRaw = uvIndexRaw!!,
                fcstValid = fcstValid!!,
                uvIndex = uvIndex!!,
                uvWarning = uvWarning!!
            )
        } else {
            // Parameter types mirror the nine properties, followed by the int mask and the marker
            // type Kotlin appends to a constructor that fills in default arguments.
            val localConstructor: Constructor<UvIndexHour> = this.constructorRef ?:
            UvIndexHour::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, List::class.java, ImmutableList::class.java,
                List::class.java, List::class.java, List::class.java, ImmutableList::class.java,
                ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Missing fields are passed as null; the constructor substitutes the declared empty
            // list for each parameter whose mask bit is still set, and the trailing null fills the
            // marker slot.
            localConstructor.newInstance(
                dayInd,
                uvDesc,
                num,
                fcstValidLocal,
                dow,
                uvIndexRaw,
                fcstValid,
                uvIndex,
                uvWarning,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UvIndexHour?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written on each call, empty lists included, in the same order as the
        // option names, so the output always has all nine keys.
        writer.beginObject()
        writer.name("dayInd")
        listOfStringAdapter.toJson(writer, value_.dayInd)
        writer.name("uvDesc")
        listOfStringAdapter.toJson(writer, value_.uvDesc)
        writer.name("num")
        listOfIntAdapter.toJson(writer, value_.num)
        writer.name("fcstValidLocal")
        immutableListOfDateISO8601Adapter.toJson(writer, value_.fcstValidLocal)
        writer.name("dow")
        listOfStringAdapter.toJson(writer, value_.dow)
        writer.name("uvIndexRaw")
        listOfDoubleAdapter.toJson(writer, value_.uvIndexRaw)
        writer.name("fcstValid")
        listOfIntAdapter.toJson(writer, value_.fcstValid)
        writer.name("uvIndex")
        immutableListOfIntAdapter.toJson(writer, value_.uvIndex)
        writer.name("uvWarning")
        immutableListOfIntAdapter.toJson(writer, value_.uvWarning)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(UvIndexHour)") }
}
