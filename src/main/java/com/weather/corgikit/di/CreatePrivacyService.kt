/*
 * Builds a Retrofit PrivacyService on the scope's shared OkHttpClient, suspending until the host's
 * mew URL resolves.
 */
package com.weather.corgikit.di

import com.weather.corgikit.privacy.PrivacyService
import com.weather.corgikit.services.Host
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit tries converters in the order added, so scalars gets first pick before Moshi.
 */
suspend fun Scope.createPrivacyService(host: Host) =
    Retrofit.Builder()
        .client(get<OkHttpClient>())
        .baseUrl(host.mew.await().url)
        .addConverterFactory(get<Converter.Factory>(KoinNamed.RetrofitConverters.scalars))
        .addConverterFactory(get<Converter.Factory>(KoinNamed.RetrofitConverters.moshi))
        .build()
        .create(PrivacyService::class.java)
