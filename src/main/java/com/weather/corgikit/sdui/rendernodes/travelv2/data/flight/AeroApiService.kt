/*
 * Declares a Retrofit client for two AeroAPI GET endpoints: flights for an ident between two
 * instants, and schedules for an airline and flight number between two dates. Each call sends the
 * API key in an x-apikey header and has its JSON decoded by Moshi into a response type. The
 * companion's build wires an OkHttp client with a logging interceptor and 30-second connect and
 * read timeouts into Retrofit, then returns the generated implementation. The methods are suspend
 * functions, so callers run them from coroutines.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.Moshi
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.net.HttpLogger
import com.weather.util.net.createInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AeroApiService {

    /**
     * Flights for [ident] between [start] and [end].
     */
    @GET("flights/{ident}")
    suspend fun getFlights(
        @Header("x-apikey") apiKey: String,
        @Path("ident") ident: String,
        @Query("start") start: String,
        @Query("end") end: String,
    ): AeroApiFlightsResponse

    /**
     * Scheduled flights on [airline]/[flightNumber] between [startDate] and [endDate],
     * fetching at most [maxPages] pages.
     */
    @GET("schedules/{start}/{end}")
    suspend fun getSchedules(
        @Header("x-apikey") apiKey: String,
        @Path("start") startDate: String,
        @Path("end") endDate: String,
        @Query("airline") airline: String,
        @Query("flight_number") flightNumber: String,
        @Query("max_pages") maxPages: Int,
    ): AeroApiSchedulesResponse

    companion object {
        const val HOST = "https://aeroapi.flightaware.com/aeroapi/"

        /**
         * baseUrl defaults to HOST; Retrofit rejects a base URL without a trailing slash, and that
         * slash keeps relative paths such as "flights/{ident}" under the aeroapi segment.
         */
        fun build(logger: Logger, baseUrl: String = HOST): AeroApiService {
            val httpLogger = HttpLogger(
                logger = logger,
                logTag = "AeroApiService",
                logMetaTags = LoggingMetaTags.general,
            )

            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(
                    httpLogger.createInterceptor(
                        debug = false,
                    ),
                )
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .build()
                .create(AeroApiService::class.java)
        }

        const val TAG = "AeroApiService"
    }
}
