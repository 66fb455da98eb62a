/*
 * Converts TideForecastInstanceData to and from JSON objects with Moshi. The constructor fetches
 * one delegate adapter per value type from the supplied Moshi instance. fromJson matches each name
 * against a fixed options table and routes its value to the matching delegate, and toJson writes
 * every property back through the same delegates. No property is required, so a missing key simply
 * leaves that property null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TideForecastInstanceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<TideForecastInstanceData>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting a name would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adminDistrict", "adminDistrictCode", "countryCode", "latitude", "longitude", "stationId",
        "tidalStationName", "tideHighAnnualMax", "tideLowAnnualMin", "tidalForecast"
    )

    /**
     * One String? adapter serves all five text properties; the last argument is a property name
     * that Moshi uses when reporting errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            setOf(),
            "adminDistrict"
        )

    /**
     * Requests the boxed Double class so the adapter's type matches Double?; latitude and
     * longitude share it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(
            Double::class.javaObjectType,
            setOf(),
            "latitude"
        )

    /**
     * Likewise boxed, and shared by the annual maximum and minimum tide values.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            setOf(),
            "tideHighAnnualMax"
        )

    private val nullableTidalForecastDataAdapter: JsonAdapter<TidalForecastData?> =
        moshi.adapter<TidalForecastData?>(
            TidalForecastData::class.java,
            setOf(),
            "tidalForecast"
        )


    /**
     * Each local starts as null and changes only when its key appears, so an empty object {}
     * yields an instance with all ten properties null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TideForecastInstanceData {
        var adminDistrict: String? = null
        var adminDistrictCode: String? = null
        var countryCode: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var stationId: String? = null
        var tidalStationName: String? = null
        var tideHighAnnualMax: Int? = null
        var tideLowAnnualMin: Int? = null
        var tidalForecast: TidalForecastData? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the index in options for a known name, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> adminDistrict = nullableStringAdapter.fromJson(reader)
                1 -> adminDistrictCode = nullableStringAdapter.fromJson(reader)
                2 -> countryCode = nullableStringAdapter.fromJson(reader)
                3 -> latitude = nullableDoubleAdapter.fromJson(reader)
                4 -> longitude = nullableDoubleAdapter.fromJson(reader)
                5 -> stationId = nullableStringAdapter.fromJson(reader)
                6 -> tidalStationName = nullableStringAdapter.fromJson(reader)
                7 -> tideHighAnnualMax = nullableIntAdapter.fromJson(reader)
                8 -> tideLowAnnualMin = nullableIntAdapter.fromJson(reader)
                9 -> tidalForecast = nullableTidalForecastDataAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is consumed together with its whole value, nested objects
                    // included, so extra fields are ignored instead of breaking the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return TideForecastInstanceData(
            adminDistrict = adminDistrict,
            adminDistrictCode = adminDistrictCode,
            countryCode = countryCode,
            latitude = latitude,
            longitude = longitude,
            stationId = stationId,
            tidalStationName = tidalStationName,
            tideHighAnnualMax = tideHighAnnualMax,
            tideLowAnnualMin = tideLowAnnualMin,
            tidalForecast = tidalForecast
        )
    }

    /**
     * Writes all ten names in the same fixed order, passing null properties to the delegates as
     * null; a null top-level value throws, because this adapter is not null-safe by itself.
     */
    override fun toJson(writer: JsonWriter, value_: TideForecastInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("adminDistrict")
        nullableStringAdapter.toJson(writer, value_.adminDistrict)

        writer.name("adminDistrictCode")
        nullableStringAdapter.toJson(writer, value_.adminDistrictCode)

        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)

        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)

        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)


        writer.name("stationId")
        nullableStringAdapter.toJson(writer, value_.stationId)

        writer.name("tidalStationName")
        nullableStringAdapter.toJson(writer, value_.tidalStationName)

        writer.name("tideHighAnnualMax")
        nullableIntAdapter.toJson(writer, value_.tideHighAnnualMax)

        writer.name("tideLowAnnualMin")
        nullableIntAdapter.toJson(writer, value_.tideLowAnnualMin)

        writer.name("tidalForecast")
        nullableTidalForecastDataAdapter.toJson(writer, value_.tidalForecast)
        writer.endObject()
    }


    /**
     * The capacity 46 is exact: 21 characters for "GeneratedJsonAdapter(", 24 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("TideForecastInstanceData").append(')')
        }
    }


}
