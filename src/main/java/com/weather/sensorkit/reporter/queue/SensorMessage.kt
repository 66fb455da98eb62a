package com.weather.sensorkit.reporter.queue

import com.weather.eventqueue.QueueMessage
import com.weather.sensorkit.reporter.persistance.entities.BarometerData
import com.weather.sensorkit.reporter.persistance.entities.DeviceData
import com.weather.sensorkit.reporter.persistance.entities.LocationData
import com.weather.sensorkit.reporter.persistance.entities.NetworkData
import com.weather.sensorkit.reporter.persistance.prefs.UniqueId

class SensorMessage(val device: DeviceData,

                    location: Array<LocationData>,

                    barometer: Array<BarometerData>,

                    network: Array<NetworkData>) : QueueMessage {

    /**
     * Building a message ensures a stored device id exists, so UniqueId.init must run before any
     * SensorMessage is created.
     */
    init {
        UniqueId.getUniqueId() //creates and stores a device id if none exists yet

        System.currentTimeMillis()
    }

}
