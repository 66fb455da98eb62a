/*
 * Defines the Retrofit service for the upsx backend, plus a factory that builds it. create takes a
 * base URL and an existing OkHttpClient, derives a client that adds an HTTP logging interceptor,
 * registers scalar and Moshi converters, and lets Retrofit generate the implementation. Every
 * endpoint is a suspend function that takes the caller's header map and returns a Retrofit
 * Response. Non-2xx replies therefore come back as values to inspect, while transport failures
 * surface as exceptions. The endpoints are grouped by path prefix: login and identity,
 * preferences, alert subscriptions, partners, trips, routines, segmentation, consent, account data
 * and a key-value preference store.
 */
package com.weather.upsx.internal.repository.service.upsx

import com.squareup.moshi.Moshi
import com.weather.upsx.internal.repository.service.upsx.model.AddressUpdatePayload
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionMultiResponsePayload
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionRequestPayload
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionResponsePayload
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionUpdatePayload
import com.weather.upsx.internal.repository.service.upsx.model.AppPartnersPayload
import com.weather.upsx.internal.repository.service.upsx.model.AssetsPayload
import com.weather.upsx.internal.repository.service.upsx.model.AvailablePartnerPayload
import com.weather.upsx.internal.repository.service.upsx.model.ChangePasswordPayload
import com.weather.upsx.internal.repository.service.upsx.model.ConsentPayload
import com.weather.upsx.internal.repository.service.upsx.model.EndpointPayload
import com.weather.upsx.internal.repository.service.upsx.model.FlightReminderPayload
import com.weather.upsx.internal.repository.service.upsx.model.FlightReminderSubscriptionCreatePayload
import com.weather.upsx.internal.repository.service.upsx.model.ForgotPasswordPayload
import com.weather.upsx.internal.repository.service.upsx.model.GoogleLoginPayload
import com.weather.upsx.internal.repository.service.upsx.model.IdentityResolvePayload
import com.weather.upsx.internal.repository.service.upsx.model.IdentityResolveRequest
import com.weather.upsx.internal.repository.service.upsx.model.JourneyPayload
import com.weather.upsx.internal.repository.service.upsx.model.LegPayload
import com.weather.upsx.internal.repository.service.upsx.model.LocationUpdatePayload
import com.weather.upsx.internal.repository.service.upsx.model.LoginPayload
import com.weather.upsx.internal.repository.service.upsx.model.MapLayerOrderRequest
import com.weather.upsx.internal.repository.service.upsx.model.MapLayerOrderResponse
import com.weather.upsx.internal.repository.service.upsx.model.PartnerCodePayload
import com.weather.upsx.internal.repository.service.upsx.model.PasswordPayload
import com.weather.upsx.internal.repository.service.upsx.model.ProfileSubscriptionPayload
import com.weather.upsx.internal.repository.service.upsx.model.PurchaseTokenPayload
import com.weather.upsx.internal.repository.service.upsx.model.RegistrationPayload
import com.weather.upsx.internal.repository.service.upsx.model.RoutineSubscriptionCreatePayload
import com.weather.upsx.internal.repository.service.upsx.model.SegmentDataDeletePayload
import com.weather.upsx.internal.repository.service.upsx.model.SegmentDataGetPayload
import com.weather.upsx.internal.repository.service.upsx.model.SegmentDataSavePayload
import com.weather.upsx.internal.repository.service.upsx.model.SegmentMetricsDataGetPayload
import com.weather.upsx.internal.repository.service.upsx.model.TripPayload
import com.weather.upsx.internal.repository.service.upsx.model.TripRequestPayload
import com.weather.upsx.internal.repository.service.upsx.model.UserDemographicsPayload
import com.weather.upsx.internal.repository.service.upsx.model.UserPrefsPayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.GoogleLoginResponse
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.util.logging.Logger
import com.weather.util.net.HttpLogger
import com.weather.util.net.createInterceptor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit implements this interface as a runtime proxy. The annotations on each abstract method
 * decide its HTTP method, relative path, query and path values, body and static headers.
 */
internal interface UpsxApi {

