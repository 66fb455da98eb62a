package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionRequestPayload
import com.weather.upsx.internal.repository.service.upsx.model.LocationUpdatePayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult
import com.weather.upsx.model.Coordinate
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.sync.Mutex
import retrofit2.Response

internal class UpsxProfileService(
  private val apiCreator: UpsxApiCreator,
  private val apiFailureConverter: ApiFailureConverter,
  private val tokenRefresher: TokenRefresher,
  private val cookiesProvider: CookiesProvider,
  private val networkStateReader: NetworkStateReader,
  private val retrier: NetworkRetrier,
  private val logger: Logger,
) : ProfileService {

  companion object {
    const val TAG = "UpsxProfileService"
    const val PLATFORM = "twc"
    const val ROUTINE_SUBSCRIPTION_TYPE = 0x1f
    const val FLIGHT_REMINDER_SUBSCRIPTION_TYPE = 0x20
    const val MAP_LAYER_ORDER_KEY = "mapSettings.layerOrder"
  }

  private val mutex = Mutex()

  private suspend fun subscribeMultipleAlerts(
    payload: List<AlertSubscriptionRequestPayload>,
    headers: Map<String, String>,
  ): Result<List<AlertSubscriptionResult>> {
    val response = upsxApi().subscribeAlerts(payload, headers)
    logger.d(TAG, LoggingMetaTags.upsx) { "subscribeMultipleAlerts:: got api response=$response" }
    return if (response.isSuccessful) {
      // A successful response with a null body throws IllegalStateException here.
      val body = checkNotNull(response.body())
      val results = body.map { it.toApiModel() }
      Result.success(results)
    } else {
      apiFailureConverter.toFailedResult(response)
    }
  }

  private suspend fun subscribeSingleAlert(
    payload: AlertSubscriptionRequestPayload,
    headers: Map<String, String>,
  ): Result<List<AlertSubscriptionResult>> {
    val response = upsxApi().subscribeAlert(payload, headers)
    logger.d(TAG, LoggingMetaTags.upsx) { "subscribeSingleAlert:: got api response=$response" }
    return if (response.isSuccessful) {
      // Unlike the multi-alert path, a null body here becomes a failed Result.
      val payload = response.body()
      if (payload != null) {
        // The single result goes into a one-element list so both subscribe paths return the same
        // shape.
        Result.success(listOf(AlertSubscriptionResult(payload.toApiModel(), true, null)))
      } else {
        Result.failure(IllegalStateException("subscribeSingleAlert: null body"))
      }
    } else {
      apiFailureConverter.toFailedResult(response)
    }
  }

  override suspend fun getSubscriptions(endpointId: String, headers: Map<String, String>): Result<List<AlertSubscription>> {
    val response = upsxApi().getSubscriptions(endpointId, headers)
    return if (response.isSuccessful) {
      // A successful response with a null body throws NullPointerException here.
      val subscriptions = response.body()!!.map { it.toApiModel() }
      // The follow-me location is pushed before the list is returned. Its outcome never changes
      // this method's result.
      syncFollowMeLocation(subscriptions, endpointId, headers)
      Result.success(subscriptions)
    } else {
      apiFailureConverter.toFailedResult(response)
    }
  }

  /**
   * Alert and flight-reminder subscriptions are deleted through the same API call.
   */
  override suspend fun deleteAlertSubscription(subscriptionId: AlertSubscriptionId, headers: Map<String, String>): Result<Unit> =
    deleteSubscription(subscriptionId, headers)

  override suspend fun deleteFlightReminderSubscription(subscriptionId: AlertSubscriptionId, headers: Map<String, String>): Result<Unit> =
    deleteSubscription(subscriptionId, headers)

  override suspend fun deleteEndpoint(endpointId: String, headers: Map<String, String>): Result<Unit> {
    val response = upsxApi().deleteEndpoint(endpointId, headers)
    return if (response.isSuccessful) Result.success(Unit) else apiFailureConverter.toFailedResult(response)
  }

  private suspend fun deleteSubscription(subscriptionId: AlertSubscriptionId, headers: Map<String, String>): Result<Unit> {
    val response = upsxApi().deleteSubscription(subscriptionId.value, headers)
    return if (response.isSuccessful) Result.success(Unit) else apiFailureConverter.toFailedResult(response)
  }

  private suspend fun syncFollowMeLocation(
    alertSubscriptions: List<AlertSubscription>,
    endpointId: String,
    headers: Map<String, String>,
  ) {
    // Only the first follow-me subscription is used. With no follow-me target, or a latlon that is
    // not two numbers, the sync quietly does nothing. For example, "40.7,-74.0" gives lat 40.7 and
    // lng -74.0.
    val followMeAlertCoordinate = alertSubscriptions.firstOrNull { it.target?.isFollowMe() == true }?.target ?: return
    val splitCoordinates = followMeAlertCoordinate.latlon.split(",")

    val lat = splitCoordinates.getOrNull(0)?.toDoubleOrNull() ?: return
    val lng = splitCoordinates.getOrNull(1)?.toDoubleOrNull() ?: return

    logger.d(TAG, LoggingMetaTags.upsx) { "syncFollowMeLocation:: updating server location to lat=$lat, lon=$lng" }

    val response = upsxApi().updateLocation(
      LocationUpdatePayload(
        endpointId,
        Coordinate(lat, lng).format3decimals()
      ),
      headers = headers
    )

    // A failed location update is only logged, so getSubscriptions still returns success.
    if (!response.isSuccessful) {
      logger.d(TAG, LoggingMetaTags.upsx) { "syncFollowMeLocation:: failed to update location, code=${response.code()}" }
    }
  }

  /**
   * Every request gets its API from apiCreator.create(); no instance is held in this class.
   */
  private suspend fun upsxApi(): UpsxApi {
    return apiCreator.create()
  }

}
