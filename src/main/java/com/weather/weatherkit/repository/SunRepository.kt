/*
 * Declares suspending network fetches: one call for a collection of products, one per product with
 * today's date, and a place lookup by id and language.
 */
package com.weather.weatherkit.repository

import com.weather.weatherkit.Product
import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import kotlinx.datetime.LocalDate

interface SunRepository {
    suspend fun fetchAggregate(
        request: Request,
        environment: Weather.Environment,
        apiKey: String,
        products: Collection<Product>,
    ): SunAggregateFetchResult
    suspend fun fetchAtomic(product: Product,request: Request, environment: Weather.Environment, apiKey: String, today: LocalDate): SunAtomicFetchResult
    /**
     * The result is nullable, so callers must handle a missing point.
     */
    suspend fun fetchLocationPoint(placeId: String, language: String, environment: Weather.Environment, apiKey: String): String?
}
