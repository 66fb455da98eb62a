/*
 * Declares Retrofit endpoints that fetch the configuration, feature, skeleton, source, splash
 * screen and secrets files under a caller-supplied base path. Every request sends `Cache-Control:
 * max-age=0`, so cached copies must be revalidated with the server.
 */
package com.weather.corgikit.staticassets

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface StaticAssetsService {

    /**
     * `encoded = true` inserts the path as given, so slashes in it stay path separators instead of
     * being percent-escaped.
     */
    @Headers("Cache-Control: max-age=0")
    @GET("{path}/android/v4/config.json")
    suspend fun getConfig(
        @Path("path", encoded = true) path: String
    ): Response<ResponseBody>

    /**
     * The whole relative path comes from the caller, so feature and skeleton files can live
     * anywhere.
     */
    @Headers("Cache-Control: max-age=0")
    @GET("{path}")
    suspend fun getFeature(
        @Path("path", encoded = true) path: String
    ): Response<ResponseBody>

    /**
     * Returns the body as a `String` rather than a raw `ResponseBody`.
     */
    @Headers("Cache-Control: max-age=0")
    @GET("{path}")
    suspend fun getSkeleton(
        @Path("path", encoded = true) path: String
    ): Response<String>

    @Headers("Cache-Control: max-age=0")
    @GET("{path}/android/v4/sources.json")
    suspend fun getSources(
        @Path("path", encoded = true) path: String
    ): Response<ResponseBody>

    @Headers("Cache-Control: max-age=0")
    @GET("{path}/android/v4/animations/splashscreens.json")
    suspend fun getSplashScreenConfig(
        @Path("path", encoded = true) path: String
    ): Response<ResponseBody>

    @Headers("Cache-Control: max-age=0")
    @GET("{path}/android/v4/animations/{name}")
    suspend fun getSplashAnimation(
        @Path("path", encoded = true) path: String,
        @Path("name", encoded = true) fileName: String
    ): Response<ResponseBody>

    /**
     * `appType` is appended directly after "secrets" with no separator, so the caller supplies the
     * full suffix.
     */
    @Headers("Content-Type: application/octet-stream", "Cache-Control: max-age=0")
    @GET("{path}/android/v4/secrets{appType}")
    suspend fun secrets(
        @Path("path", encoded = true) path: String,
        @Path("appType", encoded = true) appType: String
    ): Response<ResponseBody>
}
