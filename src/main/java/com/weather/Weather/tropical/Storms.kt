package com.weather.Weather.tropical

import com.weather.pangea.geom.LatLng

/**
 * The active storms, as posted on the data bus after each refresh of [StormDataManager].
 */
class Storms(private val stormDataList: List<StormData>) {

    fun getDataFor(stormId: String): StormData? = stormDataList.firstOrNull { it.stormId == stormId }

    /**
     * The ids of the storms that have a position, the nearest to [latLng] first.
     */
    fun getStormIdsOrderedByNearest(latLng: LatLng): List<String> =
        stormDataList
            .filter { it.lat != null && it.lng != null }
            .sortedBy { distanceSquared(latLng, it.lat!!, it.lng!!) }
            .map { it.stormId }

    /** An equirectangular approximation: enough to order storms by distance. */
    private fun distanceSquared(latLng: LatLng, lat: Double, lng: Double): Double {
        val x = Math.toRadians(Math.IEEEremainder(lng - latLng.longitude, 360.0)) * Math.cos(Math.toRadians((lat + latLng.latitude) / 2))
        val y = Math.toRadians(lat - latLng.latitude)
        return x * x + y * y
    }

    override fun toString(): String = "Storms(${stormDataList.map { it.stormId }})"
}
