package com.weather.sensorkit.reporter.persistance.entities

import com.weather.sensorkit.reporter.persistance.SensorEventDAO
import com.weather.sensorkit.reporter.persistance.SensorsDatabaseProvider

// Id counters continue from the highest ids already stored in the database.
internal object IdGenerators {
    /**
     * First use opens the database and runs three queries, so SensorsDatabaseProvider.init must
     * already have been called.
     */
    private val dao: SensorEventDAO = SensorsDatabaseProvider.DB.dao
    val location = IdGenerator(dao.lastLocationId() ?: 0)
    val barometer = IdGenerator(dao.lastBarometerId() ?: 0)
    val network = IdGenerator(dao.lastNetworkId() ?: 0)

    class IdGenerator(startId: Int) {

        @Volatile
        private var nextId = startId
        // Before any call this is startId.
        @Volatile
        var lastId = startId
            private set

        // Increments before returning: with 5 as the highest stored id the first call returns 6,
        // and an empty table gives 1.
        fun getNextId(): Int {
            ++nextId
            lastId = nextId
            return nextId
        }
    }
}
