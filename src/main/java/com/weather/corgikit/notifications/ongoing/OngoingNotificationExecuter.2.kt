package com.weather.corgikit.notifications.ongoing

import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.weatherkit.AlertSeverity
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.withTimeoutOrNull

private const val TRANSLATIONS_TIMEOUT_MS = 5_000L

/**
 * Awaits translations for at most [timeoutMs]; if the wait times out, [onTimeout] is called and execution proceeds.
 */
suspend fun awaitTranslationsOrProceed(
    timeoutMs: Long,
    await: suspend () -> Unit,
    onTimeout: () -> Unit,
) {
    val completed = withTimeoutOrNull(timeoutMs.toDuration(DurationUnit.MILLISECONDS)) {
        await()
    }
    // withTimeoutOrNull returns null only on timeout, because a finished await yields non-null
    // Unit.
    if (completed == null) {
        onTimeout()
    }
}

fun AppState.ongoingGeocodeFor(location: AppState.Location): String =
    if (isGpsSensorOverrideForSduiCoordinatesEnabled) location.originalLatLng else location.latLng

/**
 * Maps SDUI kit data to [OngoingNotificationData].
 */
fun ongoingNotificationDataFromSduiKit(
    currentObservations: CurrentObservations?,
    nwsAlert: NWSAlert?,
    insights: Insights?,
    locationName: String,
): OngoingNotificationData {
    // The insight's first line is preferred over wxPhraseLong; if both are missing, the result is
    // an empty string.
    val currentConditionLines = insights?.insights
        ?.firstOrNull { it.insightType == InsightType.CurrentCondition.key }
        ?.insightText
    // An alert outranks the observation qualifier. An alert without severity still yields 5 rather
    // than falling back, and 0 means neither source gave a value.
    val severityCode = nwsAlert?.highestCurrentAlert?.let { it.severity.toLegacySeverityCode() }
        ?: currentObservations?.obsQualifierSeverity
        ?: 0
    return OngoingNotificationData(
        alertSeverity = severityCode,
        alertHeadline = currentObservations?.cloudCoverPhrase ?: "",
        conditionText = currentConditionLines?.firstOrNull()
            ?: (currentObservations?.wxPhraseLong ?: ""),
        temperature = currentObservations?.temperature,
        locationName = locationName,
        alertHeadlineList = nwsAlert?.highestCurrentAlert?.headline?.let { persistentListOf(it) } ?: persistentListOf(),
        conditionIcon = currentObservations?.iconCode,
    )
}

/**
 * Maps an alert severity to its legacy numeric code; a missing severity maps to 5.
 */
fun AlertSeverity?.toLegacySeverityCode(): Int = when (this) {
    // Lower codes are more severe, from EXTREME at 1 to MINOR at 4.
    null -> 5
    AlertSeverity.EXTREME -> 1
    AlertSeverity.SEVERE -> 2
    AlertSeverity.MODERATE -> 3
    AlertSeverity.MINOR -> 4
}
