/*
 * Converts FifteenDayAirportWeatherHourlyForecast to and from a JSON object with six keys, using
 * one Moshi adapter per property, all obtained once in the constructor. fromJson walks the object
 * and stores each known key's value in a local. It also records in a bitmask which of the five
 * list and supplement properties were present. When all five were seen it calls the primary
 * constructor directly; otherwise it reflectively calls the Kotlin default-arguments constructor
 * with that mask and caches it in constructorRef. toJson writes every property in a fixed order.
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

class FifteenDayAirportWeatherHourlyForecastJsonAdapter(moshi: Moshi) :
    JsonAdapter<FifteenDayAirportWeatherHourlyForecast>() {
    /**
     * Filled on the first fromJson call that needs the default-arguments constructor and reused
     * afterwards. Volatile makes a stored value visible to other threads; two first calls running
     * together may each look it up and store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<FifteenDayAirportWeatherHourlyForecast>? = null

    /**
     * selectName returns a key's position in this list, so this order fixes the case numbers 0 to
     * 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icaoCode", "validTimeUtc", "validTimeLocal", "indexValue", "indexCategory",
        "supplement",
    )

    /**
     * The last argument is the property name Moshi uses in its error messages for this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "icaoCode",
    )

    /**
     * Long::class.javaObjectType gives the boxed java.lang.Long, because a primitive cannot be a
     * type argument; the list elements can therefore be null.
     */
    private val nullableImmutableListOfNullableLongAdapter:
        JsonAdapter<ImmutableList<Long?>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableList::class.java,
            Long::class.javaObjectType,
        ),
        emptySet(),
        "validTimeUtc",
    )

    private val nullableImmutableListOfNullableDateISO8601Adapter:
        JsonAdapter<ImmutableList<DateISO8601?>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableList::class.java,
            DateISO8601::class.java,
        ),
        emptySet(),
        "validTimeLocal",
    )

    private val nullableImmutableListOfNullableIntAdapter: JsonAdapter<ImmutableList<Int?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "indexValue",
        )

    private val nullableImmutableListOfNullableStringAdapter: JsonAdapter<ImmutableList<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "indexCategory",
        )

    private val nullableSupplementAdapter: JsonAdapter<Supplement?> = moshi.adapter(
        Supplement::class.java,
        emptySet(),
        "supplement",
    )

    /**
     * The capacity 60 is the exact length of the result: 21 characters for the prefix, 38 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("FifteenDayAirportWeatherHourlyForecast").append(')')
    }

    override fun fromJson(reader: JsonReader): FifteenDayAirportWeatherHourlyForecast {
        // Each local stays null unless its key appears; a repeated key overwrites the earlier
        // value and clears the same bit again.
        var icaoCode: String? = null
        var validTimeUtc: ImmutableList<Long?>? = null
        var validTimeLocal: ImmutableList<DateISO8601?>? = null
        var indexValue: ImmutableList<Int?>? = null
        var indexCategory: ImmutableList<String?>? = null
        var supplement: Supplement? = null
        // Bits 1-5 are cleared for each defaulted property present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key has its name and its whole value skipped, nested or not, so
                    // reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // icaoCode clears no bit, so its presence never changes which constructor is
                    // used.
                    icaoCode = this.nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    validTimeUtc = this.nullableImmutableListOfNullableLongAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed on as null rather than replaced by a default.
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    validTimeLocal =
                        this.nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    indexValue =
                        this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    indexCategory =
                        this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    supplement = nullableSupplementAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 to 5 (value 62) cleared is -63, meaning all five tracked keys were read.
        // Example: if only validTimeUtc and supplement are present, -1 & ~2 & ~0x20 = -35, so the
        // reflective path runs with bits 2, 3 and 4 still set.
        if (mask0 == -63) {
            // The casts only change the static element type; because of erasure no list element is
            // checked here.
            return FifteenDayAirportWeatherHourlyForecast(
                icaoCode,
                (validTimeUtc as ImmutableList<Long>?),
                (validTimeLocal as ImmutableList<DateISO8601>?),
                (indexValue as ImmutableList<Int>?),
                (indexCategory as ImmutableList<String>?),
                supplement,
            )
        }
        // Some properties were absent: use the synthetic constructor that applies defaults.
        val localConstructor: Constructor<FifteenDayAirportWeatherHourlyForecast> =
            this.constructorRef
                ?: FifteenDayAirportWeatherHourlyForecast::class.java.getDeclaredConstructor(
                    String::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    Supplement::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Kotlin's default-arguments constructor takes the mask after the real parameters,
        // followed by a marker passed as null. A set bit makes it use that parameter's default
        // instead of the passed value, so the unread null locals are ignored.
        return localConstructor.newInstance(
            icaoCode,
            validTimeUtc,
            validTimeLocal,
            indexValue,
            indexCategory,
            supplement,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FifteenDayAirportWeatherHourlyForecast?) {
        // A null value is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // All six names are written in the order of options; whether a name with a null value
        // appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("icaoCode")
        this.nullableStringAdapter.toJson(writer, value_.icaoCode)

        writer.name("validTimeUtc")
        this.nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.validTimeUtc)

        writer.name("validTimeLocal")
        this.nullableImmutableListOfNullableDateISO8601Adapter.toJson(
            writer,
            value_.validTimeLocal,
        )

        writer.name("indexValue")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.indexValue)

        writer.name("indexCategory")
        this.nullableImmutableListOfNullableStringAdapter.toJson(
            writer,
            value_.indexCategory,
        )

        writer.name("supplement")
        this.nullableSupplementAdapter.toJson(writer, value_.supplement)

        writer.endObject()
    }
}
