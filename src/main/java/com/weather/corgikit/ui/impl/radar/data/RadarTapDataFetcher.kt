/*
 * Declares suspend lookups that return Result: NWS alerts and insights at a latitude and
 * longitude, and tropical storm data with no coordinate.
 */
package com.weather.corgikit.ui.impl.radar.data

import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.b2c.mobile.flagshipdata.data.client.TropicalBentoCard

interface RadarTapDataFetcher {
    suspend fun fetchNWSAlert(lat: Double, lng: Double): Result<NWSAlert>
    suspend fun fetchInsights(lat: Double, lng: Double): Result<Insights>
    suspend fun fetchTropicalStorms(): Result<TropicalBentoCard>
}
