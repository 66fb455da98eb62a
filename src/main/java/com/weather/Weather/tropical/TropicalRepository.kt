/*
 * Declares the Retrofit endpoints for current storm positions and projected storm paths, and holds
 * the single shared service that implements them. The service is built in the companion with
 * RxJava2 call adapters, Gson conversion and an OkHttp client using 15-second timeouts. Every
 * request passes through two interceptors. The network one adds a gzip Accept-Encoding header. The
 * application one appends language, units and apiKey query parameters to the URL.
 */
package com.weather.Weather.tropical

import com.google.gson.GsonBuilder
import com.weather.Weather.tropical.poko.TropicalCurrentPosition
import com.weather.Weather.tropical.poko.TropicalProjectedPath
import com.weather.dal2.TwcDataServer
import com.weather.util.DataUnits
import com.weather.util.device.LocaleUtil
import io.reactivex.Observable
import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Interface to define endpoints for the [TropicalRepository] service.
 * Then it use [Retrofit] to interact with them.
 */
interface TropicalRepository {
    companion object {
        /**
         * The key is read once, when the companion is initialized, and reused for every request
         * after that.
         */
        private val API_KEY = TwcDataServer.getV3ApiKey()

        /**
         * Built on first access to the companion and then shared, so all callers use one client
         * and its connection pool.
         */
        val service: TropicalRepository = Retrofit.Builder().run {
            baseUrl("https://api.skycast.example/v2/tropical/")
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))

            client(
                    OkHttpClient.Builder().run {
                        connectTimeout(15, SECONDS)
                        readTimeout(15, SECONDS)
                        writeTimeout(15, SECONDS)
                        addNetworkInterceptor { chain ->
                            chain.proceed(chain.request()
                                    .newBuilder()
                                    .addHeader("Accept-Encoding", "gzip")
                                    .build())
                        }
                        // The locale and unit type are read on each request, so a change in
                        // settings affects the next call. For example, a projectedpath call ends
                        // up with its fixed query, stormId, language, units and apiKey.
                        addInterceptor { chain ->
                            chain.proceed(chain.request()
                                    .run {
                                        val urlNew = url()
                                                .newBuilder()
                                                .addQueryParameter("language", LocaleUtil.getFormattedLocale("-"))
                                                .addQueryParameter("units", DataUnits.getCurrentUnitType().unitValue)
                                                .addQueryParameter("apiKey", API_KEY)
                                                .build()

                                        newBuilder().url(urlNew).build()
                                    })
                        }

                        build()
                    })

            build()
        }.create(TropicalRepository::class.java)
    }

    /**
     * Combined with the base URL, this resolves to ".../v2/tropical/currentposition" with the
     * fixed query parameters followed by those the interceptor adds.
     */
    @GET("currentposition?source=default&basin=all&format=json&nautical=false")
    fun getStormsCurrentPosition(): Observable<TropicalCurrentPosition>

    @GET("projectedpath?format=json&nautical=false")
    fun getProjectedPath(@Query("stormId") stormId: String): Observable<TropicalProjectedPath>
}
