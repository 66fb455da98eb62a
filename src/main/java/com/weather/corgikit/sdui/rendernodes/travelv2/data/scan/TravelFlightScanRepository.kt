/*
 * Contract for checking that a key exists and for scanning JPEG bytes into flights.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

interface TravelFlightScanRepository {
    suspend fun hasKey(): Boolean
    suspend fun scan(baseUrl: String, jpeg: ByteArray): Result<List<ScannedFlight>>
}
