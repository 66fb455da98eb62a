package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionRequestPayload
import com.weather.upsx.internal.repository.service.upsx.model.FlightReminderPayload
import com.weather.upsx.internal.repository.service.upsx.model.FlightReminderSubscriptionCreatePayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult
import com.weather.util.logging.Logger

// This file shows part of the UpsxProfileService class. This part holds the
// subscription calls for alerts and flight reminders and the logging around them.
// Used members declared elsewhere in the class:
//   private suspend fun subscribeMultipleAlerts_0E7RQCE(payload: List<AlertSubscriptionRequestPayload>, headers: Map<String, String>): Result<List<AlertSubscriptionResult>>
//   private suspend fun subscribeSingleAlert_0E7RQCE(payload: AlertSubscriptionRequestPayload, headers: Map<String, String>): Result<List<AlertSubscriptionResult>>
//   private suspend fun syncFollowMeLocation(alertSubscriptions: List<AlertSubscription>, endpointId: String, headers: Map<String, String>)
//   private suspend fun upsxApi(): UpsxApi
internal class UpsxProfileService(
  private val apiFailureConverter: ApiFailureConverter,
  private val cookiesProvider: CookiesProvider,
  private val logger: Logger
) : ProfileService {

  companion object

  override suspend fun subscribeAlerts(
    alertSubscriptions: List<AlertSubscription>,
    appId: String,
    endpointId: String): Result<List<AlertSubscriptionResult>> {
    // The same cookie headers serve both the follow-me sync and the subscription request.
    val alertSubscriptionCookies = cookiesProvider.getHeaders()

    // The follow-me sync is awaited before any subscription is sent, and its outcome does not
    // change the returned result.
    syncFollowMeLocation(
      alertSubscriptions,
      endpointId,
      alertSubscriptionCookies
    )

    val payload = alertSubscriptions
      .map { AlertSubscriptionRequestPayload.fromApiModel(it, appId, endpointId) }
      .also { logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "subscribeAlerts:: sending to api list=$it" } }

    // Only a one-item list takes the single-alert call; an empty list goes to the multiple-alert
    // call along with lists of two or more.
    return if (payload.size == 1) {
      subscribeSingleAlert(payload.first(), alertSubscriptionCookies)
    } else {
      subscribeMultipleAlerts(payload, alertSubscriptionCookies)
    }
  }

  override suspend fun subscribeFlightReminder(
    leadHours: List<Int>,
    appId: String,
    endpointId: String,
    deviceAddress: String,
    units: Int,
    culture: String): Result<String> {

    val headers = cookiesProvider.getHeaders()

    val payload = FlightReminderSubscriptionCreatePayload(
      appId = appId,
      endpointId = endpointId,
      type = 32,
      deviceAddress = deviceAddress,
      units = units,
      culture = culture,
      flightReminder = FlightReminderPayload(leadHours = leadHours)
    )
      .also { logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "subscribeFlightReminder:: leadHours=$leadHours" } }

    val apiRes = upsxApi().subscribeFlightReminder(payload, headers)
      .also { logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "subscribeFlightReminder:: response=$it" } }
    // Non-success responses become a failed Result through apiFailureConverter, so only successful
    // responses reach the body.
    if (!apiRes.isSuccessful) return apiFailureConverter.toFailedResult(apiRes)

    // A successful response with no body makes checkNotNull throw IllegalStateException instead of
    // returning a failed Result.
    return Result.success(checkNotNull(apiRes.body()).ID)
  }

}
