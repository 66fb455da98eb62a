package com.weather.b2c.mobile.flagshipdata.repository

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * All three fetches return nullable results, so callers must handle null alongside the decoded
 * value or list.
 */
interface WeatherRepository {
    /**
     * Fetches a single [WeatherData] object from the backend.
     *
     * @param viewDataName The name of the view data to fetch
     * @param params A map of key-value pairs used as query parameters for the request
     */
    suspend fun <T : WeatherData> fetch(
        serializer: KSerializer<T>,
        viewDataName: String,
        params: Map<String, String>,
    ): T?

    /**
     * This method returns a list of WeatherData from the backend
     */
    suspend fun <T : WeatherData> fetchList(
        serializer: KSerializer<T>,
        viewDataName: String,
        params: Map<String, String>,
    ): List<T>?

    /**
     * Fetches the raw JSON string from the backend
     */
    suspend fun fetchRawJson(
        viewDataName: String,
        params: Map<String, String>,
    ): String
}

/**
 * Reified convenience method for when the KSerializer is not needed
 */
suspend inline fun <reified T : WeatherData> WeatherRepository.fetch(
    viewDataName: String,
    params: Map<String, String>,
): T? {
    // serializer() resolves a KSerializer for T at the call site; it throws at runtime if T has no
    // serializer.
    return fetch(serializer(), viewDataName, params)
}

suspend inline fun <reified T : WeatherData> WeatherRepository.fetchList(
    viewDataName: String,
    params: Map<String, String>,
): List<T>? {
    // The resolved serializer is for the element type T, not for List<T>.
    return fetchList(serializer(), viewDataName, params)
}
