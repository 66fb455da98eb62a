/*
 * Computes weather summaries for user routines. A routine's next occurrence is worked out in its
 * local zone and written as a UTC start string, and that string, the location, activity, duration,
 * units and language become the view data params. A feature flag selects whether the routine
 * forecast comes from the kit or from the SDUI view data endpoint. When pollen data is enabled,
 * hourly or daily pollen is then fetched and merged through PollenResolver into a
 * RoutineSummaryResponse. getSummaries chains calculateNextOccurrenceUtc into fetchSummary for
 * each routine concurrently, and both sides of that chain use UTC_TIME_FORMATTER, so the strings
 * they pass must match its pattern.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.fetchOf
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.Routines
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyViewData
import com.weather.corgikit.sdui.viewdata.PollenForecastHourlyViewData
import com.weather.corgikit.sdui.viewdata.RoutinesEndpointResponse
import com.weather.corgikit.sdui.viewdata.RoutinesViewData
import com.weather.corgikit.sdui.viewdata.toPollenForecastDailyResult
import com.weather.corgikit.sdui.viewdata.toPollenForecastHourlyResult
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import com.weather.util.coroutines.DeferredValue
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.io.IOException
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Main implementation of RoutineSummaryRepository.
 * Fetches summary data via the SDUI kit or the RoutinesViewData endpoint.
 */
