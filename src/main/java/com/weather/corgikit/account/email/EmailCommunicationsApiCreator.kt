package com.weather.corgikit.account.email

import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * An API creator that will provide an EmailCommunicationApi
 *
 * @param urlProvider A function that will be called when the api is created
 * @param upsxLib An instance of UPSX library
 * @param logger     the logger to use
 * @param okHttpClientBuilder the OkHttpClient builder to use
 */
class EmailCommunicationsApiCreator(
    private val urlProvider: () -> HttpUrl,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val okHttpClientBuilder: OkHttpClient.Builder
) {
    /**
     * Creates an EmailCommunicationsApi
     */
    suspend fun create(): EmailCommunicationApi {
        // The URL provider is called on every create, so a changed URL takes effect on the next
        // API. The same client builder is reused each time.
        return EmailCommunicationApi.create(urlProvider(), logger, okHttpClientBuilder)
    }
}
