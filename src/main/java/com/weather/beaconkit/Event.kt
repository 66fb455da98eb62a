package com.weather.beaconkit

/**
 * An app event ("Hourly Summary", "Beacons.Alert Set", ...) and the beacons it fires: sending it
 * through [BeaconService.sendBeacons] sends each of [beaconConfigs]. An event with none is
 * disabled.
 */
class Event(val name: String, val beaconConfigs: Set<BeaconConfig>) {
    override fun toString(): String = "Event($name, $beaconConfigs)"
}
