/*
 * Bundles one device snapshot with location, barometer and network readings into a queue message,
 * stamped with the device id and its creation time.
 */
package com.weather.sensorkit.reporter.queue

import com.weather.eventqueue.QueueMessage
import com.weather.sensorkit.reporter.persistance.entities.BarometerData
import com.weather.sensorkit.reporter.persistance.entities.DeviceData
import com.weather.sensorkit.reporter.persistance.entities.LocationData
import com.weather.sensorkit.reporter.persistance.entities.NetworkData
import com.weather.sensorkit.reporter.persistance.prefs.UniqueId

class SensorMessage(val device: DeviceData,

                    val location: Array<LocationData>,

                    val barometer: Array<BarometerData>,

                    val network: Array<NetworkData>) : QueueMessage {

    /**
     * This is read once per message, so UniqueId.init must have run before construction.
     */
    val deviceId = UniqueId.getUniqueId() //creates and stores a device id if none exists yet

    val timestamp = System.currentTimeMillis()

}