    companion object {

        /**
         * Shared log tag for the factory's debug lines and for the HttpLogger attached to the
         * client.
         */
        const val TAG = "UpsxApi"

        /**
         * Creates an `UpsxApi` instance with the specified URL and [OkHttpClient]
         */
        fun create(url: HttpUrl, logger: Logger, okHttpClient: OkHttpClient): UpsxApi {
            logger.d(TAG, LoggingMetaTags.upsx) { "Creating ${TAG} with URL=$url" }

            // Converters are tried in the order they are added. The scalars factory claims String
            // and primitive bodies first, and Moshi, built with no extra adapters, handles the
            // remaining payload types. Endpoint paths below have no leading slash, so they resolve
            // under the base URL's path, and Retrofit rejects a base URL whose path does not end
            // in a slash.
            return Retrofit.Builder()
                .client(okHttpClient.newBuilder().apply {
                    // newBuilder shares the passed client's connection pool and dispatcher but
                    // keeps its own interceptor list. The logging interceptor is therefore added
                    // to this API's client only, and the caller's client is left unchanged.
                    val httpLogger = HttpLogger(logger, TAG, LoggingMetaTags.upsx)
                    val loggingInterceptor = httpLogger.createInterceptor(debug = false)

                    logger.d(TAG, LoggingMetaTags.upsx) { "Adding logging interceptor" }

                    // Application interceptors run in insertion order. This one runs after any
                    // interceptors already on the passed client and logs requests as those
                    // interceptors left them.
                    addInterceptor(loggingInterceptor)
                }.build())
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(
                    MoshiConverterFactory.create(
                        Moshi
                            .Builder()
                            .build()
                    )
                )
                .build()
                .create(UpsxApi::class.java)
        }
    }

