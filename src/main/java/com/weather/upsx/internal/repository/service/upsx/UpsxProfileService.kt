/*
 * Adapts the UPSx HTTP API to the ProfileService contract. Each public method reads request
 * headers from cookiesProvider, gets an API instance through upsxApi(), makes its request, and
 * turns the Retrofit Response into a Result. A 2xx reply maps the body to a model, and any other
 * reply goes to apiFailureConverter.toFailedResult. Login, registration, logout and reauthorize
 * hand their successful responses to cookiesProvider.saveCookies. refreshToken is the only method
 * that holds the shared mutex and waits for network, and resolveIdentity is the only one that
 * retries through retrier. Most success branches use checkNotNull, so a 2xx with no body throws
 * IllegalStateException unless the method handles 204 or null first.
 */
package com.weather.upsx.internal.repository.service.upsx

import com.weather.purchases.api.Subscription
import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.asProfileException
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.AddressUpdatePayload
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionRequestPayload
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionResponsePayload
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionUpdatePayload
import com.weather.upsx.internal.repository.service.upsx.model.AppPartnersPayload
import com.weather.upsx.internal.repository.service.upsx.model.ChangePasswordPayload
import com.weather.upsx.internal.repository.service.upsx.model.ConsentPayload
import com.weather.upsx.internal.repository.service.upsx.model.EndpointPayload
import com.weather.upsx.internal.repository.service.upsx.model.FlightReminderPayload
import com.weather.upsx.internal.repository.service.upsx.model.FlightReminderSubscriptionCreatePayload
import com.weather.upsx.internal.repository.service.upsx.model.ForgotPasswordPayload
import com.weather.upsx.internal.repository.service.upsx.model.GoogleLoginPayload
import com.weather.upsx.internal.repository.service.upsx.model.IdentityResolveRequest
import com.weather.upsx.internal.repository.service.upsx.model.LocationUpdatePayload
import com.weather.upsx.internal.repository.service.upsx.model.LoginPayload
import com.weather.upsx.internal.repository.service.upsx.model.MapLayerOrderRequest
import com.weather.upsx.internal.repository.service.upsx.model.PartnerCodePayload
import com.weather.upsx.internal.repository.service.upsx.model.PasswordPayload
import com.weather.upsx.internal.repository.service.upsx.model.ProfileSubscriptionPayload
import com.weather.upsx.internal.repository.service.upsx.model.RegistrationPayload
import com.weather.upsx.internal.repository.service.upsx.model.RoutineEventPayload
import com.weather.upsx.internal.repository.service.upsx.model.RoutineSubscriptionCreatePayload
import com.weather.upsx.internal.repository.service.upsx.model.SegmentDataDeletePayload
import com.weather.upsx.internal.repository.service.upsx.model.SegmentDataSavePayload
import com.weather.upsx.internal.repository.service.upsx.model.SegmentMetricsDataGetPayload
import com.weather.upsx.internal.repository.service.upsx.model.UserDemographicsPayload
import com.weather.upsx.internal.repository.service.upsx.model.UserPrefsPayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult
import com.weather.upsx.model.AlertSubscriptionUpdate
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.Assets
import com.weather.upsx.model.AvailablePartner
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.Coordinate
import com.weather.upsx.model.Gender
import com.weather.upsx.model.GoogleLoginResponse
import com.weather.upsx.model.PartnerCode
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.SegmentMetrics
import com.weather.upsx.model.SegmentValue
import com.weather.upsx.model.TwcIdResolution
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserPreferences
import com.weather.upsx.model.UserSegments
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.Response

/**
 * Each collaborator has a narrow role. apiCreator supplies the API per request and
 * apiFailureConverter turns non-2xx responses into failures. cookiesProvider supplies headers,
 * stores returned cookies and checks refresh-token validity. tokenRefresher and networkStateReader
 * are used only by refreshToken, and retrier only by resolveIdentity.
 */
