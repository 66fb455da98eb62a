/*
 * Fetches a flat string map of translations for a locale and namespace.
 */
package com.weather.corgikit.staticassets

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface TranslationsService {

    /**
     * The leading slash makes Retrofit resolve this from the host root, so any path in the base
     * URL is dropped, and the non-encoded values have slashes escaped.
     */
    @Headers("Cache-Control: max-age=0")
    @GET("/translations-v2/{locale}/{namespace}")
    suspend fun getTranslations(
        @Path("locale") locale: String,
        @Path("namespace") namespace: String,
    ): Response<Map<String, String>>
}
