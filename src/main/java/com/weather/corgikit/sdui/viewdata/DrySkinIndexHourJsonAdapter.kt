/*
 * Reads and writes DrySkinIndexHour as a JSON object of seven list-valued properties through
 * Moshi. fromJson stores each known name's value in a local through a cached child adapter and
 * clears that property's bit in a mask. After the object closes, a fully cleared mask selects the
 * ordinary constructor; any missing property sends construction through Kotlin's default-arguments
 * constructor, which is found by reflection and cached in constructorRef. toJson writes the same
 * seven names in a fixed order through the same child adapters.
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

class DrySkinIndexHourJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DrySkinIndexHour>() {
    /**
     * The order here defines the index selectName returns, and index i is also mask bit i, so
     * reordering these names without changing the when branches and bits would mix up properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "fcstValid",
            "fcstValidLocal",
            "dayInd",
            "num",
            "dow",
            "drySkinIndex",
            "drySkinCategory",
        )
    /**
     * Shared by fcstValid and num, and the name passed is just the first property that uses it.
     * Int::class.javaObjectType makes the element type the boxed Integer that a Kotlin List<Int>
     * holds.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "fcstValid",
        )
    private val immutableListOfDateISO8601Adapter: JsonAdapter<ImmutableList<DateISO8601>> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, DateISO8601::class.java),
            emptySet(),
            "fcstValidLocal",
        )
    /**
     * Shared by dayInd and dow, the same way listOfIntAdapter is shared.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "dayInd",
        )
    private val immutableListOfIntAdapter: JsonAdapter<ImmutableList<Int>> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, Int::class.javaObjectType),
            emptySet(),
            "drySkinIndex",
        )
    private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(),
            "drySkinCategory",
        )

    @Volatile
    private var constructorRef: Constructor<DrySkinIndexHour>? = null

    /**
     * 38 is the exact length of GeneratedJsonAdapter(DrySkinIndexHour), so the builder never
     * grows.
     */
    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("DrySkinIndexHour").append(')') }

    override fun fromJson(reader: JsonReader): DrySkinIndexHour {
        return reader.run {
            var fcstValid: List<Int>? = null
            var fcstValidLocal: ImmutableList<DateISO8601>? = null
            var dayInd: List<String>? = null
            var num: List<Int>? = null
            var dow: List<String>? = null
            var drySkinIndex: ImmutableList<Int>? = null
            var drySkinCategory: ImmutableList<String>? = null
            // Starts with every bit set. Bits 0 through 6 stand for the seven properties in
            // options order, and each bit is cleared once its property is read. A repeated key is
            // read again and its later value replaces the earlier one; clearing an already cleared
            // bit changes nothing.
            var mask0 = 0.inv()
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown names are skipped together with their value, whatever its shape,
                        // so extra fields do not fail parsing.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // A null from the child adapter throws through Util.unexpectedNull instead
                        // of being stored, so a non-null local always means a value was read.
                        fcstValid =
                            listOfIntAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "fcstValid",
                                "fcstValid",
                                this,
                            )
                        mask0 = mask0 and 0x00000001.inv()
                    }
                    1 -> {
                        fcstValidLocal =
                            immutableListOfDateISO8601Adapter.fromJson(
                                this,
                            ) ?: throw Util.unexpectedNull(
                                "fcstValidLocal",
                                "fcstValidLocal",
                                this,
                            )
                        mask0 = mask0 and 0x00000002.inv()
                    }
                    2 -> {
                        dayInd =
                            listOfStringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "dayInd",
                                "dayInd",
                                this,
                            )
                        mask0 = mask0 and 0x00000004.inv()
                    }
                    3 -> {
                        num =
                            listOfIntAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "num",
                                "num",
                                this,
                            )
                        mask0 = mask0 and 0x00000008.inv()
                    }
                    4 -> {
                        dow =
                            listOfStringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "dow",
                                "dow",
                                this,
                            )
                        mask0 = mask0 and 0x00000010.inv()
                    }
                    5 -> {
                        drySkinIndex =
                            immutableListOfIntAdapter.fromJson(
                                this,
                            ) ?: throw Util.unexpectedNull(
                                "drySkinIndex",
                                "drySkinIndex",
                                this,
                            )
                        mask0 = mask0 and 0x00000020.inv()
                    }
                    6 -> {
                        drySkinCategory =
                            immutableListOfStringAdapter.fromJson(
                                this,
                            ) ?: throw Util.unexpectedNull(
                                "drySkinCategory",
                                "drySkinCategory",
                                this,
                            )
                        mask0 = mask0 and 0x00000040.inv()
                    }
                }
            }
            endObject()
            // -128 is -1 with its low seven bits cleared, so all seven properties were present and
            // the !! casts cannot fail. If only drySkinCategory was absent, bit 6 stays set and
            // mask0 is -64, which takes the else branch.
            return if (mask0 == -128) {
                DrySkinIndexHour(
                    fcstValid = fcstValid!!,
                    fcstValidLocal = fcstValidLocal!!,
                    dayInd = dayInd!!,
                    num = num!!,
                    dow = dow!!,
                    drySkinIndex = drySkinIndex!!,
                    drySkinCategory = drySkinCategory!!,
                )
            } else {
                // The synthetic constructor takes the seven properties, then the mask as an int,
                // then the marker type that sets its signature apart from the ordinary one. This
                // lookup runs only while constructorRef is null.
                val localConstructor: Constructor<DrySkinIndexHour> =
                    this@DrySkinIndexHourJsonAdapter.constructorRef
                        ?: DrySkinIndexHour::class.java.getDeclaredConstructor(
                            List::class.java,
                            ImmutableList::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            ImmutableList::class.java,
                            ImmutableList::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            this@DrySkinIndexHourJsonAdapter.constructorRef = it
                        }
                // Absent properties go in as null with their bits still set in mask0, which tells
                // the constructor to use each such parameter's declared default. The marker slot
                // gets null.
                localConstructor.newInstance(
                    fcstValid,
                    fcstValidLocal,
                    dayInd,
                    num,
                    dow,
                    drySkinIndex,
                    drySkinCategory,
                    mask0,
                    null,
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DrySkinIndexHour?,
    ) {
        // This method never writes a JSON null itself, so callers that may hold null must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Every property is written on each call, in the same order as options.
            beginObject()
            name("fcstValid")
            listOfIntAdapter.toJson(this, value_.fcstValid)
            name("fcstValidLocal")
            immutableListOfDateISO8601Adapter.toJson(this, value_.fcstValidLocal)
            name("dayInd")
            listOfStringAdapter.toJson(this, value_.dayInd)
            name("num")
            listOfIntAdapter.toJson(this, value_.num)
            name("dow")
            listOfStringAdapter.toJson(this, value_.dow)
            name("drySkinIndex")
            immutableListOfIntAdapter.toJson(this, value_.drySkinIndex)
            name("drySkinCategory")
            immutableListOfStringAdapter.toJson(this, value_.drySkinCategory)
            endObject()
        }
    }
}
