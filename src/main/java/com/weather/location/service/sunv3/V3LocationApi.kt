/*
 * Declares Retrofit calls for the v3 location near, point and search endpoints, and builds a
 * client for them. The point variants all use one path but look the location up by different query
 * keys: geocode, iataCode, icaoCode, locid or placeid. build adds a disk cache, a logging
 * interceptor and an interceptor that appends apiKey and format=json to the supplied OkHttp
 * builder. It then sets 30-second timeouts and hands the client to Retrofit with a Moshi
 * converter. Each call returns the raw Retrofit Response, leaving HTTP status checks to the
 * caller.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.Moshi
import com.weather.location.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.megabytes
import com.weather.util.net.HttpLogger
import com.weather.util.net.createInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/**
 * Retrofit service for the v3 location endpoints.
 */
@JvmSuppressWildcards
public interface V3LocationApi {
    @GET(value = "v3/location/near")
    public suspend fun near(
        @Query("geocode") geocode: String,
        @Query("product") product: String,
        @Query("subproduct") subproduct: String,
    ): Response<LocationNearResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for types sends
     * no locationType filter.
     */
    @GET(value = "v3/location/point")
    public suspend fun point(
        @Query("geocode") query: String,
        @Query("language") language: String,
        @Query("locationType") types: String?,
    ): Response<LocationPointResponse>

    @GET(value = "v3/location/point")
    public suspend fun pointByIataCode(
        @Query("iataCode") query: String,
        @Query("language") language: String,
        @Query("locationType") types: String?,
    ): Response<LocationPointResponse>

    @GET(value = "v3/location/point")
    public suspend fun pointByIcaoCode(
        @Query("icaoCode") query: String,
        @Query("language") language: String,
        @Query("locationType") types: String?,
    ): Response<LocationPointResponse>

    /**
     * Unlike the other point lookups, this one takes no locationType argument.
     */
    @GET(value = "v3/location/point")
    public suspend fun pointByLocationId(
        @Query("locid") query: String,
        @Query("language") language: String,
    ): Response<LocationPointResponse>

    /**
     * Extra request headers are supplied per call through this map.
     */
    @GET(value = "v3/location/point")
    public suspend fun pointByPlaceId(
        @Query("placeid") query: String,
        @Query("language") language: String,
        @Query("locationType") types: String?,
        @HeaderMap headers: Map<String, String>,
    ): Response<LocationPointResponse>

    /**
     * proximity defaults to null and is then left out of the URL, and types is required here,
     * unlike in the point calls; encoded = false makes Retrofit URL-encode the value.
     */
    @GET(value = "v3/location/search")
    public suspend fun search(
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("locationType", encoded = false) types: String,
        @Query("proximity") proximity: String? = null,
    ): Response<LocationSearchResponse>

    public companion object {
        public const val TAG = "V3LocationApi"
        // This gives ten megabytes of HTTP cache, kept in the locations subdirectory of the
        // cacheDir passed to build.
        private var cacheSize = 10L.megabytes
        private var dirName = "locations"

        // The OkHttp builder passed in is changed in place: a cache, two interceptors and timeouts
        // are set on it, so each call adds another pair of interceptors to that same builder.
        public fun build(
            cacheDir: File,
            baseUrl: HttpUrl,
            apiKey: String,
            logger: Logger,
            okHttpClientBuilder: OkHttpClient.Builder,
        ): V3LocationApi {
            val retrofitBuilder = Retrofit.Builder()

            val cacheWithApiKey = object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val original = chain.request()
                    val originalHttpUrl = original.url

                    // Because this runs for every request, no endpoint method declares apiKey or
                    // format itself, and they are appended after whatever query parameters the
                    // call already set.
                    val url = originalHttpUrl.newBuilder()
                        .addQueryParameter("apiKey", apiKey)
                        .addQueryParameter("format", "json")
                        .build()

                    // Request customization: append the API key and JSON format to the URL
                    val requestBuilder = original.newBuilder()
                        .url(url)

                    return chain.proceed(requestBuilder.build())
                }
            }

            // Interceptors run in the order they are added, so the logger runs first and receives
            // the request before apiKey and format are appended.
            okHttpClientBuilder
                .cache(Cache(File(cacheDir, dirName), cacheSize))
                .addInterceptor(
                    HttpLogger(logger, TAG, LoggingMetaTags.location).createInterceptor(
                        false
                    )
                )
                .addInterceptor(cacheWithApiKey)

            // Connect and read timeouts are both 30 seconds, and they replace any values already
            // on the passed builder.
            val okHttpClient = okHttpClientBuilder
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build()

            // No adapters are added to this Moshi instance, so each response type must be one
            // Moshi can handle by itself, such as a JsonClass-annotated class like
            // NearLocationSingle.
            val moshi = Moshi.Builder().build()

            val retrofit = retrofitBuilder
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()

            // Retrofit turns the annotated suspend methods into HTTP calls made through this
            // client and base URL.
            return retrofit.create(V3LocationApi::class.java)
        }
    }
}
