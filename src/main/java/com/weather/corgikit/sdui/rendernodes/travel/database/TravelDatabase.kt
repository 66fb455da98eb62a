/*
 * Declares a Room database with four entity tables at schema version 14. It registers JSON type
 * converters for the whole database and exposes one DAO plus a factory that builds a database
 * instance.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.FlightDestinationModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripModel

@Database(
    entities = [
        TripDetailsModel::class,
        TripModel::class,
        FlightDestinationModel::class,
        AirportModel::class
    ],
    version = 14,
    exportSchema = true
)
@TypeConverters(value = [TravelDetailsConverters::class])
abstract class TravelDatabase : RoomDatabase() {
    abstract fun travelDetailsDao(): TravelDetailsDao

    companion object {
        private const val DB_NAME = "travel_details"
        fun instance(context: Context): TravelDatabase {
            // Each call builds a new instance. If the stored schema version has no migration path,
            // destructive fallback drops and recreates all tables, losing saved trips and
            // airports.
            return Room.databaseBuilder(
                context,
                TravelDatabase::class.java,
                DB_NAME
            ).fallbackToDestructiveMigration().build()
        }
    }
}
