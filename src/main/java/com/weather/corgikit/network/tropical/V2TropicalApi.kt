/*
 * Declares Retrofit endpoints that fetch a storm's track and projected path by storm ID, and
 * builds the client for them. build derives a new OkHttp client from the given builder, adding a 2
 * MB disk cache in a tropical subdirectory, HTTP logging and an interceptor that adds apiKey and
 * format=json to each request, with 30-second timeouts; bodies are parsed by Moshi.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.Moshi
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.megabytes
import com.weather.util.logging.Logger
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
import retrofit2.http.Query

interface V2TropicalApi {
  @GET("v2/tropical/track")
  suspend fun track(
    @Query("stormId") stormId: String
  ): Response<TropicalTrackResponse>

  @GET("v2/tropical/projectedpath")
  suspend fun projectedPath(
    @Query("stormId") stormId: String
  ): Response<TropicalProjectedPathResponse>

  companion object {
    private const val TAG = "V2TropicalApi"
    private const val TIMEOUT_SECONDS = 30L
    private const val DIR_NAME = "tropical"
    private val cacheSize = 2L.megabytes

    fun build(
      cacheDir: File,
      baseUrl: HttpUrl,
      apiKey: String,
      logger: Logger,
      okHttpClientBuilder: OkHttpClient.Builder,
    ): V2TropicalApi {
      return Retrofit.Builder()
        .client(
          okHttpClientBuilder.build().newBuilder().apply {
            cache(Cache(File(cacheDir, DIR_NAME), cacheSize))
            addInterceptor(HttpLogger(logger, TAG, LoggingMetaTags.pangea).createInterceptor(false))
            // Application interceptors run in the order they are added, so the logger sees each
            // request before apiKey and format are attached.
            addInterceptor { chain -> interceptWithApiKey(apiKey, chain) }
          }.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        )
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(V2TropicalApi::class.java)
    }

    private fun interceptWithApiKey(
      apiKey: String,
      chain: Interceptor.Chain,
    ): okhttp3.Response {
      // setQueryParameter replaces existing values instead of appending, so ?format=xml becomes
      // ?format=json.
      val newUrl = chain.request().url.newBuilder().setQueryParameter("apiKey", apiKey).setQueryParameter("format", "json").build()
      val newRequest = chain.request().newBuilder()
        .url(newUrl)
        .build()
      return chain.proceed(newRequest)
    }
  }
}
