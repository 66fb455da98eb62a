/*
 * Retrofit interface that declares the login, account, receipt, notification subscription,
 * consent, preference and partner calls as suspend functions; UpsxService builds it over OkHttp
 * with cookie interceptors and a Gson carrying the UnitType and alert type serializers. Methods
 * that return Response let callers read status codes and bodies themselves, while those that
 * return Unit?, or nothing, give only the decoded result, so a non-2xx reply surfaces as an
 * exception instead.
 */
package com.weather.Weather.upsx.net

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UpsxEndpoints {
    /**
     * Posts to app/login, a different route from the login used by loginUser; the nullable Unit
     * return exposes no status.
     */
    @POST("app/login")
    suspend fun login(@Body payload: LoginPayload): Unit?

    @GET("refresh")
    suspend fun refreshToken(): Response<Unit>

    @POST("logout")
    suspend fun logout(@Body payload: LogoutPayload): Unit?

    @GET("account")
    suspend fun getAccount(): Response<AccountResult>

    /**
     * Has no return type, so the call only completes or throws, and nothing from the response is
     * kept.
     */
    @PUT("account")
    suspend fun updateAccount(@Body payload: AccountPayload)

    @POST("arp/google/receipt/verify")
    suspend fun validateReceipt(
        @Body body: ReceiptValidationBody,
    ): Response<SubscriptionReceipt>

    /**
     * The userId argument is sent under the lowercase endpointid query key, not the endpointID key
     * used by the consent calls.
     */
    @GET("subscription/find")
    suspend fun listNotifications(@Query("endpointid") userId: String): Response<List<ServerSubscription>>

    @POST("subscription/create")
    suspend fun createNotificationListener(@Body payload: CreateNotificationPayload): Response<CreateNotificationResult>

    /**
     * PUT on the same path that createNotificationListener POSTs to, taking a list of payloads and
     * returning a list of results.
     */
    @PUT("subscription/create")
    suspend fun createMultipleNotifications(@Body payload: List<CreateNotificationPayload>): Response<List<MultipleNotificationSubscriptionResult>>

    @PATCH("subscription/event")
    suspend fun updateNotificationEvent(@Body payload: UpdateCustomNotificationPayload): Response<Unit>

    /**
     * updateCustomNotification and updateNotification hit the same PATCH route; only the Kotlin
     * body type differs, and both serialize to the same keys.
     */
    @PATCH("subscription/update")
    suspend fun updateCustomNotification(@Body payload: UpdateCustomNotificationPayloadWithSchedule): Response<Unit>

    @PATCH("subscription/update")
    suspend fun updateNotification(@Body payload: UpdateNotificationPayload): Response<Unit>

    /**
     * deleteNotification and deleteNotifications make identical requests: one subids query value,
     * passed as given.
     */
    @DELETE("subscription/delete")
    suspend fun deleteNotification(@Query("subids") notificationId: String): Response<Unit>

    @DELETE("subscription/delete")
    suspend fun deleteNotifications(@Query("subids") notificationId: String): Response<Unit>

    @POST("consent")
    suspend fun addConsent(@Body payload: ConsentPayload): Response<Unit>

    @DELETE("consent")
    suspend fun deleteAllConsents(@Query("endpointID") endpointID: String): Response<Unit>

    /**
     * Overloaded by the no-argument getConsents below, which reads consent/user instead of
     * filtering by endpointID.
     */
    @GET("consent")
    suspend fun getConsents(@Query("endpointID") endpointId: String): Response<List<ConsentResult>>

    @PUT("consent")
    suspend fun updateConsent(@Body payload: ConsentUpdatePayload): Response<Unit>

    @PUT("consent/user")
    suspend fun updateUserConsent(@Body payload: ConsentUpdatePayload): Response<Unit>

    @GET("consent/user")
    suspend fun getConsents(): Response<List<ConsentResult>>

    @POST("migration")
    suspend fun migrate(@Body migrationPayload: MigrationPayload): Response<MigrationResult>

    @POST("register")
    suspend fun signUp(@Body payload: SignUpPayload): Response<Unit>

    @POST("purchase/app/user")
    suspend fun createPurchase(@Body payload: CreatePurchaseData): Response<Unit>

    @PUT("password/change")
    suspend fun changePassword(@Body payload: ChangePasswordData)

    @POST("password/forgotten")
    suspend fun resetPassword(@Body payload: ForgotPasswordData)

    @GET("purchase")
    suspend fun getUserPremiumStatus(): Response<PremiumStatus>

    @POST("login")
    suspend fun loginUser(@Body payload: LoginUserPayload): Response<Unit>

    @POST("preference")
    suspend fun createPreferences(@Body payload: PreferencePayload): Response<Unit>

    @GET("preference")
    suspend fun getPreferences(): Response<PreferenceResult>

    @PUT("preference")
    suspend fun updatePreferences(@Body payload: PreferenceUpdatePayload): Response<Unit>

    @DELETE("preference")
    suspend fun deletePreferences(@Query("userID") userID: String): Response<Unit>

    /**
     * Retrofit substitutes and URL-encodes appId and endpointId into the path placeholders; with
     * no return value, errors throw.
     */
    @PUT("applications/app-id/{appID}/endpoint-id/{endpointID}")
    suspend fun submitPartnersData(
        @Path("appID") appId: String,
        @Path("endpointID") endpointId: String,
        @Body payload: SubmitPartnersPayload
    )

    @PATCH("subscription/location")
    suspend fun updateSubscriptionCurrentLocation(@Body payload: SubscriptionCurrentLocationPayload): Response<Unit>

    @PATCH("subscription/updateall")
    suspend fun updateSubscriptionsPreferences(@Body payload: SubscriptionPreferenceUpdatePayload): Response<Unit>
}
