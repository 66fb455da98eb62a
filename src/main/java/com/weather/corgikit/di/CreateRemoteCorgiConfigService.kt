/*
 * Builds the Retrofit RemoteCorgiConfigService on the scope's OkHttpClient, suspending until the
 * host's mew URL resolves; setup matches createPrivacyService.
 */
package com.weather.corgikit.di

import com.weather.corgikit.services.Host
import com.weather.corgikit.services.RemoteCorgiConfigService
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Scalars is registered before Moshi, so a type both can handle is converted by scalars.
 */
suspend fun Scope.createRemoteCorgiConfigService(host: Host): RemoteCorgiConfigService =
    Retrofit.Builder()
        .baseUrl(host.mew.await().url)
        .client(get<OkHttpClient>())
        .addConverterFactory(get<Converter.Factory>(KoinNamed.RetrofitConverters.scalars))
        .addConverterFactory(get<Converter.Factory>(KoinNamed.RetrofitConverters.moshi))
        .build()
        .create(RemoteCorgiConfigService::class.java)
