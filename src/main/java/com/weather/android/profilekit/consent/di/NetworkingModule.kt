/*
 * Builds the consent account API for Dagger. One OkHttp client with 30-second timeouts feeds a
 * Retrofit builder that uses RxJava2 call adapters and Gson conversion. That builder is then
 * pointed at the endpoint given to the constructor and creates the AccountApi. The client is a
 * singleton, but each injection gets a new Retrofit builder and API.
 */
package com.weather.android.profilekit.consent.di

import com.google.gson.GsonBuilder
import com.weather.android.profilekit.consent.api.AccountApi
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkingModule(private val dsxEndPoint: String) {

    @Provides
    fun provideAccountApi(retrofitBuilder: Retrofit.Builder): AccountApi {
        // Retrofit rejects a base URL whose path does not end in a slash, and build() fails if no
        // base URL was set.
        retrofitBuilder.baseUrl(dsxEndPoint)
        return retrofitBuilder.build().create(AccountApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOkHttp(): OkHttpClient {
        val logger = HttpLoggingInterceptor.Logger { }
        val err = HttpLoggingInterceptor(logger)
        err.level = HttpLoggingInterceptor.Level.BODY

        val interceptor = Interceptor { chain -> chain.proceed(chain.request()) }

        val builder = OkHttpClient.Builder()
        builder.interceptors().add(interceptor)
        builder.interceptors().add(err)
        // If connecting or reading takes longer than 30 seconds, the call fails with a timeout
        // IOException.
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)

        return builder.build()
    }


    @Provides
    fun provideRestAdapter(client: OkHttpClient): Retrofit.Builder {
        val builder = Retrofit.Builder()
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        builder.client(client)

        return builder
    }
}
