package com.weather.beaconkit

/**
 * A destination of beacons (e.g. LocalyticsEndPointService): it sends each kind of [Beacon] and
 * says how it went.
 */
interface EndPointService {
    fun sendEventBeacon(beacon: EventBeacon): BeaconResult
    fun sendDimensionBeacon(beacon: DimensionBeacon): BeaconResult
    fun sendScreenBeacon(beacon: ScreenBeacon): BeaconResult
    fun sendProfileBeacon(beacon: ProfileBeacon): BeaconResult
    fun sendProfileIncrementBeacon(beacon: ProfileIncrementBeacon): BeaconResult

    /**
     * The value an event attribute takes when its dynamic value is not set.
     */
    fun getEventBeaconDefaultValue(): Any
}
