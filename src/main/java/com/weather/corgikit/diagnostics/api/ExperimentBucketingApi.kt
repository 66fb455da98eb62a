/*
 * Declares the bucketing service's three endpoints for Retrofit: a GET listing experiments and
 * POSTs that bucket or unbucket. Each call sends the token under TOKEN_HEADER and returns a
 * Response wrapper, so callers check the status rather than catch HTTP errors.
 */
package com.weather.corgikit.diagnostics.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ExperimentBucketingApi {
    companion object {
        /** Header carrying the bucketing token on every request. */
        const val TOKEN_HEADER = "X-Bucketing-Token"
    }

    @GET("experiments")
    suspend fun experiments(
        @Header(TOKEN_HEADER) token: String,
        @Query("mpid") mpid: String?,
        @Query("deviceId") deviceId: String?,
    ): Response<BucketingExperimentsResponse>

    @POST("bucket")
    suspend fun bucket(
        @Header(TOKEN_HEADER) token: String,
        @Body request: BucketRequest,
    ): Response<BucketingChangeResponse>

    @POST("unbucket")
    suspend fun unbucket(
        @Header(TOKEN_HEADER) token: String,
        @Body request: UnbucketRequest,
    ): Response<BucketingChangeResponse>
}
