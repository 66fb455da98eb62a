/*
 * Declares a Retrofit HTTP API for reading and saving a user's profile preferences and
 * allergy-tracker settings, with every call authenticated by a cookie string sent as the cookie
 * header. getService builds the implementation for a given root endpoint, using Gson for request
 * and response bodies and RxJava2 return types, so a request runs only when the returned Single or
 * Completable is subscribed.
 */
package com.weather.Weather.personalization.profile

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import java.util.concurrent.TimeUnit

interface ProfileService {

    /**
     * The GET has no body despite the declared content type; the response body is parsed by Gson
     * into ProfilePreferences, and a non-2xx response arrives as an error on the Single.
     */
    @Headers("content-type:text/plain")
    @GET("/p/preferences")
    fun getPreferences(@Header("cookie") cookie: String): Single<ProfilePreferences>

    /**
     * Gson serializes preferences into the JSON body, and the Completable completes only on a
     * successful response.
     */
    @Headers("content-type:application/json")
    @PUT("/p/preferences")
    fun savePreferences(@Header("cookie") cookie: String, @Body preferences: ProfilePreferences): Completable

    /**
     * Same contract as savePreferences, but it writes the allergy tracker under the settings path.
     */
    @Headers("content-type:application/json")
    @PUT("/p/settings/allergyTracker")
    fun saveAllergyTracker(@Header("cookie") cookie: String, @Body allergyTracker: AllergyTracker): Completable


    companion object {

        /**
         * Paths above start with a slash, so they resolve against the host of rootEndpoint and
         * drop any path it contains. Each call builds a new OkHttpClient and Retrofit, so callers
         * should keep the returned service rather than call this per request.
         */
        fun getService(rootEndpoint: String): ProfileService {
            LogUtil.d("ProfileService", LoggingMetaTags.TWC_UPS, "getService: rootEndpoint=%s", rootEndpoint)

            // Every request carries the SDK flag headers and disables caching.
            val retrofit = Retrofit.Builder()
                                   .baseUrl(rootEndpoint)
                                   .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                   .addConverterFactory(GsonConverterFactory.create())
                                   .client(OkHttpClient.Builder()
                                                       .connectTimeout(15, TimeUnit.SECONDS)
                                                       .readTimeout(15, TimeUnit.SECONDS)
                                                       .writeTimeout(15, TimeUnit.SECONDS)
                                                       .addNetworkInterceptor(Interceptor { chain ->
                                                           val request = chain.request().newBuilder()
                                                                              .addHeader("SDK-FLAG", "TRUE")
                                                                              .addHeader("SDK", "FLAG")
                                                                              .addHeader("Expires", "0")
                                                                              .addHeader("Pragma", "no-cache")
                                                                              .addHeader("Cache-Control", "no-cache, no-store, must-revalidate")
                                                                              .build()
                                                           // As a network interceptor this runs for each
                                                           // request sent over the wire, including redirects,
                                                           // with the 15-second connect, read and write limits
                                                           // set above.
                                                           chain.proceed(request)
                                                       })
                                                       .build())
                                   .build()

            return retrofit.create(ProfileService::class.java)
        }
    }
}