internal class UpsxProfileService(
  private val apiCreator: UpsxApiCreator,
  private val apiFailureConverter: ApiFailureConverter,
  private val tokenRefresher: TokenRefresher,
  private val cookiesProvider: CookiesProvider,
  private val networkStateReader: NetworkStateReader,
  private val retrier: NetworkRetrier,
  private val logger: Logger,
) : ProfileService {
  /**
   * Shared by every refreshToken call on this instance, so at most one refresh runs at a time.
   * Other methods never take this lock.
   */
  private val mutex = Mutex()

  /**
   * Used by subscribeAlerts when the payload list does not hold exactly one entry, which includes
   * the empty list. The server returns one result per requested subscription.
   */
  private suspend fun subscribeMultipleAlerts(
    payload: List<AlertSubscriptionRequestPayload>,
    headers: Map<String, String>,
  ): Result<List<AlertSubscriptionResult>> {
    // Headers come from the caller so that the location sync and the subscription request use the
    // same cookie set read once in subscribeAlerts.
    val response = upsxApi().subscribeAlerts(payload, headers)
    logger.d(TAG, LoggingMetaTags.upsx) { "subscribeMultipleAlerts:: got api response=$response" }
    return if (response.isSuccessful) {
      // Unlike subscribeSingleAlert, a 2xx with no body here throws IllegalStateException instead
      // of producing a failed Result.
      val body = checkNotNull(response.body())
      // Each response element maps to its own AlertSubscriptionResult, so the result list keeps
      // the order of the response body.
      val results = body.map { it.toApiModel() }
      Result.success(results)
    } else {
      // Any non-2xx status becomes a failed Result; nothing is retried here.
      apiFailureConverter.toFailedResult(response)
    }
  }

  /**
   * Used when exactly one subscription is requested. The reply is a single subscription rather
   * than a list, so it is wrapped to give callers the same list type as the multiple-alert path.
   */
  private suspend fun subscribeSingleAlert(
    payload: AlertSubscriptionRequestPayload,
    headers: Map<String, String>,
  ): Result<List<AlertSubscriptionResult>> {
    val response = upsxApi().subscribeAlert(payload, headers)
    logger.d(TAG, LoggingMetaTags.upsx) { "subscribeSingleAlert:: got api response=$response" }
    return if (response.isSuccessful) {
      // This local shadows the payload parameter; from here on, payload means the response body.
      val payload = response.body()
      if (payload != null) {
        // The result is built with true and null because a single-alert reply carries no per-item
        // status of its own.
        Result.success(listOf(AlertSubscriptionResult(payload.toApiModel(), true, null)))
      } else {
        // A null body on a 2xx becomes a failed Result here rather than an exception.
        Result.failure(IllegalStateException("subscribeSingleAlert: null body"))
      }
    } else {
      apiFailureConverter.toFailedResult(response)
    }
  }

  /**
   * Pushes the follow-me location to the server before alerts are subscribed. The method returns
   * quietly when no subscription is follow-me or its coordinate text cannot be parsed, and it
   * never fails the caller.
   */
  private suspend fun syncFollowMeLocation(
    alertSubscriptions: List<AlertSubscription>,
    endpointId: String,
    headers: Map<String, String>,
  ) {
    // Only the first follow-me target is used. If several subscriptions are follow-me, the rest
    // are ignored for the location update.
    val followMeAlertCoordinate = alertSubscriptions.firstOrNull { it.target?.isFollowMe == true }?.target ?: return
    // latlon is expected as "lat,lng". For example, "40.7128,-74.006" splits into "40.7128" and
    // "-74.006". Any extra parts after the second are ignored.
    val splitCoordinates = followMeAlertCoordinate.latlon.split(",")

    // A missing or non-numeric part ends the sync. For example, "40.7" alone has no index 1, so
    // lng is null and nothing is sent.
    val lat = splitCoordinates.getOrNull(0)?.toDoubleOrNull() ?: return
    val lng = splitCoordinates.getOrNull(1)?.toDoubleOrNull() ?: return

    logger.d(TAG, LoggingMetaTags.upsx) { "syncFollowMeLocation:: updating server location to lat=$lat, lon=$lng" }

    // Sent through the same updateLocation call as updateDeviceLocation, with the coordinate
    // passed through format3decimals.
    val response = upsxApi().updateLocation(
      LocationUpdatePayload(
        endpointId,
        Coordinate(lat, lng).format3decimals()
      ),
      headers = headers
    )

    // A failed location update is only logged. subscribeAlerts still goes on to subscribe.
    if (!response.isSuccessful) {
      logger.d(TAG, LoggingMetaTags.upsx) { "syncFollowMeLocation:: failed to update location, code=${response.code()}" }
    }
  }

  /**
   * Called once per request in every method, and inside each retry attempt in resolveIdentity, so
   * each request uses whatever apiCreator.create() returns at that moment.
   */
  private suspend fun upsxApi(): UpsxApi {
    return apiCreator.create()
  }

    /**
     * Requests a partner code for the given partner under the fixed platform "twc" and maps the
     * reply with fromApiModel.
     */
    override suspend fun assignPartnerCode(partner: String): Result<PartnerCode> {
        val cookieMap: Map<String, String> = cookiesProvider.getHeaders()
        val api: UpsxApi = upsxApi()
        // Arguments are passed by name, so their order here does not have to follow the API
        // method's parameter order.
        val apiResponse: Response<PartnerCodePayload> = api.assignPartnerCode(headers = cookieMap, partner = partner, platform = "twc")
        return if (apiResponse.isSuccessful) {
            // A 2xx reply with no body throws IllegalStateException here instead of returning a
            // failed Result.
            Result.success(checkNotNull(apiResponse.body()).fromApiModel())
        } else {
            apiFailureConverter.toFailedResult(apiResponse)
        }
    }

    /**
     * Changes the password using the current session headers. No cookies from the reply are saved,
     * so any session change is handled elsewhere, for example through loginAfterPasswordChange.
     */
    override suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> {
        val cookieMap = cookiesProvider.getHeaders()
        val api: UpsxApi =  upsxApi()
        // ChangePasswordPayload takes its arguments positionally, with the new password first and
        // the old one second. Swapping them here would send the wrong values.
        val apiResponse: Response<Unit> = api.changePassword(
            payload = ChangePasswordPayload(
                newPassword,
                oldPassword
            ),
            headers = cookieMap
        )
        // Failure is checked before the body, so a non-2xx reply never reaches checkNotNull.
        if (!apiResponse.isSuccessful) {
            return apiFailureConverter.toFailedResult(apiResponse)
        }
        // The body is not used. This only makes a 2xx with no body throw IllegalStateException.
        checkNotNull(apiResponse.body())
        return Result.success(Unit)
    }

    /**
     * The server's copy of the routine is returned as is, with no mapping, so callers see whatever
     * the server echoes back.
     */
    override suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload> {
        val cookieMap: Map<String, String> = cookiesProvider.getHeaders()
        val api: UpsxApi = upsxApi()
        val apiResponse: Response<RoutinePayload> = api.createRoutine(headers = cookieMap, payload = payload,platform = "twc")
        return if (apiResponse.isSuccessful) {
            Result.success(checkNotNull(apiResponse.body()))
        } else {
            apiFailureConverter.toFailedResult(apiResponse)
        }
    }

    /**
     * Success depends only on the status code; any body is ignored.
     */
    override suspend fun deleteRoutine(routineId: String): Result<Unit> {
        val cookieMap: Map<String, String> = cookiesProvider.getHeaders()
        val api: UpsxApi =  upsxApi()
        val apiResponse: Response<Unit> =api.deleteRoutine(headers = cookieMap, routineId = routineId,platform = "twc")
        return if (apiResponse.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(apiResponse)
        }
    }

    /**
     * The keys are wrapped in SegmentDataDeletePayload and sent in one request. An empty list is
     * still sent to the server.
     */
    override suspend fun deleteSegments(segmentKeys: List<String>): Result<Unit> {
        val cookieMap: Map<String, String> = cookiesProvider.getHeaders()
        val api: UpsxApi = upsxApi()
        val apiResponse: Response<Unit> = api.deleteSegmentsForUser(keys = SegmentDataDeletePayload(segmentKeys), headers = cookieMap)
        if (!apiResponse.isSuccessful) {
            return apiFailureConverter.toFailedResult(apiResponse)
        }
        return Result.success(Unit)
    }

    /**
     * Lists the alert subscriptions registered for one endpoint, converting each payload with
     * toApiModel.
     */
    override suspend fun getAlertSubscriptions(endpointId: String): Result<List<AlertSubscription>> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getAlerts(endpointId, headers)

        return if (response.isSuccessful) {
            // 204 means the endpoint has no subscriptions
            if (response.code() == 204) {
                // This check must come before checkNotNull: Retrofit gives a null body for 204,
                // which would otherwise throw.
                Result.success(emptyList())
            } else {
                // Any other 2xx without a body throws IllegalStateException.
                checkNotNull(response.body()).map { it.toApiModel() }.let {
                    Result.success(it)
                }
            }
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Unlike most getters here, a missing body is not an error; it yields an empty list.
     */
    override suspend fun getAppPartners(appId: String, endpointId: String): Result<List<AppPartner>> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getAppPartners(appId, endpointId, headers)

        return if (response.isSuccessful) {
            // body()?.toModel() is null when the body is null, and orEmpty turns that into an
            // empty list.
            response.body()?.toModel().orEmpty().let {
                Result.success(it)
            }
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Fetches the asset description with no per-endpoint or per-user parameters beyond the
     * headers.
     */
    override suspend fun getAssets(): Result<Assets> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getAssets(headers)

        return if (response.isSuccessful) {
            // A missing body throws IllegalStateException here instead of returning a failure.
            Result.success(checkNotNull(response.body()).fromApiModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Uses the same payload mapping as getConsentsForUser. Only the API call and the ConsentType
     * stamped on each item differ.
     */
    override suspend fun getConsentsForDevice(endpointId: String): Result<List<Consent>> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getConsentsForDevice(endpointId, headers)

        return if (response.isSuccessful) {
            // Every consent from this call is tagged ConsentType.DEVICE, whatever the payload
            // says.
            checkNotNull(response.body()).map { it.toApiModel(ConsentType.DEVICE) }.let {
                Result.success(it)
            }
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Every consent from this call is tagged ConsentType.USER, even though the request is keyed by
     * an endpointId.
     */
    override suspend fun getConsentsForUser(endpointId: String): Result<List<Consent>> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getConsentsForUser(endpointId, headers)

        return if (response.isSuccessful) {
            checkNotNull(response.body()).map { it.toApiModel(ConsentType.USER) }.let {
                Result.success(it)
            }
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }


    /**
     * A 204 yields a default-constructed UserPreferences instead of a failure, so callers cannot
     * tell "no preferences" apart from "default preferences".
     */
    override suspend fun getPreferences(): Result<UserPreferences> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getPreferences(headers)

        return if (response.isSuccessful) {
            // 204 means the profile has no stored preferences yet
            if (response.code() == 204) Result.success(UserPreferences())
            else Result.success(checkNotNull(response.body()).toApiModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Checks whether the named partner is available. A 2xx with no body throws instead of failing.
     */
    override suspend fun getPartnerAvailability(partner: String): Result<AvailablePartner> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getPartnerAvailability(headers, partner = partner)

        return if (response.isSuccessful) {
            val availablePartnerPayload = checkNotNull(response.body())
            Result.success(availablePartnerPayload.fromApiModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Builds the Result first so that it can be logged, failure included, before it is returned.
     */
    override suspend fun getProfileSubscription(): Result<Subscription> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getProfileSubscription(headers)
        val result = if (response.isSuccessful) {
            Result.success(checkNotNull(response.body()).toApiModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
        val metaTags = LoggingMetaTags.upsx
        // The message is built only when at least one adapter's filter accepts a debug entry for
        // this tag and these meta tags.
        if (logger.adapters.any { it.filter.d("UpsxProfileService", metaTags) }) {
            val message = "getProfileSubscription returning=$result"
            // Each adapter is checked again, so only those whose filter accepts get the message,
            // with the tags de-duplicated by distinct().
            for (adapter in logger.adapters) {
                if (adapter.filter.d("UpsxProfileService", metaTags)) {
                    adapter.d("UpsxProfileService", metaTags.distinct(), message)
                }
            }
        }
        return result
    }

    /**
     * The token is read from the response headers, not the body. The result holds every Set-Cookie
     * header value in the order received, and an empty list if there are none.
     */
    override suspend fun getPurchaseToken(): Result<List<String>> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getPurchaseToken(headers)

        return if (response.isSuccessful) {
            // Only the number of cookies is logged, never their values.
            response.headers().values("Set-Cookie").also {
                val metaTags = LoggingMetaTags.upsx
                if (logger.adapters.any { adapter -> adapter.filter.d("UpsxProfileService", metaTags) }) {
                    val message = "getPurchaseToken:: cookie count=${it.size}"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("UpsxProfileService", metaTags)) {
                            adapter.d("UpsxProfileService", metaTags.distinct(), message)
                        }
                    }
                }
            }.let { Result.success(it) }
        } else {
            // The failure is logged at error level with no throwable, then converted like every
            // other failure.
            val metaTags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.e("UpsxProfileService", metaTags) }) {
                val message = "getPurchaseToken:: failed code=${response.code()}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("UpsxProfileService", metaTags)) {
                        adapter.e("UpsxProfileService", metaTags.distinct(), null, message)
                    }
                }
            }
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Reads one user preference, the map layer order, using the same client id and key that
     * setMapLayerOrder writes.
     */
    override suspend fun getMapLayerOrder(): Result<List<String>> {
        val headers = cookiesProvider.getHeaders()
        val clientId = "twc"
        val userPrefKey = "mapSettings.layerOrder"
        val response = upsxApi().getMapLayerOrder(clientId, userPrefKey, headers)

        return if (response.isSuccessful) {
            val mapLayersOrderPayload = checkNotNull(response.body())
            // A 2xx with a body whose value is null gives an empty list. A 2xx with no body at all
            // throws.
            Result.success(mapLayersOrderPayload.value ?: emptyList())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }


    /**
     * API_KEY from the companion is passed as the first argument. It is the same "twc" text that
     * other methods pass as a literal.
     */
    override suspend fun getRoutine(routineId: String): Result<RoutinePayload> {
        val headers = cookiesProvider.getHeaders()
        return upsxApi().getRoutine(API_KEY, routineId, headers).let { response ->
            if (response.isSuccessful) {
                Result.success(checkNotNull(response.body()))
            } else {
                apiFailureConverter.toFailedResult(response)
            }
        }
    }

    override suspend fun getRoutines(): Result<List<RoutinePayload>> {
        val headers = cookiesProvider.getHeaders()
        return upsxApi().getRoutines(API_KEY, headers).let { response ->
            if (response.isSuccessful) {
                // A null body, such as on a 204, gives an empty list instead of an exception.
                Result.success(response.body().orEmpty())
            } else {
                apiFailureConverter.toFailedResult(response)
            }
        }
    }

    /**
     * Registered and unregistered metrics are read the same way and differ only in the API call. A
     * null metrics field becomes an empty collection.
     */
    override suspend fun getSegmentMetricsRegistered(): Result<SegmentMetrics> {
        val headers = cookiesProvider.getHeaders()

        logger.d(TAG, LoggingMetaTags.upsx) { "getSegmentMetricsRegistered:: calling API" }

        val response = upsxApi().getSegmentMetricsForUser(headers)
        logger.d(TAG, LoggingMetaTags.upsx) { "getSegmentMetricsRegistered:: response=$response" }

        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        val body: SegmentMetricsDataGetPayload = checkNotNull(response.body())
        // orEmpty means a body without metrics still succeeds with empty SegmentMetrics.
        return Result.success(SegmentMetrics(body.metrics.orEmpty()))
    }

    /**
     * Same flow as getSegmentMetricsRegistered but against the unregistered-user call, using the
     * same current headers.
     */
    override suspend fun getSegmentMetricsUnregistered(): Result<SegmentMetrics> {
        val headers = cookiesProvider.getHeaders()

        logger.d(TAG, LoggingMetaTags.upsx) { "getSegmentMetricsUnregistered:: calling API" }

        val response = upsxApi().getSegmentMetricsForUnregisteredUser(headers)
        logger.d(TAG, LoggingMetaTags.upsx) { "getSegmentMetricsUnregistered:: response=$response" }

        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        val body: SegmentMetricsDataGetPayload = checkNotNull(response.body())
        return Result.success(SegmentMetrics(body.metrics.orEmpty()))
    }

    /**
     * Returns the user's segment data split into submitted and derived lists, each entry turned
     * into a SegmentValue keyed by its id.
     */
    override suspend fun getSegments(): Result<UserSegments> {
        val headers = cookiesProvider.getHeaders()
        logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "getSegments:: calling API" }
        val response = upsxApi().getSegmentsForUser(headers)
        logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "getSegments:: response=$response" }

        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }

        // A 2xx without a body throws IllegalStateException.
        val payload = checkNotNull(response.body())

        // submittedData is mapped directly, so it must be present in the body. Each key/value pair
        // becomes one SegmentValue in the body's iteration order.
        val submittedSegments = payload.submittedData.map { seg ->
            SegmentValue(id = seg.key, value = seg.value)
        }

        // derivedData may be absent. For example, a body with only submitted data gives derived =
        // emptyList().
        val derivedSegments = payload.derivedData?.map { seg ->
            SegmentValue(id = seg.key, value = seg.value)
        } ?: emptyList()

        return Result.success(
            UserSegments(
                submitted = submittedSegments,
                derived = derivedSegments
            )
        )
    }

    /**
     * Failures here skip apiFailureConverter and are wrapped as a ServiceException carrying only
     * the HTTP status code.
     */
    override suspend fun getUserDemographics(): Result<UserDemographics> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getUserDemographics(headers)

        if (!response.isSuccessful) {
            // For example, a 404 reply becomes ProfileException with Type.ServiceException(404).
            val ex = ProfileException(ProfileException.Type.ServiceException(response.code()))
            return Result.failure(ex)
        }

        return Result.success(checkNotNull(response.body()).toApiModel())
    }

    /**
     * Performs a plain registered login with the new password. It behaves exactly like
     * loginRegistered, cookie saving included.
     */
    override suspend fun loginAfterPasswordChange(
        email: String,
        newPassword: String,
        endpointId: String,
        appId: String,
        appVersion: String
    ): Result<Unit> {
        return loginRegistered(
            email,
            newPassword,
            endpointId,
            appId,
            appVersion
        )
    }

    /**
     * Logs in with email and password. On a 2xx the response cookies are saved before the body is
     * checked.
     */
    override suspend fun loginRegistered(
        email: String,
        password: String,
        endpointId: String,
        appId: String,
        appVersion: String
    ): Result<Unit> {
        val headers = cookiesProvider.getHeaders()

        // LoginPayload takes its arguments positionally, and appVersion comes before appId here,
        // unlike in this method's parameters.
        val payload = LoginPayload(
            email,
            password,
            endpointId,
            appVersion,
            appId
        )

        val response = upsxApi().loginRegistered(payload, headers)
        // On failure no cookies are saved.
        if (!response.isSuccessful) return apiFailureConverter.toFailedResult(response)

        // Cookies are saved before checkNotNull, so a 2xx with no body still stores its cookies
        // and only then throws.
        cookiesProvider.saveCookies(response, "loginRegistered")

        checkNotNull(response.body())

        return Result.success(Unit)
    }

    /**
     * Logs in anonymously with just the endpoint id. It follows the same save-then-check order as
     * loginRegistered.
     */
    override suspend fun loginUnregistered(endpointId: String): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().loginUnregistered(EndpointPayload(endpointId), headers)
        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        cookiesProvider.saveCookies(response, "loginUnregistered")
        checkNotNull(response.body())
        return Result.success(Unit)
    }

    /**
     * Unlike the other logins, this one returns the response body to the caller, and it checks the
     * body before saving cookies.
     */
    override suspend fun loginWithGoogle(
        token: String,
        endpointId: String,
        appId: String,
        appVersion: String,
    ): Result<GoogleLoginResponse> {
        val headers = cookiesProvider.getHeaders()
        // logIngWithGoogle is the API method's name as declared. The payload order is token,
        // appId, appVersion, endpointId.
        val response = upsxApi().logIngWithGoogle(
            GoogleLoginPayload(token, appId, appVersion, endpointId),
            headers
        )
        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        // The check comes first, so a 2xx with no body throws without saving any cookies.
        val loginResponse = checkNotNull(response.body())
        cookiesProvider.saveCookies(response, "loginWithGoogle")
        return Result.success(loginResponse)
    }

    /**
     * Cookies from the logout reply go through saveCookies like a login, so whatever the server
     * sets on logout replaces what is stored.
     */
    override suspend fun logout(endpointId: String): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().logout(EndpointPayload(endpointId), headers)
        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        cookiesProvider.saveCookies(response, "logout")
        checkNotNull(response.body())
        return Result.success(Unit)
    }

    /**
     * Confirms the password for the current session. Cookies returned on success are saved before
     * the body check.
     */
    override suspend fun reauthorize(password: String): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().reauthorize(PasswordPayload(password), headers)
        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        cookiesProvider.saveCookies(response, "reauthorize")
        checkNotNull(response.body())
        return Result.success(Unit)
    }

  // Refresh attempts are serialized so only one runs at a time.
  override suspend fun refreshToken(force: Boolean): Result<Unit> = mutex.withLock {
    // A refresh token that is invalid, or whose check fails (getOrDefault(false)), ends the call
    // at once with ForceLogoutRequired and sends no request. The return inside withLock still
    // releases the mutex.
    if (!cookiesProvider.isRefreshTokenValid().getOrDefault(false)) {
      return Result.failure(ProfileException(type = ProfileException.Type.ForceLogoutRequired))
    }
    // Suspends until the device is online while holding the mutex, so later callers wait behind
    // this one and each then runs its own refresh.
    networkStateReader.awaitOnlineState()
    // force is passed through unchanged. This method itself never skips the refresh based on it.
    val result = tokenRefresher.refreshToken(force)

    return if (result.isSuccess) {
      Result.success(Unit)
    } else {
      val error = result.exceptionOrNull()
      // Only an InvalidRefreshToken failure escalates to ForceLogoutRequired, keeping the original
      // error as the cause.
      if ((error as? ProfileException)?.type is ProfileException.Type.InvalidRefreshToken) {
        Result.failure(ProfileException(type = ProfileException.Type.ForceLogoutRequired, cause = error))
      } else {
        // Every other failure, such as a network error, is converted through asProfileException
        // with this message, so callers can tell it apart from a forced logout.
        result.asProfileException("Token refresh attempt failed transiently")
      }
    }
  }


  /**
   * Creates a registered account. On a 2xx the reply cookies are saved and then the body is
   * required, as in loginRegistered.
   */
  override suspend fun register(
    email: String,
    password: String,
    firstName: String?,
    gender: Gender,
    appId: String,
    appVersion: String,
    endpointId: String
  ): Result<Unit> {
    val headers = cookiesProvider.getHeaders()
    val upsxApi = upsxApi()
    // gender is sent by its key, and appVersion goes into the payload's version field.
    val result = upsxApi.register(
      payload = RegistrationPayload(
        email = email,
        password = password,
        firstName = firstName,
        gender = gender.key,
        appId = appId,
        version = appVersion,
        endpointId = endpointId
      ),
      headers = headers
    )
    return if (result.isSuccessful) {
      cookiesProvider.saveCookies(result, "register")
      checkNotNull(result.body())
      Result.success(Unit)
    } else {
      apiFailureConverter.toFailedResult(result)
    }
  }


  /**
   * Asks the server to send a password reset email. No cookies are read from or saved for the
   * reply.
   */
  override suspend fun requestPasswordForgottenEmail(email: String): Result<Unit> {
    val headers = cookiesProvider.getHeaders()
    val upsxApi = upsxApi()
    val result = upsxApi.requestPasswordForgottenEmail(
      payload = ForgotPasswordPayload(email = email),
      headers = headers
    )
    return if (result.isSuccessful) {
      checkNotNull(result.body())
      Result.success(Unit)
    } else {
      apiFailureConverter.toFailedResult(result)
    }
  }


    /**
     * Creates a TWC ID association for the user based on an existing (anonymous) installation ID.
     *
     * @param installationId the installation ID to resolve
     */
    override suspend fun resolveIdentity(installationId: String): Result<TwcIdResolution> {
        // Registration state is taken from the local cookie read before the request, not from the
        // server's answer.
        val cookies = cookiesProvider.getCookies()
        // A null or empty twcRegisteredCookie counts as not registered.
        val isTwcRegistered = !cookies.twcRegisteredCookie.isNullOrEmpty()
        // Headers are read once, before the retry loop, so every attempt sends the same headers.
        val headers = cookiesProvider.getHeaders()
        // The lambda calls upsxApi() again on each attempt. The final response, successful or not,
        // is then handled below.
        val response = retrier.responseWithRetry {
            upsxApi().resolveIdentity(
                IdentityResolveRequest(installationId),
                headers
            )
        }
        return if (response.isSuccessful) {
            val body = response.body()
            checkNotNull(body)
            Result.success(
                body.toApiModel().copy(
                    isRegistered = isTwcRegistered // override `isTwcRegistered` with the cookie value we read earlier
                )
            )
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Saves the user's preferences to UPSx.
     */
    override suspend fun savePreferences(preferences: UserPreferences): Result<Unit> {
        // Preferences go through UserPrefsPayload.fromApiModel before sending, and a 2xx with no
        // body throws.
        val headers = cookiesProvider.getHeaders()
        val api = upsxApi()
        val payload = UserPrefsPayload.fromApiModel(preferences)
        val response = api.savePreferences(payload, headers)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Notify UPSx of app install
     * @param partners List of [AppPartner]
     */
    override suspend fun saveAppPartners(
        appVersion: String,
        appId: String,
        endpointId: String,
        partners: List<AppPartner>
    ): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val api = upsxApi()
        // The same payload builder is used by updateAppPartners. Here app and endpoint ids travel
        // only inside the payload.
        val payload = AppPartnersPayload.fromModel(partners, appVersion, appId, endpointId)
        val response = api.saveAppPartners(payload, headers)
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Save subscription information
     *
     * @param profileSubscription Data to save on UPSX.
     */
    override suspend fun saveProfileSubscription(profileSubscription: Subscription): Result<Unit> {
        // The payload is built before the API is obtained, so the log line shows exactly what is
        // sent.
        val headers = cookiesProvider.getHeaders()
        val payload = ProfileSubscriptionPayload.fromApiModel(profileSubscription)
        logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "saveProfileSubscription:: payload=$payload" }
        val apiService = upsxApi()
        val response = apiService.saveProfileSubscription(payload, headers)
        // Success depends only on the status; the response body is not read.
        return when {
            response.isSuccessful -> Result.success(Unit)
            else -> apiFailureConverter.toFailedResult(response)
        }
    }


    /**
     * Saves the given segments as one id-to-value map. An empty list still sends an empty map.
     */
    override suspend fun saveSegments(segmentData: List<SegmentValue>): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        // associate keeps the last value for a repeated id. For example, [a=1, a=2] sends {a=2}.
        val payload = SegmentDataSavePayload(segmentData.associate { it.id to it.value })
        val response = upsxApi().saveSegmentsForUser(payload, headers)
        if (response.isSuccessful) {
            return Result.success(Unit)
        }
        return apiFailureConverter.toFailedResult(response)
    }

    /**
     * The demographics are converted with UserDemographicsPayload.fromApiModel, and a 2xx without
     * a body throws.
     */
    override suspend fun saveUserDemographics(demographics: UserDemographics): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val payload = UserDemographicsPayload.fromApiModel(demographics)
        val response = upsxApi().saveUserDemographics(payload, headers)
        if (response.isSuccessful) {
            checkNotNull(response.body())
            return Result.success(Unit)
        }
        return apiFailureConverter.toFailedResult(response)
    }

    /**
     * Builds the same ConsentPayload as setConsentForUser; only the API call differs.
     */
    override suspend fun setConsentForDevice(endpointId: String, consent: Consent): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val payload = ConsentPayload.fromApiModel(endpointId, consent)
        val response = upsxApi().setConsentForDevice(payload, headers)
        if (response.isSuccessful) {
            checkNotNull(response.body())
            return Result.success(Unit)
        }
        return apiFailureConverter.toFailedResult(response)
    }

    /**
     * Uses the endpointId in the payload even though the consent is stored against the user.
     */
    override suspend fun setConsentForUser(endpointId: String, consent: Consent): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val payload = ConsentPayload.fromApiModel(endpointId, consent)
        val response = upsxApi().setConsentForUser(payload, headers)
        if (response.isSuccessful) {
            checkNotNull(response.body())
            return Result.success(Unit)
        }
        return apiFailureConverter.toFailedResult(response)
    }

    override suspend fun setMapLayerOrder(order: List<String>): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        // The client id "twc" and key "mapSettings.layerOrder" match those in getMapLayerOrder,
        // and the order list is sent as given.
        val response = upsxApi().setMapLayerOrder("twc", "mapSettings.layerOrder", MapLayerOrderRequest(order), headers)
        if (response.isSuccessful) {
            return Result.success(Unit)
        }
        return apiFailureConverter.toFailedResult(response)
    }

  /**
   * Syncs the follow-me location first and then subscribes all alerts in one request. The location
   * step never changes the returned Result.
   */
  override suspend fun subscribeAlerts(
    alertSubscriptions: List<AlertSubscription>,
    appId: String,
    endpointId: String): Result<List<AlertSubscriptionResult>> {
    // Read once and shared by the location update and the subscription request.
    val alertSubscriptionCookies = cookiesProvider.getHeaders()

    syncFollowMeLocation(
      alertSubscriptions,
      endpointId,
      alertSubscriptionCookies
    )

    // Every subscription is stamped with the same appId and endpointId.
    val payload = alertSubscriptions
      .map { AlertSubscriptionRequestPayload.fromApiModel(it, appId, endpointId) }
      .also { logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "subscribeAlerts:: sending to api list=$it" } }

    // Exactly one item uses the single-alert call. Zero or two or more use the list call, so an
    // empty input still reaches the server.
    return if (payload.size == 1) {
      subscribeSingleAlert(payload.first(), alertSubscriptionCookies)
    } else {
      subscribeMultipleAlerts(payload, alertSubscriptionCookies)
    }
  }

  /**
   * Creates a flight reminder subscription and returns the new subscription's ID from the reply.
   */
  override suspend fun subscribeFlightReminder(
    leadHours: List<Int>,
    appId: String,
    endpointId: String,
    deviceAddress: String,
    units: Int,
    culture: String): Result<String> {

    val headers = cookiesProvider.getHeaders()

    // The payload field names are capitalised as the data class declares them, and Type is a fixed
    // literal sent as is.
    val payload = FlightReminderSubscriptionCreatePayload(
      ApplicationID = appId,
      EndpointID = endpointId,
      Type = 32,
      Address = deviceAddress,
      Units = units,
      Culture = culture,
      FlightReminder = FlightReminderPayload(LeadHours = leadHours)
    )
      .also { logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "subscribeFlightReminder:: leadHours=$leadHours" } }

    val apiRes = upsxApi().subscribeFlightReminder(payload, headers)
      .also { logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "subscribeFlightReminder:: response=$it" } }
    // A non-2xx reply returns early; the body is only read on success.
    if (!apiRes.isSuccessful) return apiFailureConverter.toFailedResult(apiRes)

    // A 2xx with no body throws IllegalStateException.
    return Result.success(checkNotNull(apiRes.body()).ID)
  }

    /**
     * Mirrors subscribeFlightReminder, but the subscription is tied to a routine ID and uses a
     * different fixed Type.
     */
    override suspend fun subscribeRoutineNotification(
        routineId: String,
        appId: String,
        endpointId: String,
        deviceAddress: String,
        units: Int,
        culture: String
    ): Result<String> {
        val headers = cookiesProvider.getHeaders()
        val querySubscriptions =
            RoutineSubscriptionCreatePayload(
                ApplicationID = appId,
                EndpointID = endpointId,
                Type = 31,
                Address = deviceAddress,
                Units = units,
                Culture = culture,
                RoutineEvent = RoutineEventPayload(
                    ID = routineId
                )
            )
        logger.d(TAG, LoggingMetaTags.upsx) { "subscribeRoutineNotification:: routineId=$routineId" }
        val response = upsxApi().subscribeRoutineNotification(querySubscriptions, headers)
        logger.d(TAG, LoggingMetaTags.upsx) { "subscribeRoutineNotification:: response=$response" }
        return if (response.isSuccessful) {
            // Returns the ID of the created subscription. A 2xx with no body throws.
            Result.success(checkNotNull(response.body()).ID)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun unsubscribeAlerts(alertIds: List<String>): Result<Unit> {
        // An empty list succeeds without reading headers or calling the server.
        if (alertIds.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.upsx) { "unsubscribeAlerts:: Skipping API call because alertIds is empty" }
            return Result.success(Unit)
        }
        val headers = cookiesProvider.getHeaders()
        logger.d(TAG, LoggingMetaTags.upsx) { "unsubscribeAlerts:: alertIds=$alertIds" }

        // All ids are sent in one request as a comma-joined string. For example, ["a", "b"]
        // becomes "a,b".
        val alertIdsString = alertIds.joinToString(",")
        val response = upsxApi().deleteAlerts(alertIdsString, headers)
        logger.d(TAG, LoggingMetaTags.upsx) { "unsubscribeAlerts:: alertIdsString=$alertIdsString, response=$response" }
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Converts the update with AlertSubscriptionUpdatePayload.fromApiModel and logs both the
     * update and the response.
     */
    override suspend fun updateAlertSubscription(update: AlertSubscriptionUpdate): Result<Unit> {
        val header = cookiesProvider.getHeaders()
        logger.d(TAG, LoggingMetaTags.upsx) {
            "updateAlertSubscription:: update=$update"
        }
        val response = upsxApi().updateAlertSubscription(
            payload = AlertSubscriptionUpdatePayload.fromApiModel(update),
            headers = header
        )
        logger.d(TAG, LoggingMetaTags.upsx) {
            "updateAlertSubscription:: response=$response"
        }
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun updateAppPartners(
        appVersion: String,
        appId: String,
        endpointId: String,
        partners: List<AppPartner>
    ): Result<Unit> {
        val header = cookiesProvider.getHeaders()
        // appId and endpointId are passed both as separate arguments and inside the payload, which
        // is built the same way as in saveAppPartners.
        val response = upsxApi().updateAppPartners(
            appId = appId,
            endpointId = endpointId,
            payload = AppPartnersPayload.fromModel(
                partners = partners,
                appVersion = appVersion,
                appId = appId,
                endpointId = endpointId,
            ),
            headers = header
        )
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Sends the new device address for the endpoint. Success depends only on the status code.
     */
    override suspend fun updateDeviceAddress(endpointId: String, deviceAddress: String): Result<Unit> {
        val header = cookiesProvider.getHeaders()
        logger.d(TAG, LoggingMetaTags.upsx) {
            "updateDeviceAddress:: endpointId=$endpointId, deviceAddress=$deviceAddress"
        }
        val response = upsxApi().updateAddress(
            payload = AddressUpdatePayload(endpointId, deviceAddress),
            headers = header
        )
        logger.d(TAG, LoggingMetaTags.upsx) {
            "updateDeviceAddress:: response=$response"
        }
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Same updateLocation call as syncFollowMeLocation, but failures are returned to the caller
     * instead of only logged.
     */
    override suspend fun updateDeviceLocation(endpointId: String, deviceLocation: Coordinate): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val requestTags = LoggingMetaTags.upsx
        // The request is logged only if at least one adapter's filter accepts debug for this tag,
        // and then only to those adapters.
        if (logger.adapters.any { it.filter.d("UpsxProfileService", requestTags) }) {
            val message = "updateDeviceLocation:: endpointId=$endpointId, deviceLocation=$deviceLocation"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("UpsxProfileService", requestTags)) {
                    adapter.d("UpsxProfileService", requestTags.distinct(), message)
                }
            }
        }
        // The coordinate is passed through format3decimals before sending, as in
        // syncFollowMeLocation.
        val response = upsxApi().updateLocation(
            LocationUpdatePayload(endpointId, deviceLocation.format3decimals()),
            headers
        )
        val responseTags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d("UpsxProfileService", responseTags) }) {
            val message = "updateDeviceLocation:: response=$response"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("UpsxProfileService", responseTags)) {
                    adapter.d("UpsxProfileService", responseTags.distinct(), message)
                }
            }
        }
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Only the lead hours and the headers are sent; no endpoint, app or subscription id is part of
     * the request.
     */
    override suspend fun updateFlightReminderLeadHours(leadHours: List<Int>): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        // The lead hours are sent in the same FlightReminderPayload type that
        // subscribeFlightReminder nests in its create payload.
        val response = upsxApi().updateFlightReminderLeadHours(
            FlightReminderPayload(leadHours),
            headers
        )
        val tags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d("UpsxProfileService", tags) }) {
            val message = "updateFlightReminderLeadHours:: leadHours=$leadHours, response=$response"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("UpsxProfileService", tags)) {
                    adapter.d("UpsxProfileService", tags.distinct(), message)
                }
            }
        }
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * "twc" is passed as a literal first argument, and the server's copy of the routine is
     * returned unmapped.
     */
    override suspend fun updateRoutine(routineId: String, payload: RoutinePayload): Result<RoutinePayload> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().updateRoutine(
            "twc",
            routineId,
            payload,
            headers
        )
        return if (response.isSuccessful) {
            Result.success(checkNotNull(response.body()))
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun updateSubscriptionsPreferences(
        updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload
    ): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        // The caller's payload is forwarded unchanged, with no conversion.
        val response = upsxApi().updateSubscriptionsPreferences(
            updateSubscriptionPreferencesPayload,
            headers
        )
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    companion object {
    /**
     * TAG holds the same text as the literal tag used in several log calls in this class.
     */
    const val TAG = "UpsxProfileService"
    const val PLATFORM = "twc"
    const val ROUTINE_SUBSCRIPTION_TYPE = 0x1f
    const val FLIGHT_REMINDER_SUBSCRIPTION_TYPE = 0x20
    const val MAP_LAYER_ORDER_KEY = "mapSettings.layerOrder"
  
        /**
         * Passed as the first argument of getRoutine and getRoutines.
         */
        private const val API_KEY = "twc"
    }
}
