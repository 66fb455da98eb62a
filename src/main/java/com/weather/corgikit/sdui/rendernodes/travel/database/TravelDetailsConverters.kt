/*
 * Lets Room store travel objects, dates and times as TEXT by converting them to JSON strings and
 * back with Moshi. A single Moshi instance has DateISO8601Adapter added, so DateISO8601 values use
 * that adapter wherever they appear. That instance builds one adapter per type when the class is
 * created, and each converter pair reuses it. Every pair maps null to null in both directions, so
 * only non-null values reach Moshi.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.FlightDestinationModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripModel
import com.weather.util.datetime.DateISO8601
import com.weather.util.serialization.DateISO8601Adapter

class TravelDetailsConverters {
    /**
     * Kotlin initializes properties in declaration order, so this must stay above the adapters
     * built from it.
     */
    private val moshi = Moshi.Builder()
        .add(DateISO8601Adapter())
        .build()
    private val timeAdapter = moshi.adapter(Time::class.java)
    private val dateISO8601Adapter = moshi.adapter(DateISO8601::class.java)
    private val flightDestinationModelAdapter = moshi.adapter(FlightDestinationModel::class.java)
    private val tripModelAdapter = moshi.adapter(TripModel::class.java)
    private val airportModelAdapter = moshi.adapter(AirportModel::class.java)
    /**
     * A List's element type is erased at runtime. Without this parameterized type, Moshi would not
     * know to decode each element as FlightDestinationModel.
     */
    private val flightDestinationModelListType = Types.newParameterizedType(
        List::class.java,
        FlightDestinationModel::class.java
    )
    private val flightDestinationModelListAdapter: JsonAdapter<List<FlightDestinationModel>> =
        moshi.adapter<List<FlightDestinationModel>>(flightDestinationModelListType)

    @TypeConverter
    fun fromFlightDestinationModel(flightDestination: FlightDestinationModel?): String? {
        return flightDestination?.let {
            flightDestinationModelAdapter.toJson(it)
        }
    }

    /**
     * Moshi's fromJson throws on malformed or mismatched JSON. A corrupt stored value therefore
     * fails the Room read instead of returning null.
     */
    @TypeConverter
    fun toFlightDestinationModel(flightDestinationString: String?): FlightDestinationModel? {
        return flightDestinationString?.let {
            flightDestinationModelAdapter.fromJson(it)
        }
    }

    @TypeConverter
    fun fromFlightDestinationModelList(list: List<FlightDestinationModel>?): String? {
        return list?.let {
            flightDestinationModelListAdapter.toJson(it)
        }
    }

    @TypeConverter
    fun toFlightDestinationModelList(listString: String?): List<FlightDestinationModel>? {
        return listString?.let { flightDestinationModelListAdapter.fromJson(it) }
    }

    @TypeConverter
    fun fromTripModel(tripModel: TripModel?): String? {
        return tripModel?.let {
            tripModelAdapter.toJson(it)
        }
    }

    @TypeConverter
    fun toTripModel(tripModelString: String?): TripModel? {
        return tripModelString?.let {
            tripModelAdapter.fromJson(tripModelString)
        }
    }

    /**
     * The column text is whatever DateISO8601Adapter writes as a JSON value. If that adapter's
     * format changes, rows written earlier must still parse.
     */
    @TypeConverter
    fun fromDateISO8601(dateISO8601: DateISO8601?): String? {
        return dateISO8601?.let {
            dateISO8601Adapter.toJson(it)
        }
    }

    @TypeConverter
    fun toDateISO8601(dateISO8601String: String?): DateISO8601? {
        return dateISO8601String?.let {
            dateISO8601Adapter.fromJson(it)
        }
    }

    @TypeConverter
    fun fromTime(time: Time?): String? {
        return time?.let {
            timeAdapter.toJson(it)
        }
    }

    @TypeConverter
    fun toTime(timeString: String?): Time? {
        return timeString?.let {
            timeAdapter.fromJson(it)
        }
    }

    /**
     * The stored JSON mirrors AirportModel's fields, so renaming or retyping them changes how
     * existing rows decode.
     */
    @TypeConverter
    fun fromAirportModel(airport: AirportModel?): String? {
        return airport?.let {
            airportModelAdapter.toJson(it)
        }
    }

    @TypeConverter
    fun toAirportModel(airportString: String?): AirportModel? {
        return airportString?.let {
            airportModelAdapter.fromJson(it)
        }
    }
}