class MainRoutineSummaryRepository(
    private val sduiRepository: SduiRepository,
    private val sduiKit: DeferredValue<Weather>,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    private val timeProvider: TimeProvider = TimeProvider,
    private val featureFlagsConfig: Flow<FeatureFlagsConfig> = flowOf(FeatureFlagsConfig()),
) : RoutineSummaryRepository {

    companion object {
        // Logcat tag.
        private const val TAG = "RoutineSummaryRepo"
        /**
         * Upper bound, in days after today, of the weekly scan in calculateUpcomingDates; a weekly
         * routine can therefore get fewer dates than the count it asked for.
         */
        private const val WEEKLY_MAX_DAYS_TO_SCAN = 14L
        /**
         * Minute precision with a literal Z and no offset parsing: formatting and parsing both
         * treat the wall time as UTC, and fetchSummary parses startsAtUtc with this exact pattern.
         */
        private val UTC_TIME_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'")
    }

    private suspend fun buildViewDataParams(
        routine: Routine,
        latitude: Double,
        longitude: Double,
        startsAtUtc: String,
    ): Map<ViewDataParam, Any> {
        // Takes only the first app state emission, so units and language are those at call time;
        // the duration is sent as a string of whole minutes from calculateDurationMinutes.
        return appStateRepository.flow {
            mapOf(
                ViewDataParam.Activity to routine.activity.id,
                ViewDataParam.GeoCode to "$latitude,$longitude",
                ViewDataParam.StartsOn to startsAtUtc,
                ViewDataParam.DurationMin to calculateDurationMinutes(routine.weatherWindow).toString(),
                ViewDataParam.Units to AppState.UnitSystem.fromPrefsStringId(upsxUnitsPreference).key,
                ViewDataParam.Language to deviceLanguage,
            )
        }.first()
    }

    /**
     * Waits for the deferred kit, then takes the first model whose selected pollen state has
     * settled. Available becomes success; any other settled state, such as a server error or
     * offline, becomes an IllegalStateException failure.
     */
    private suspend fun <T> fetchPollenViaKit(
        type: WeatherDataType,
        params: Map<ViewDataParam, Any>,
        select: (WeatherDataModel) -> DataState<T>,
    ): Result<T> {
        return try {
            val weather = sduiKit.await()
            // withTimeoutOrNull yields null only on timeout, which the elvis turns into an
            // IOException failure after 10 seconds instead of waiting for the flow indefinitely.
            val model = withTimeoutOrNull(10_000.milliseconds) {
                weather.load(type, params).first {
                    select(it) !is DataState.Loading && select(it) !is DataState.NotRequested
                }
            } ?: return Result.failure(IOException("pollen fetch timed out (offline?)"))
            when (val state = select(model)) {
                is DataState.Available -> Result.success(state.value)
                else -> Result.failure(IllegalStateException("pollen unavailable: $state"))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled caller stops here; the generic catch below
            // would otherwise turn it into an ordinary failure.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same kit wait and 10-second timeout as the pollen fetch; loadRoutines already waits for a
     * settled routines state, and toResult maps that state to a Result.
     */
    private suspend fun fetchRoutinesViaKit(
        params: Map<ViewDataParam, Any>,
    ): Result<RoutinesEndpointResponse> {
        return try {
            val weather = sduiKit.await()
            val model = withTimeoutOrNull(10_000.milliseconds) {
                weather.loadRoutines(params)
            } ?: return Result.failure(IOException("routines fetch timed out (offline?)"))
            toResult(model.routines)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * getViewData already returns a Result; mapCatching turns a body without a response into a
     * failure instead of a success holding null.
     */
    private suspend fun fetchRoutinesViaViewData(
        params: Map<ViewDataParam, Any>,
    ): Result<RoutinesEndpointResponse> =
        sduiRepository.getViewData(RoutinesViewData::class, params).mapCatching { data ->
            data.response ?: run {
                val message = data.error?.message
                // The match ignores case and becomes NoContentAvailableException, the same type
                // toResult uses for a 204 on the kit path, so both sources report an empty
                // response alike.
                if (message != null && message.lowercase().contains("no content available")) {
                    throw NoContentAvailableException(message)
                }
                throw IllegalStateException(message ?: "No response in RoutinesViewData")
            }
        }

    /**
     * startsOnUtc must follow UTC_TIME_FORMATTER, because fetchSummary parses it with that pattern
     * for the pollen window and target date.
     */
    override suspend fun getSummaryForDate(
        routine: Routine,
        startsOnUtc: String,
    ): Result<RoutineSummaryResponse> = fetchSummary(routine, startsOnUtc)

    @Suppress("LongMethod")
    private suspend fun fetchSummary(
        routine: Routine,
        startsAtUtc: String,
    ): Result<RoutineSummaryResponse> {
        // These early returns happen before any fetch and also skip the error logging attached at
        // the end of the method.
        val location = routine.location
            ?: return Result.failure(IllegalArgumentException("Routine has no location"))

        val latitude = location.latitude
            ?: return Result.failure(IllegalArgumentException("Routine location has no latitude"))
        val longitude = location.longitude
            ?: return Result.failure(IllegalArgumentException("Routine location has no longitude"))

        val params = buildViewDataParams(routine, latitude, longitude, startsAtUtc)

        logger.d(
            tag = TAG,
            metaTags = LoggingMetaTags.routines,
        ) { "fetchSummary via SDUI: routineId=${routine.id}, params=$params" }

        // targetDateTime is the UTC start moved into the routine's zone. For example, 23:30Z in a
        // UTC+2 zone becomes 01:30 the next local day, so daily pollen is looked up for that next
        // date.
        val zoneId = resolveZoneId(routine)
        val targetDateTime = resolveTargetDateTime(startsAtUtc, zoneId)
        val targetDate = targetDateTime.toLocalDate()

        // Routines starting within the next 24 hours use hourly pollen data, later ones daily data.
        val startsAt = LocalDateTime.parse(startsAtUtc, UTC_TIME_FORMATTER).toInstant(ZoneOffset.UTC)
        // Past starts also count as inside the window. With now at 10:00, a start exactly 24 hours
        // later is not after the limit and uses hourly pollen; one at 10:01 uses daily.
        val isWithinForecastWindow = !startsAt.isAfter(
            Instant.ofEpochMilli(timeProvider.millis)
                .plus(Duration.ofHours(24)),
        )

        val featureFlags = featureFlagsConfig.first()
        val isAmbeePollenEnabled = featureFlags.isAmbeePollenDataEnabled
        // On the Samsung flagship app type, pollen comes from view data even with the kit enabled,
        // while routines still follow the kit flag alone.
        val isSamsungFlagship = appStateRepository.snapshot().appType == "flagshipSamsung"
        val shouldUsePollenViaKit = featureFlags.isSduiKitEnabled && !isSamsungFlagship

        val routinesResult = if (featureFlags.isSduiKitEnabled) {
            fetchRoutinesViaKit(params)
        } else {
            fetchRoutinesViaViewData(params)
        }

        // A routines failure passes through unchanged. On success, the pollen fetch and the
        // mapping run inside runCatching, so an exception there becomes this method's failure.
        // Every failure reaching onFailure is logged.
        return routinesResult.fold(
            onFailure = { Result.failure(it) },
            onSuccess = { sduiData ->
                runCatching {
                    // Pollen is fetched only after the routines call succeeds. Its Result, success
                    // or failure, is wrapped in AmbeeFetch with the local target rather than
                    // thrown here, leaving the outcome to PollenResolver.
                    val ambeeFetch: AmbeeFetch? = when {
                        !isAmbeePollenEnabled -> null
                        isWithinForecastWindow ->
                            AmbeeFetch.Hourly(
                                if (shouldUsePollenViaKit) {
                                    fetchPollenViaKit(
                                        type = WeatherDataType.PollenForecastHourly,
                                        params = params,
                                        select = { it.pollenForecastHourly },
                                    )
                                } else {
                                    sduiRepository
                                        .getViewData(PollenForecastHourlyViewData::class, params)
                                        .toPollenForecastHourlyResult()
                                },
                                targetDateTime,
                            )
                        else ->
                            AmbeeFetch.Daily(
                                if (shouldUsePollenViaKit) {
                                    fetchPollenViaKit(
                                        type = WeatherDataType.PollenForecastDaily,
                                        params = params,
                                        select = { it.pollenForecastDaily },
                                    )
                                } else {
                                    sduiRepository
                                        .getViewData(PollenForecastDailyViewData::class, params)
                                        .toPollenForecastDailyResult()
                                },
                                targetDate,
                            )
                    }
                    mapToSummaryResponse(sduiData, isAmbeePollenEnabled, ambeeFetch)
                }
            },
        ).onFailure { error ->
            logger.e(
                tag = TAG,
                t = error,
                metaTags = LoggingMetaTags.routines,
            ) { "fetchSummary failed: ${error.message}" }
        }
    }

    /** Finds the next day of a weekly routine. Always returns a day. */
    private fun findNextMatchingDay(
        today: LocalDate,
        currentTime: LocalTime,
        routineTime: LocalTime,
        repeatDays: Set<DayOfWeek>,
    ): LocalDate {
        // An empty set behaves like a daily routine. At exactly the routine time the occurrence
        // counts as passed, because isBefore is strict.
        if (repeatDays.isEmpty()) {
            // No days specified: treat same as daily
            return if (currentTime.isBefore(routineTime)) today else today.plusDays(1)
        }

        val todayMatches = today.dayOfWeek in repeatDays
        if (todayMatches && currentTime.isBefore(routineTime)) {
            return today
        }

        // Find the next matching day (start from tomorrow, scan up to 7 days)
        for (daysAhead in 1L..7L) {
            val date = today.plusDays(daysAhead)
            if (date.dayOfWeek in repeatDays) {
                return date
            }
        }

        // Fallback: tomorrow
        return today.plusDays(1)
    }

    /**
     * Each routine runs in its own async inside one coroutineScope. An occurrence that cannot be
     * computed becomes a failure for that id only. If two routines share an id, toMap keeps the
     * later one in the list.
     */
    override suspend fun getSummaries(
        routines: List<Routine>,
    ): Map<String, Result<RoutineSummaryResponse>> = coroutineScope {
        routines
            .map { routine ->
                async {
                    routine.id to runCatching { calculateNextOccurrenceUtc(routine) }.fold(
                        onSuccess = { fetchSummary(routine, it) },
                        onFailure = { Result.failure(it) },
                    )
                }
            }
            .awaitAll()
            .toMap()
    }

    /**
     * Maps the SDUI response to a [RoutineSummaryResponse], with the pollen factor resolved
     * by [PollenResolver].
     */
    private fun mapToSummaryResponse(
        response: RoutinesEndpointResponse,
        ambeePollenEnabled: Boolean,
        ambeeFetch: AmbeeFetch?,
    ): RoutineSummaryResponse {
        // The resolver gets the flag, the optional pollen fetch and SDUI's own pollen factor, and
        // returns the factor to show along with its data source and whether a fallback fired.
        val resolution = PollenResolver.resolve(
            ambeePollenEnabled,
            ambeeFetch,
            response.healthFactors?.pollen,
        )
        // PollenResolver returns only a pollen factor; splice SDUI's airQuality + uvIndex.
        val healthFactors = response.healthFactors?.copy(
            pollen = resolution.factor,
        ) ?: resolution.factor?.let { RoutineHealthFactors(pollen = it) }
        // Only the pollen level and source come from the resolution; air quality and UV levels are
        // read straight from SDUI's health factors.
        return RoutineSummaryResponse(
            temperatureAvg = response.temperatureAvg,
            temperatureHigh = response.temperatureMax,
            temperatureLow = response.temperatureMin,
            iconCode = response.iconCode,
            precipChance = response.precipChance,
            precipType = response.precipType,
            humidityAvg = response.humidityAvg,
            windSpeedMin = response.windSpeedMin,
            windSpeedMax = response.windSpeedMax,
            windSpeedAvg = response.windSpeedAvg,
            windDirectionCardinal = response.windDirectionCardinal,
            wxPhraseLong = response.wxPhraseLong,
            activityIndex = response.activityIndex,
            narrative = response.narrative,
            feelsLikeHigh = response.temperatureFeelsLikeMax,
            feelsLikeLow = response.temperatureFeelsLikeMin,
            feelsLikeAvg = response.temperatureFeelsLikeAvg,
            dewPoint = response.temperatureDewPointAvg,
            visibility = response.visibilityAvg,
            pollenRiskLevel = resolution.factor?.level,
            airQualityRiskLevel = response.healthFactors?.airQuality?.level,
            uvIndexRiskLevel = response.healthFactors?.uvIndex?.level,
            uvIndexMax = response.uvIndexMax,
            tips = response.tips,
            healthFactors = healthFactors,
            pollenDataSource = resolution.dataSource,
            pollenFallbackTriggered = resolution.fallbackTriggered,
        )
    }

    /** Resolve and re-anchor startsOn into the routine's local zone. */
    private fun resolveTargetDateTime(startsAtUtc: String, zoneId: ZoneId): LocalDateTime =
        LocalDateTime.parse(startsAtUtc, UTC_TIME_FORMATTER)
            .atZone(ZoneOffset.UTC)
            .withZoneSameInstant(zoneId)
            .toLocalDateTime()

    /** Resolve the routine's ZoneId, falling back to the time provider's zone. */
    private fun resolveZoneId(routine: Routine): ZoneId =
        routine.location?.ianaTimeZone?.let { tzId ->
            try {
                // An unparseable zone id falls back to the time provider's zone, the same as a
                // missing one.
                ZoneId.of(tzId)
            } catch (_: Exception) {
                timeProvider.zoneId
            }
        } ?: timeProvider.zoneId

    /** Map the kit's routines data state to an endpoint response result. */
    private fun toResult(dataState: DataState<Routines>): Result<RoutinesEndpointResponse> = when (dataState) {
        is DataState.Available -> Result.success(dataState.value.toEndpointResponse())
        is DataState.ServerError -> when {
            // A 204 code, or a message containing "no content available" in any case, becomes
            // NoContentAvailableException; other server errors keep their code and message.
            dataState.code == 204 || dataState.message.lowercase().contains("no content available") ->
                Result.failure(NoContentAvailableException(dataState.message))
            else -> Result.failure(
                IllegalStateException("routines server error ${dataState.code}: ${dataState.message}"),
            )
        }
        is DataState.Offline, is DataState.Timeout ->
            Result.failure(IOException("routines unavailable: $dataState"))
        is DataState.DecodeError ->
            Result.failure(IllegalStateException("routines decode error: ${dataState.reason}"))
        is DataState.ValidationFailed ->
            Result.failure(
                IllegalStateException(
                    "routines invalid (${dataState.field}): ${dataState.reason}",
                ),
            )
        is DataState.Loading, is DataState.NotRequested ->
            Result.failure(IllegalStateException("routines not resolved: $dataState"))
    }

    /** Calculate duration in minutes from window data. */
    internal fun calculateDurationMinutes(window: RoutineWeatherWindowData): Int {
        // Absolute millis take priority over hour and minute fields. Integer division drops
        // partial minutes, so 90,500 ms gives 1, and an end before the start is clamped to 0.
        val startDateMillis = window.startDateMillis
        val endDateMillis = window.endDateMillis
        if (startDateMillis != null && endDateMillis != null) {
            return ((endDateMillis - startDateMillis) / 60_000).toInt().coerceAtLeast(0)
        }
        // A missing start hour or minute becomes 0, and a missing end copies the start, which
        // makes end equal to start and so yields a full 1440 minutes.
        val startHour = window.startHour ?: 0
        val startMinute = window.startMinute ?: 0
        val endHour = window.endHour ?: startHour
        val endMinute = window.endMinute ?: startMinute
        val startTotal = startHour * 60 + startMinute
        val endTotal = endHour * 60 + endMinute
        // An end at or before the start wraps past midnight
        val adjustedEnd = if (endTotal <= startTotal) endTotal + 1440 else endTotal
        return (adjustedEnd - startTotal).coerceAtLeast(0)
    }

    /**
     * While an occurrence is in progress, its start is recovered as its end minus the window
     * duration; otherwise the next start is used. IllegalArgumentException is thrown when neither
     * can be found, which getSummaries captures per routine.
     */
    override fun calculateNextOccurrenceUtc(routine: Routine): String {
        val nowMillis = timeProvider.millis
        // Mid-occurrence: keep using the in-flight occurrence's date.
        val targetStartMillis = if (!routine.hasCurrentOccurrenceEnded(nowMillis)) {
            routine.currentOccurrenceEndMillis(nowMillis)
                ?.let { it - calculateDurationMinutes(routine.weatherWindow) * 60_000L }
                ?: routine.nextOccurrenceStartMillis(nowMillis)
        } else {
            routine.nextOccurrenceStartMillis(nowMillis)
        } ?: throw IllegalArgumentException(
            "Routine ${routine.id} has insufficient data to compute an occurrence " +
                "(missing startDateMillis for non-repeating, or missing time/day fields for repeating)",
        )

        // Only the local date is kept; calculateOccurrenceUtc rebuilds the time from the weather
        // window, so the result uses the rounded window start rather than the exact start millis.
        val zoneId = routine.ianaZone()
        val targetDate = Instant.ofEpochMilli(targetStartMillis).atZone(zoneId).toLocalDate()

        return calculateOccurrenceUtcForDate(routine, targetDate)
    }

    /**
     * Variant that accepts the target date and the current date/time explicitly.
     *
     * @param routineZoneId Fallback zone when routine has no ianaTimeZone
     */
    internal fun calculateOccurrenceUtc(
        routine: Routine,
        targetDate: LocalDate?,
        currentDate: LocalDate,
        currentTime: LocalTime,
        routineZoneId: ZoneId = ZoneId.systemDefault(),
    ): String {
        val startHour = routine.weatherWindow.startHour ?: 0
        // Round down to a 15-minute interval
        val startMinute = (routine.weatherWindow.startMinute ?: 0)
        // Integer division floors the minute to a quarter hour: 07:44 becomes 07:30 and 07:14
        // becomes 07:00. LocalTime.of throws if the stored hour or minute is out of range.
        val roundedMinute = (startMinute / 15) * 15
        val routineTime = LocalTime.of(startHour, roundedMinute)

        // Prefer the routine's stored timezone, falling back to routineZoneId
        val zoneId = routine.location?.ianaTimeZone?.let { tzId ->
            try {
                ZoneId.of(tzId)
            } catch (_: Exception) {
                null
            }
        } ?: routineZoneId

        // A given targetDate is used as is; the frequency branch runs only when it is null. Every
        // call inside this class passes a date.
        val effectiveDate = targetDate ?: when (routine.repeatFrequency) {
            RepeatFrequency.DoesNotRepeat -> {
                // Extract date from the stored target date millis in the routine's timezone
                val millis = routine.weatherWindow.startDateMillis
                    ?: throw IllegalArgumentException(
                        "Routine ${routine.id} has no startDateMillis \u2014 cannot calculate occurrence for non-repeating routine",
                    )
                Instant.ofEpochMilli(millis).atZone(zoneId).toLocalDate()
            }
            RepeatFrequency.Daily -> {
                // Strictly before the routine time means today; at or after it, tomorrow.
                if (currentTime.isBefore(routineTime)) currentDate else currentDate.plusDays(1)
            }
            RepeatFrequency.Weekly -> {
                findNextMatchingDay(currentDate, currentTime, routineTime, routine.repeatDaysOfWeek)
            }
        }

        // Create ZonedDateTime in the routine's timezone
        val zonedDateTime = effectiveDate.atTime(routineTime).atZone(zoneId)

        // Convert to UTC for the API call
        return zonedDateTime.toInstant().atZone(ZoneOffset.UTC).format(UTC_TIME_FORMATTER)
    }

    override fun calculateOccurrenceUtcForDate(
        routine: Routine,
        targetDate: LocalDate,
    ): String {
        // The current date and time come from the system clock in the routine's zone, not from
        // timeProvider; they matter only when no target date is passed.
        val zoneId = routine.ianaZone()
        return calculateOccurrenceUtc(
            routine = routine,
            targetDate = targetDate,
            currentDate = LocalDate.now(zoneId),
            currentTime = LocalTime.now(zoneId),
            routineZoneId = zoneId,
        )
    }

    override fun calculateUpcomingDates(
        routine: Routine,
        count: Int,
    ): List<LocalDate> {
        val zone = routine.location?.ianaTimeZone?.let { zoneId ->
            try {
                ZoneId.of(zoneId)
            } catch (_: Exception) {
                null
            }
        } ?: timeProvider.zoneId
        // Now comes from timeProvider in the routine's zone, falling back to the provider's zone
        // when the id is missing or invalid.
        val now = Instant.ofEpochMilli(timeProvider.millis).atZone(zone)
        val today = now.toLocalDate()
        val currentTime = now.toLocalTime()
        val startHour = routine.weatherWindow.startHour ?: 0
        val startMinute = (routine.weatherWindow.startMinute ?: 0)
        // The same quarter-hour floor as calculateOccurrenceUtc, so today's cutoff matches the
        // time actually sent.
        val roundedMinute = (startMinute / 15) * 15
        val routineTime = LocalTime.of(startHour, roundedMinute)

        return when (routine.repeatFrequency) {
            // A non-repeating routine always gets exactly one date, whatever the count: its stored
            // start date, even if past, or else today or tomorrow by the cutoff.
            RepeatFrequency.DoesNotRepeat -> {
                val startDate = routine.weatherWindow.startDateMillis?.let { ms ->
                    Instant.ofEpochMilli(ms).atZone(zone).toLocalDate()
                }
                val targetDate = when {
                    startDate != null -> startDate
                    currentTime.isBefore(routineTime) -> today
                    else -> today.plusDays(1)
                }
                listOf(targetDate)
            }
            // A stored start date counts only when it is after today. The result has count
            // consecutive days, and a count of zero or less gives an empty list.
            RepeatFrequency.Daily -> {
                val startDate = routine.weatherWindow.startDateMillis?.let { ms ->
                    Instant.ofEpochMilli(ms).atZone(zone).toLocalDate()
                }
                val firstDay = when {
                    startDate != null && startDate.isAfter(today) -> startDate
                    currentTime.isBefore(routineTime) -> today
                    else -> today.plusDays(1)
                }
                (0 until count).map { firstDay.plusDays(it.toLong()) }
            }
            RepeatFrequency.Weekly -> {
                val daysOfWeek = routine.repeatDaysOfWeek
                // A weekly routine without days returns only today, ignoring count and the cutoff
                // time.
                if (daysOfWeek.isEmpty()) return listOf(today)
                val startDate = routine.weatherWindow.startDateMillis?.let { ms ->
                    Instant.ofEpochMilli(ms).atZone(zone).toLocalDate()
                }
                // The scan runs from the later of the start date and today through today plus 14,
                // both ends inclusive. A start date past that end gives an empty list.
                val scanStart = if (startDate != null && startDate.isAfter(today)) startDate else today
                val endOfWindow = today.plusDays(WEEKLY_MAX_DAYS_TO_SCAN)
                val results = mutableListOf<LocalDate>()
                var date = scanStart
                while (results.size < count && !date.isAfter(endOfWindow)) {
                    val isToday = date == today
                    // Today qualifies only before the routine time. For example, with Tuesday
                    // only, a count of 3, and Tuesday after the time, the scan finds the Tuesdays
                    // 7 and 14 days ahead and returns just those two.
                    if (date.dayOfWeek in daysOfWeek && (!isToday || currentTime.isBefore(routineTime))) {
                        results.add(date)
                    }
                    date = date.plusDays(1)
                }
                results
            }
        }
    }
}

/**
 * The routine summary's view data params in the kit's form: geocode, units, language, activity,
 * start and duration replace the kit's values; the other params keep theirs.
 */
private fun WeatherParams.withRoutineParams(params: Map<ViewDataParam, Any>): WeatherParams = copy(
    geocode = params[ViewDataParam.GeoCode]?.toString() ?: geocode,
    units = params[ViewDataParam.Units]?.toString() ?: units,
    language = params[ViewDataParam.Language]?.toString() ?: language,
    activity = params[ViewDataParam.Activity]?.toString() ?: activity,
    startson = params[ViewDataParam.StartsOn]?.toString() ?: startson,
    durationmin = params[ViewDataParam.DurationMin]?.toString() ?: durationmin,
)

/** Fetches one data type through the kit with the routine summary's params. */
private fun Weather.load(type: WeatherDataType, params: Map<ViewDataParam, Any>): Flow<WeatherDataModel> =
    fetchOf(type) { it.withRoutineParams(params) }

/** The first model whose routines state has settled (neither loading nor unrequested). */
private suspend fun Weather.loadRoutines(params: Map<ViewDataParam, Any>): WeatherDataModel =
    load(WeatherDataType.Routines, params).first {
        // No timeout here; fetchRoutinesViaKit wraps this call in its own 10-second limit.
        it.routines !is DataState.Loading && it.routines !is DataState.NotRequested
    }