    /**
     * Takes only headers and returns Response<Unit>, so no body is parsed. The caller judges the
     * outcome from the status code and the response headers.
     */
    @GET("refresh")
    suspend fun refreshToken(
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * Like the other Unit-returning calls, a non-2xx reply is returned as a Response rather than
     * thrown, so callers must check isSuccessful.
     */
    @POST("register")
    suspend fun register(
        @Body payload: RegistrationPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * Posts an EndpointPayload to app/login, while loginRegistered posts a LoginPayload to login.
     * logout reuses the same EndpointPayload type.
     */
    @POST("app/login")
    suspend fun loginUnregistered(
        @Body payload: EndpointPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @POST("login")
    suspend fun loginRegistered(
        @Body payload: LoginPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * One of the few auth calls with a parsed body. body() is null when the status is not
     * successful, so callers read it only after checking isSuccessful.
     */
    @POST("identity/resolve")
    suspend fun resolveIdentity(
        @Body body: IdentityResolveRequest,
        @HeaderMap headers: Map<String, String>
    ): Response<IdentityResolvePayload>

    @PUT("password/change")
    suspend fun changePassword(
        @Body payload: ChangePasswordPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @POST("password/forgotten")
    suspend fun requestPasswordForgottenEmail(
        @Body payload: ForgotPasswordPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @PUT("reauth/password")
    suspend fun reauthorize(
        @Body payload: PasswordPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @POST("logout")
    suspend fun logout(
        @Body payload: EndpointPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * Uses the same path and UserPrefsPayload type as getPreferences, so a value read by the GET
     * can be sent back with this PUT.
     */
    @PUT("preference")
    suspend fun savePreferences(
        @Body preferences: UserPrefsPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @GET("preference")
    suspend fun getPreferences(
        @HeaderMap headers: Map<String, String>
    ): Response<UserPrefsPayload>

    /**
     * Kotlin fills in the default before the proxy is invoked. Omitting platform still sends the
     * platform query with that literal value.
     */
    @GET("purchase/token")
    suspend fun getPurchaseToken(
        @HeaderMap headers: Map<String, String>,
        @Query("platform") platform: String = "twc",
    ): Response<PurchaseTokenPayload>

    /**
     * PATCH on updateall, with a payload type from the public model package rather than the
     * internal one.
     */
    @PATCH("subscription/updateall")
    suspend fun updateSubscriptionsPreferences(
        @Body preferences: UpdateSubscriptionPreferencesPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * All ids travel in one subids query value. The caller must combine several ids into that
     * single string, and Retrofit URL-encodes it as one parameter.
     */
    @DELETE("subscription/delete")
    suspend fun deleteAlerts(
        @Query("subids") subIds: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<Unit>


    /**
     * Batch form of subscription/create: a PUT with a JSON array body and a list response. The
     * single alert, flight reminder and routine variants instead POST one object to the same path.
     */
    @PUT("subscription/create")
    suspend fun subscribeAlerts(
        @Body payload: List<AlertSubscriptionRequestPayload>,
        @HeaderMap headers: Map<String, String>,
    ): Response<List<AlertSubscriptionMultiResponsePayload>>

    @POST("subscription/create")
    suspend fun subscribeAlert(
        @Body payload: AlertSubscriptionRequestPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<AlertSubscriptionResponsePayload>

    /**
     * Posts to the same path as subscribeAlert and returns the same response type; only the body
     * model differs.
     */
    @POST("subscription/create")
    suspend fun subscribeFlightReminder(
        @Body payload: FlightReminderSubscriptionCreatePayload,
        @HeaderMap headers: Map<String, String>
    ): Response<AlertSubscriptionResponsePayload>

    @PATCH("subscription/update")
    suspend fun updateAlertSubscription(
        @Body payload: AlertSubscriptionUpdatePayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * Each PATCH in this group targets its own subscription path with its own payload type, so
     * callers pick the call matching the field they change.
     */
    @PATCH("subscription/address")
    suspend fun updateAddress(
        @Body payload: AddressUpdatePayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @PATCH("subscription/location")
    suspend fun updateLocation(
        @Body payload: LocationUpdatePayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @PATCH("subscription/flightreminder")
    suspend fun updateFlightReminderLeadHours(
        @Body payload: FlightReminderPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * The query name is sent exactly as written, endpointID here, while getAppPartners uses
     * endpointId.
     */
    @GET("subscription/find")
    suspend fun getAlerts(
        @Query("endpointID") endpointId: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<List<AlertSubscriptionResponsePayload>>

    /**
     * Path values are URL-encoded by default, so a partner value containing a slash becomes one
     * encoded segment instead of extra path levels.
     */
    @GET("codes/{partner}/availability")
    suspend fun getPartnerAvailability(
        @HeaderMap headers: Map<String, String>,
        @Path("partner") partner: String
    ): Response<AvailablePartnerPayload>

    /**
     * A POST with no body parameter, for which Retrofit sends an empty request body. Partner and
     * platform both come from the path.
     */
    @POST("codes/{partner}/{platform}/assign")
    suspend fun assignPartnerCode(
        @HeaderMap headers: Map<String, String>,
        @Path("partner") partner: String,
        @Path("platform") platform: String
    ): Response<PartnerCodePayload>

    @GET("assets")
    suspend fun getAssets(
        @HeaderMap headers: Map<String, String>
    ): Response<AssetsPayload>

    /**
     * Reads by appId and endpointId as query values. updateAppPartners carries the same two ids as
     * path segments, and saveAppPartners posts with no id outside the body.
     */
    @GET("applications")
    suspend fun getAppPartners(
        @Query("appId") appId: String,
        @Query("endpointId") endpointId: String,
        @HeaderMap headers: Map<String, String>
    ): Response<AppPartnersPayload>

    @POST("applications")
    suspend fun saveAppPartners(
        @Body payload: AppPartnersPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @PUT("applications/app-id/{appID}/endpoint-id/{endpointID}")
    suspend fun updateAppPartners(
        @Path("appID") appId: String,
        @Path("endpointID") endpointId: String,
        @Body payload: AppPartnersPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * Trip calls all nest under preference/trips/{platform}. The tripID segment selects one trip,
     * and journey and leg ids add deeper segments.
     */
    @GET("preference/trips/{platform}/{tripID}")
    suspend fun getTrip(
        @Path("platform") platform: String,
        @Path("tripID") tripId: String,
        @HeaderMap headers: Map<String, String>
    ): Response<TripPayload>

    @GET("preference/trips/{platform}")
    suspend fun getTrips(
        @Path("platform") platform: String,
        @HeaderMap headers: Map<String, String>
    ): Response<List<TripPayload>>

    /**
     * Create and update send TripRequestPayload but parse the reply as TripPayload, the same type
     * getTrip returns.
     */
    @POST("preference/trips/{platform}")
    suspend fun createTrip(
        @Path("platform") platform: String,
        @Body payload: TripRequestPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<TripPayload>

    @PUT("preference/trips/{platform}/{tripID}")
    suspend fun updateTrip(
        @Path("platform") platform: String,
        @Path("tripID") tripId: String,
        @Body payload: TripRequestPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<TripPayload>

    @DELETE("preference/trips/{platform}/{tripID}")
    suspend fun deleteTrip(
        @Path("platform") platform: String,
        @Path("tripID") tripId: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * In this interface, legs can be updated and deleted directly under a trip, but new legs are
     * only added through a journey with addTripJourneyLeg.
     */
    @PUT("preference/trips/{platform}/{tripID}/legs/{legID}")
    suspend fun updateTripLeg(
        @Path("platform") platform: String,
        @Path("tripID") tripId: String,
        @Path("legID") legId: String,
        @Body payload: LegPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<LegPayload>

    @POST("preference/trips/{platform}/{tripID}/journeys")
    suspend fun addTripJourney(
        @Path("platform") platform: String,
        @Path("tripID") tripId: String,
        @Body payload: JourneyPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<JourneyPayload>

    @PUT("preference/trips/{platform}/{tripID}/journeys/{journeyID}")
    suspend fun updateTripJourney(
        @Path("platform") platform: String,
        @Path("tripID") tripId: String,
        @Path("journeyID") journeyId: String,
        @Body payload: JourneyPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<JourneyPayload>

    @DELETE("preference/trips/{platform}/{tripID}/journeys/{journeyID}")
    suspend fun deleteTripJourney(
        @Path("platform") platform: String,
        @Path("tripID") tripId: String,
        @Path("journeyID") journeyId: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @DELETE("preference/trips/{platform}/{tripID}/legs/{legID}")
    suspend fun deleteTripLeg(
        @Path("platform") platform: String,
        @Path("tripID") tripId: String,
        @Path("legID") legId: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @POST("preference/trips/{platform}/{tripID}/journeys/{journeyID}/legs")
    suspend fun addTripJourneyLeg(
        @Path("platform") platform: String,
        @Path("tripID") tripId: String,
        @Path("journeyID") journeyId: String,
        @Body payload: LegPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<LegPayload>

    /**
     * Read and write use different paths, purchase and purchase/app/user, but share
     * ProfileSubscriptionPayload.
     */
    @GET("purchase")
    suspend fun getProfileSubscription(
        @HeaderMap headers: Map<String, String>
    ): Response<ProfileSubscriptionPayload>

    @POST("purchase/app/user")
    suspend fun saveProfileSubscription(
        @Body profileSubscriptionPayload: ProfileSubscriptionPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * Segment reads, saves and deletes share the segmentation/user path, each with its own payload
     * model.
     */
    @GET("segmentation/user")
    suspend fun getSegmentsForUser(
        @HeaderMap headers: Map<String, String>
    ): Response<SegmentDataGetPayload>

    /**
     * The fixed Cache-Control header is merged with the header map. no-store keeps any HTTP cache
     * on the client from storing these metrics responses.
     */
    @Headers("Cache-Control: no-store")
    @GET("segmentation/metrics/user")
    suspend fun getSegmentMetricsForUser(
        @HeaderMap headers: Map<String, String>
    ): Response<SegmentMetricsDataGetPayload>

    /**
     * Endpoint-scoped counterpart of the user metrics call, with the same no-store header and
     * response type.
     */
    @Headers("Cache-Control: no-store")
    @GET("segmentation/metrics/endpoint")
    suspend fun getSegmentMetricsForUnregisteredUser(
        @HeaderMap headers: Map<String, String>
    ): Response<SegmentMetricsDataGetPayload>

    @PUT("segmentation/user")
    suspend fun saveSegmentsForUser(
        @Body segmentData: SegmentDataSavePayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * Retrofit's DELETE annotation cannot carry a body. The generic HTTP form with hasBody = true
     * is used so the keys to delete go in the request body.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "segmentation/user")
    suspend fun deleteSegmentsForUser(
        @Body keys: SegmentDataDeletePayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * User and device consent reads take the same endpointID query and return the same list type.
     * They differ only by path, consent/user versus consent.
     */
    @GET("consent/user")
    suspend fun getConsentsForUser(
        @Query("endpointID") endpointId: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<List<ConsentPayload>>

    @GET("consent")
    suspend fun getConsentsForDevice(
        @Query("endpointID") endpointId: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<List<ConsentPayload>>

    /**
     * Consent writes mirror the reads: the same ConsentPayload goes to consent/user or consent,
     * depending on scope.
     */
    @PUT("consent/user")
    suspend fun setConsentForUser(
        @Body payload: ConsentPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @PUT("consent")
    suspend fun setConsentForDevice(
        @Body payload: ConsentPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * Routine calls mirror the trip layout under preference/routines/{platform}. Updates use PATCH
     * rather than PUT and return the stored RoutinePayload.
     */
    @POST("preference/routines/{platform}")
    suspend fun createRoutine(
        @Path("platform") platform: String,
        @Body payload: RoutinePayload,
        @HeaderMap headers: Map<String, String>
    ): Response<RoutinePayload>

    @PATCH("preference/routines/{platform}/{routineId}")
    suspend fun updateRoutine(
        @Path("platform") platform: String,
        @Path("routineId") routineId: String,
        @Body payload: RoutinePayload,
        @HeaderMap headers: Map<String, String>
    ): Response<RoutinePayload>

    @GET("preference/routines/{platform}")
    suspend fun getRoutines(
        @Path("platform") platform: String,
        @HeaderMap headers: Map<String, String>
    ): Response<List<RoutinePayload>>

    @GET("preference/routines/{platform}/{routineId}")
    suspend fun getRoutine(
        @Path("platform") platform: String,
        @Path("routineId") routineId: String,
        @HeaderMap headers: Map<String, String>
    ): Response<RoutinePayload>

    @DELETE("preference/routines/{platform}/{routineId}")
    suspend fun deleteRoutine(
        @Path("platform") platform: String,
        @Path("routineId") routineId: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * Routine notifications are created through the shared subscription/create path, as a call
     * separate from createRoutine.
     */
    @POST("subscription/create")
    suspend fun subscribeRoutineNotification(
        @Body payload: RoutineSubscriptionCreatePayload,
        @HeaderMap headers: Map<String, String>
    ): Response<AlertSubscriptionResponsePayload>

    /**
     * GET and PUT on account share UserDemographicsPayload, so a read value can be edited and
     * written back.
     */
    @GET("account")
    suspend fun getUserDemographics(
        @HeaderMap headers: Map<String, String>
    ): Response<UserDemographicsPayload>

    @PUT("account")
    suspend fun saveUserDemographics(
        @Body payload: UserDemographicsPayload,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * Returns a parsed GoogleLoginResponse from the public model package, unlike the password
     * login calls, which return Unit.
     */
    @POST("sso/google/login")
    suspend fun logIngWithGoogle(
        @Body payload: GoogleLoginPayload,
        @HeaderMap headers: Map<String, String>,
    ): Response<GoogleLoginResponse>

    /**
     * Reads one entry of the key-value preference store. The caller supplies the key, but the
     * reply is always parsed as MapLayerOrderResponse.
     */
    @GET("preference/kv/{platform}/keys/{key}")
    suspend fun getMapLayerOrder(
        @Path("platform") platform: String,
        @Path("key") key: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<MapLayerOrderResponse>

    /**
     * Writes the value for that key with PUT. The outgoing model is MapLayerOrderRequest, while
     * the matching GET parses MapLayerOrderResponse.
     */
    @PUT("preference/kv/{platform}/keys/{key}")
    suspend fun setMapLayerOrder(
        @Path("platform") platform: String,
        @Path("key") key: String,
        @Body payload: MapLayerOrderRequest,
        @HeaderMap headers: Map<String, String>,
    ): Response<Unit>
}
