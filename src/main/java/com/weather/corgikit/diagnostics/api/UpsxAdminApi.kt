package com.weather.corgikit.diagnostics.api

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface for the UPSX admin endpoints.
 */
interface UpsxAdminApi {

    /**
     * `POST oauth/token`. Requests an OAuth token.
     *
     * @param basicAuth Complete `Authorization` header value, passed through
     *     as given.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun getOAuthToken(
        @Header("Authorization") basicAuth: String,
        @Field("grant_type") grantType: String = "client_credentials",
        @Field("scope") scope: String = "openid",
    ): Response<OAuthTokenResponse>

    /**
     * `DELETE user?userid={userId}`.
     *
     * @param bearerToken Complete `Authorization` header value, passed
     *     through as given.
     */
    @DELETE("user")
    suspend fun deleteUser(
        @Header("Authorization") bearerToken: String,
        @Query("userid") userId: String,
    ): Response<Unit>
}
