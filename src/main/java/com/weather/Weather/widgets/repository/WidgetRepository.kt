package com.weather.Weather.widgets.repository

import com.squareup.moshi.Moshi
import com.weather.util.serialization.DateISO8601Adapter
import com.weather.util.serialization.ImmutableListMoshiAdapterFactory
import com.weather.util.serialization.SerializeNulls
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Retrofit rejects a baseUrl whose path does not end in "/", so build fails for such values.
 */
internal fun getRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
    val retrofitBuilder = Retrofit.Builder()
    retrofitBuilder.baseUrl(baseUrl)
    retrofitBuilder.client(okHttpClient)
    // Retrofit picks the first factory that accepts a type. Scalars is added first so String and
    // primitive bodies stay plain text and never reach Moshi.
    retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
    retrofitBuilder.addConverterFactory(
        MoshiConverterFactory
            .create(Moshi.Builder()
                .add(ImmutableListMoshiAdapterFactory)
                .add(SerializeNulls.JSON_ADAPTER_FACTORY)
                .add(DateISO8601Adapter())
                .build())
    )

    return retrofitBuilder.build()
}
