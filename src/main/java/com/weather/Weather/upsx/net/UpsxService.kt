package com.weather.Weather.upsx.net

import androidx.annotation.VisibleForTesting

import com.google.gson.GsonBuilder
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.net.cookie.AddCookieInterceptor
import com.weather.Weather.upsx.net.cookie.CookieStore
import com.weather.Weather.upsx.net.cookie.ReceiveCookieInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * UPSX routes are different in the three expected environments (debug, staging, release) only. This class is just to provide an entry point.
 *
 * Only the UpsxEndpoints should be shared/observed outside of this class api. Things like the url and other routes and details are meant to be handled at this layer.
 */
class UpsxService {
    val dev = "https://dev-api.example"
    val staging = "https://stage-api.example"
    val release = "https://api.example"

    /**
     * Production entry point, always built against the release url with cookie handling and 15 s
     * timeouts.
     */
    fun getService(cookieStore: CookieStore): UpsxEndpoints {
        val okHttpBuilder = OkHttpClient.Builder().connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        // OkHttp runs interceptors in the order added for requests and in reverse order for
        // responses.
        okHttpBuilder.interceptors().add(ReceiveCookieInterceptor(cookieStore))
        okHttpBuilder.interceptors().add(AddCookieInterceptor(cookieStore))

        // Added after the cookie interceptors, so it sits nearer the network than they do.
        okHttpBuilder.interceptors().add(ExceptionWrappingInterceptor())

        val loggingInterceptor = HttpLoggingInterceptor()
        // NONE logs nothing, but the interceptor stays in the chain so only this level needs
        // changing.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        okHttpBuilder.interceptors().add(loggingInterceptor)
        val httpClient = okHttpBuilder.build()
        // The dev and staging urls are never used here; only the test overload can take another
        // base url.
        return getService(httpClient, release)
    }

    /**
     * Visible for testing so tests can build the endpoints against any client and base url.
     *
     * The base url is expected to match up to the routes defined in {@link UpsxEndpoints}.
     */
    @VisibleForTesting
    fun getService(httpClient: OkHttpClient, baseUrl: String): UpsxEndpoints {
        // Without these adapters Gson would use its default encoding for UpsxAlertType and
        // UnitType.
        val gson = GsonBuilder()
            .registerTypeAdapter(UpsxAlertType::class.java, AlertTypeSerializer())
            .registerTypeAdapter(UnitType::class.java, UnitTypeSerializer())
            .create()
        val client = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .baseUrl(baseUrl)
            .build()

        return client.create(UpsxEndpoints::class.java)
    }

    companion object {
        /**
         * Applied to connect, read and write separately, so one call can take longer than 15 s in
         * total.
         */
        const val TIMEOUT_SECONDS = 15L
    }
}
