/*
 * Executes each request synchronously on the given OkHttpClient. Before returning the response, it
 * passes the response's set-cookie header to the inherited RequestFactory; that value is null when
 * the header is absent.
 */
package com.weather.Weather.personalization.device

import com.weather.commons.http.HttpClient
import com.weather.commons.http.request.RequestFactory

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SafeHttpClient(
    private val okHttpClient: OkHttpClient,
    requestFactory: RequestFactory
) :
    HttpClient(okHttpClient, requestFactory) {

    @Throws(IOException::class)
    override fun request(request: Request): Response {
        val call = okHttpClient.newCall(request)
        val response = call.execute()

        var cookie = response.header("set-cookie")
        requestFactory.updateCookie(cookie)
        return response
    }

}
