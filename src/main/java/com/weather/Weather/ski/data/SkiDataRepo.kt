/*
 * Fetches ski location and ski condition data from a REST service through a Retrofit interface
 * backed by an OkHttp client with a disk cache. Every request gets the api key added as a query
 * parameter, network responses are rewritten to be cacheable, and logging is optional. Public
 * methods return RxJava Singles, and the ski data call takes its units and language from the
 * repo's unit and locale fields.
 */
package com.weather.Weather.ski.data

import com.weather.Weather.ski.data.model.V3AggSkiConditions
import com.weather.Weather.ski.data.model.V3AggSkiData
import com.weather.Weather.ski.data.model.V3AggSkiLocationNear
import com.weather.baselib.util.units.UnitType
import io.reactivex.Single
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Query
import java.io.File
import java.util.Locale

class SkiDataRepo(
        private val apiKey: String,
        private val cacheDir: File,
        baseUrl: String = "https://api.weather.com",
        private val cacheSizeInByte: Long = 50_000,
        loggingEnabled: Boolean = false
) {
    companion object {

        private var repoInstance: SkiDataRepo? = null
        /**
         * The shared repo is created on the first call only; later calls ignore their arguments
         * and return that first instance with its original apiKey and cacheDir.
         */
        fun getInstance(apiKey: String, cacheDir: File) : SkiDataRepo {
            if (repoInstance == null) {
                repoInstance = newSkiDataRepo(apiKey, cacheDir)
            }
            return repoInstance ?: throw NullPointerException()
        }

        fun newSkiDataRepo(apiKey: String, cacheDir: File) : SkiDataRepo {
            // Repos built here always log, and the cache keeps its default size of 50,000 bytes.
            return SkiDataRepo(apiKey, cacheDir, "https://api.weather.com", loggingEnabled = true)
        }
    }
    /**
     * These are private and never reassigned, so every ski data request sends en_US as language
     * and ENGLISH's unitValue.
     */
    private var locale: Locale = Locale.US
    private var unit: UnitType = UnitType.ENGLISH

    private interface SkiApi {
        /**
         * Lets the cache answer location lookups with stored data up to 1209600 s, which is 14
         * days, old.
         */
        @Headers("Cache-Control: max-age=1209600")
        @GET("v3/aggcommon/v3-location-near?format=json&product=ski")
        fun getV3AggSkiLocationNear(@Query("geocode") geocodeStr: String): Single<V3AggSkiLocationNear>

        @GET("v3/aggcommon/v3-wx-skiconditions?format=json")
        fun getV3AggSkiConditions(
                @HeaderMap headerMap: Map<String, String>,
                @Query("skis") skiIdsStr: String,
                @Query("units") unit: String,
                @Query("language") language: String)
        : Single<List<V3AggSkiConditions>>

        @Headers("Cache-Control: max-age=3600")
        @GET("v3/aggcommon/v3-wx-skiconditions;v3-wx-observations-current;v3-wx-forecast-daily-5day?format=json")
        fun getV3AggSkiData(
                @HeaderMap headerMap: Map<String, String>,
                @Query("ski") skiId: String,
                @Query("units") unit: String,
                @Query("language") language: String)
        : Single<V3AggSkiData>
    }

    private val repo : SkiApi = Retrofit.Builder()
                                    .baseUrl(baseUrl)
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .client(okHttpClient(loggingEnabled))
                                    .build()
                                    .create(SkiApi::class.java)


    fun getV3AggSkiLocationNear(geocode: String): Single<V3AggSkiLocationNear>
    = repo.getV3AggSkiLocationNear(geocode)
            .doOnSuccess {
                // check throws IllegalStateException inside doOnSuccess, so a response without
                // v3LocationNear reaches subscribers as an error, not a success.
                check(it.v3LocationNear != null) {
                    "v3LocationNear location data is null!"
                }
            }


    fun getV3AggSkiConditions(forceNetwork: Boolean, geocode: String)
    = getV3AggSkiLocationNear(geocode)
            .flatMap<List<V3AggSkiConditions>> {
                it.v3LocationNear!!.skiIdsToString()
                throw NullPointerException()
            }


    fun getV3AggSkiData(forceNetwork: Boolean, skiId: Int)
            = getV3AggSkiData(forceNetwork = forceNetwork, skiId = skiId.toString(), unit = unit.unitValue, locale = locale.toString())

    private fun getV3AggSkiData(forceNetwork: Boolean = false, skiId: String, unit: String, locale: String)
            = repo.getV3AggSkiData(
            headerMap = mapOf("Cache-Control" to "max-age=" + if (forceNetwork) 0 else 3600),
            skiId = skiId,
            unit = unit,
            language = locale)

    private fun okHttpClient(loggingEnabled: Boolean) : OkHttpClient {
        // ApiKeyInterceptor is an application interceptor, so the key is already in the URL when
        // the network interceptors and the cache see it; RewriteResponse runs on network
        // responses, so stored entries carry max-age 2592000 s, which is 30 days.
        val builder = OkHttpClient.Builder()
                .cache(Cache(File(cacheDir.absolutePath), cacheSizeInByte))
                .addInterceptor(ApiKeyInterceptor(apiKey))
                .addNetworkInterceptor(RewriteResponse(2592000))
        if (loggingEnabled) {
            // LOGGING is added after RewriteResponse, so it runs inside it and prints the response
            // headers before they are rewritten.
            builder.addNetworkInterceptor(LOGGING)
        }
        return builder.build()
    }

}
