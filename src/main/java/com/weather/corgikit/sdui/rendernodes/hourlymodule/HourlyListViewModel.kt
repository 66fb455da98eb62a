/*
 * Builds the rows of a server-driven hourly forecast list and keeps the state the list screen
 * reads: the rows, which rows are expanded, the load state and whether to offer a premium upsell.
 * When node data arrives, onDataChanged starts a Taboola preload and a long-running observer. The
 * observer combines the hourly, current-observation, optional fifteen-minute and air-quality
 * flows, turns each emission into header and item rows with updateDataForUI, inserts ad rows with
 * injectAds, and then replaces hourlyDataList. Calling retry changes _retryTrigger, which restarts
 * that observer. The user's subscription tier, read from appStateRepository, sets how many
 * forecast hours are requested and the air-quality duration.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.Subscription
import com.weather.corgikit.context.isAtLeastSubscribedTo
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaPreloader
import com.weather.corgikit.sdui.viewdata.SduiDataFlowSelector
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.helios.config.AdSlot as HeliosAdSlot
import com.weather.helios.core.HeliosCoreServiceScope
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser
import com.weather.util.datetime.LocalizedDateFormatter
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The constructor's data is the initial node data, and onDataChanged replaces it; logger,
 * sduiDataFlowSelector, taboolaPreloader and the two state flows below are internal so the
 * file-level loadHourlyData and observeHourlyData functions can reach them through the view model.
 */
class HourlyListViewModel(
    internal val logger: Logger,
    private val resourceProvider: ResourceProvider,
    private val weatherIconResourceProvider: WeatherIconResourceProvider,
    private val heliosCoreService: HeliosCoreServiceScope,
    private val appStateRepository: AppStateRepository,
    internal val sduiDataFlowSelector: SduiDataFlowSelector,
    data: HourlyListViewModelData,
    internal val taboolaPreloader: TaboolaPreloader,
    private val featureFlagsRepository: FeatureFlagsRepository
) : SduiViewModel<HourlyListViewModelData>(data) {

    /**
     * observeHourlyData sets Loading each time it starts a collection, and after each emission
     * maps the hourly forecast state to one of these values.
     */
    enum class LoadState { Loading, Content, Failed }

    /**
     * Written only by the init block; it is true while the user is below the Premium tier.
     */
    private val _showPremiumUpsell = MutableStateFlow(false)
    val showPremiumUpsell: StateFlow<Boolean> = _showPremiumUpsell.asStateFlow()

    /**
     * Only dismissUpsellBanner sets this, and this class never sets it back to false.
     */
    private val _isUpsellBannerDismissed = MutableStateFlow(false)
    val isUpsellBannerDismissed: StateFlow<Boolean> = _isUpsellBannerDismissed.asStateFlow()

    /**
     * Written from observeHourlyData; the UI reads it through loadState.
     */
    internal val _loadState = MutableStateFlow(LoadState.Loading)
    val loadState: StateFlow<LoadState> = _loadState.asStateFlow()

    /**
     * The number itself has no meaning; only a change matters. The initial 0 is emitted at once,
     * so the first collection starts without a retry.
     */
    internal val _retryTrigger = MutableStateFlow(0)

    /**
     * A StateFlow drops a value equal to the current one, so incrementing guarantees a new value
     * and therefore a restart of observeHourlyData's collection.
     */
    fun retry() {
        _retryTrigger.value++
    }

    /**
     * combine emits only after both the subscription flow and the feature-flag config have
     * emitted. The config value is ignored, so each config emission just re-publishes the current
     * non-premium flag.
     */
    init {
        combine(
            appStateRepository.flow { !isAtLeastSubscribedTo(Subscription.Premium) },
            featureFlagsRepository.config
        ) { isNotPremium, _ ->
            isNotPremium
        }.onEach {
            _showPremiumUpsell.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * A blank geo-IP country is turned into null, so the air-quality request gets no country code
     * rather than a blank one.
     */
    internal fun airQualityCountryCode(): String? {
        val geoIPCountry = appStateRepository.snapshot().geoIPCountry

        return geoIPCountry.ifBlank {
            null
        }
    }

    /**
     * Worked values: 48 hours stays 48 and gives "48"; 96 or 192 hours are capped at 72 and give
     * "72".
     */
    internal fun airQualityDurationHours(): String =
            subscriptionHourlyForecast360Hours().coerceAtMost(
                MAX_AIR_QUALITY_DURATION_HOURS
            ).toString()

    /**
     * The branches are tried in order, so the first tier that matches decides the hour count. This
     * value is also sent as the duration of the hourly forecast request.
     */
    internal fun subscriptionHourlyForecast360Hours(): Int {
        val appState = appStateRepository.snapshot()
        return when {
            appState.isAtLeastSubscribedTo(Subscription.PremiumPro) -> 192
            appState.isAtLeastSubscribedTo(Subscription.Premium) -> 96
            else -> 48
        }
    }

    /**
     * Returns one flat list in which a Header row comes before the first Item of each new header
     * text. For example, hours at 22:00 and 23:00 on one day and 00:00 on the next give Header,
     * Item, Item, Header, Item. The output has the same order as hourlyForecast.hours.
     */
    internal fun updateDataForUI(
        hourlyForecast: HourlyForecast360,
        fifteenMinuteForecast: FifteenMinuteForecast?,
        currentObservations: CurrentObservations?,
        airQualityHourlyForecast: AirQualityHourlyForecast?
    ): List<HourlyRowViewData> {
        val newData: MutableList<HourlyRowViewData> = mutableListOf()
        // Because this starts empty, a first hour whose time fails to parse, and so has an empty
        // header, gets no Header row before it.
        var currentHeader = ""

        hourlyForecast.hours.forEach { hour ->
            val parsed = DateParser.parseZonedFromISO(hour.validTimeLocal)

            // A time that fails to parse gives an empty header, so such hours are grouped together
            // under whichever header came last.
            val header = parsed?.let {
                LocalizedDateFormatter(
                    "EEEE, MMMM dd",
                    "EEEE, MMMM dd"
                ).toText(it).orEmpty()
            } ?: ""

            val time = parsed?.let { DateFormatters.Localized.formatHourShort(it) } ?: ""
            val iconValue = weatherIconResourceProvider.drawable(hour.iconCode)
            val retroIcon = weatherIconResourceProvider.retroDrawable(hour.iconCode)
            // toInt truncates, so 40.7 becomes "40%"; a missing chance shows "--". The temperature
            // below follows the same rule with a degree sign.
            val precipChance = hour.precipChance?.toInt()?.let { "$it%" } ?: "--"
            val temperature = hour.temperature?.toInt()?.let { "$it°" } ?: "--"
            // A missing wind direction is looked up as 0.
            val windDirection = weatherIconResourceProvider.windDirectionDrawableRes(
                (hour.windDirection ?: 0)
            )
            val windSpeed = hour.windSpeed.toString()
            val windDirectionCardinal = hour.windDirectionCardinal ?: ""
            val precipType = getPrecipIcon(hour.precipType)

            val hourlyData = HourlyData(
                time = time,
                weatherIconRes = iconValue,
                precipChance = precipChance,
                precipIconRes = precipType,
                temperature = temperature,
                windDirectionIconRes = windDirection,
                windDirectionCardinal = windDirectionCardinal,
                wind = windSpeed,
                retroWeatherIconRes = retroIcon
            )

            // Expanded data is built for every hour up front, whether or not the row is ever
            // expanded.
            val expandedRowData = createExpandedRowData(
                hour = hour,
                fifteenMinuteForecast = fifteenMinuteForecast,
                currentObservations = currentObservations,
                airQualityHourlyForecast = airQualityHourlyForecast,
                precipText = getPrecipText(hour.precipType),
                precipIconRes = precipType
            )

            // Consecutive hours with the same header text share one Header row.
            if (currentHeader != header) {
                newData.add(HourlyRowViewData.Header(header))
                currentHeader = header
            }

            // Each item stores its header so that injectAds can give an inserted ad the header of
            // the row next to it. hourKey is built from the parsed time, or from null when parsing
            // failed.
            newData.add(
                HourlyRowViewData.Item(
                    currentHeader,
                    expandedData = expandedRowData,
                    hourlyData = hourlyData,
                    hourKey = ChartData.hourKeyOf(parsed?.let(::DateISO8601)),
                )
            )
        }
        return newData
    }

    /**
     * Builds the detail block for one hour: the fifteen-minute intervals that fall inside that
     * hour, plus formatted pressure, UV, air quality, precipitation and other measurements. Any
     * value that is missing is shown as "--" or an empty string.
     */
    private fun createExpandedRowData(
        hour: HourlyForecast360.Hour,
        fifteenMinuteForecast: FifteenMinuteForecast?,
        currentObservations: CurrentObservations?,
        airQualityHourlyForecast: AirQualityHourlyForecast?,
        precipText: String,
        precipIconRes: Int
    ): ExpandedData {
        // For example, 14:00 stays 14:00 and 14:30 becomes 14:00. The result is null if the time
        // does not parse.
        val truncatedParsed = DateParser.parseZonedFromISO(hour.validTimeLocal)?.truncatedTo(
            ChronoUnit.HOURS
        )

        val filtered: MutableList<HourlyData> = mutableListOf()

        // Keep the intervals within this hour, except the one at the top of the hour
        fifteenMinuteForecast?.intervals.orEmpty().forEach { interval ->
            val intervalParsed = DateParser.parseZonedFromISO(
                interval.validTimeLocal
            )

            // && binds tighter than ||, so an interval is kept either when its time fails to parse
            // or when it falls in the same hour as this row. For a 14:00 row, intervals at 14:15,
            // 14:30 and 14:45 pass, and 15:00 does not.
            if (intervalParsed == null || truncatedParsed != null && intervalParsed.truncatedTo(
                    ChronoUnit.HOURS
                )
                    .isEqual(truncatedParsed)
            ) {
                // isEqual compares instants, so a time at the top of the hour expressed with a
                // different offset still counts as the top of the hour.
                if (intervalParsed != null && intervalParsed.isEqual(truncatedParsed)) {
                    return@forEach
                }

                // All whitespace is removed from the medium-format time; an interval whose time
                // fails to parse gets an empty label.
                val time = intervalParsed?.let { value ->
                    DateFormatters.Localized.formatHourMedium(value)
                        ?.replace("\\s".toRegex(), "")
                } ?: ""

                val iconValue = weatherIconResourceProvider.drawable(interval.iconCode)
                val retroIcon = weatherIconResourceProvider.retroDrawable(interval.iconCode)
                val precipChance = interval.precipChance?.toInt()?.let { "$it%" } ?: "--"
                val temperature = interval.temperature?.toInt()?.let { "$it°" } ?: "--"
                val windDirection = weatherIconResourceProvider.windDirectionDrawableRes(
                    interval.windDirection ?: 0
                )
                val windSpeed = interval.windSpeed
                val windDirectionCardinal = interval.windDirectionCardinal ?: ""
                val precipType = getPrecipIcon(interval.precipType)

                filtered.add(
                    HourlyData(
                        time = time,
                        weatherIconRes = iconValue,
                        precipChance = precipChance,
                        precipIconRes = precipType,
                        temperature = temperature,
                        windDirectionIconRes = windDirection,
                        windDirectionCardinal = windDirectionCardinal,
                        wind = windSpeed.toString(),
                        retroWeatherIconRes = retroIcon
                    )
                )
            }
        }

        // The pressure tendency comes from the current observations, so every hour shows the same
        // trend text next to its own pressure value.
        val pressure = hour.pressureMeanSeaLevel?.let {
            "${it.toDouble()}\" - ${currentObservations?.pressureTendencyTrend.orEmpty()}"
        } ?: "--"
        val uvIndex = hour.uvIndex?.let { "${it.toInt()} - ${hour.uvDescription.orEmpty()}" }
            ?: "--"
        // The air-quality hour is found by exact equality of UTC epoch values; if no hour matches,
        // or either value is missing, airQuality below becomes "--".
        val airQualityHour = hour.validTimeUtc?.toLong()?.let { utcTime ->
            airQualityHourlyForecast?.hours?.firstOrNull { it.validTimeUtc == utcTime }
        }
        val airQuality = airQualityHour?.airQualityIndex?.let {
            "${it.toInt()} - ${airQualityHour.airQualityCategory.orEmpty()}"
        } ?: "--"
        // Snow uses the snow amount (qpfSnow), and every other type, including null, uses the
        // general amount (qpf).
        fun getPrecipAmount(hour: HourlyForecast360.Hour): String =
            if (hour.precipType == "snow") {
                hour.qpfSnow?.toString() ?: "--"
            } else {
                hour.qpf?.toString() ?: "--"
            }

        val isPrecipSnow = hour.precipType == "snow"
        val weatherPhrase = hour.wxPhraseLong ?: ""
        val realFeelTemperature = hour.temperatureFeelsLike?.toInt()?.let { "$it°" } ?: "--"
        val precipAmount = getPrecipAmount(hour)
        // The "mph" suffix is added regardless of the units in which the gust value arrives.
        val windGusts = hour.windGust?.toInt()?.let { "$it mph" } ?: "--"
        val cloudCover = hour.cloudCover?.toInt()?.let { "$it%" } ?: "--"
        val dewPoint = hour.temperatureDewPoint?.toInt()?.let { "$it°" } ?: "--"
        val visibility = hour.visibility?.toDouble()?.toString() ?: "--"
        val humidity = hour.relativeHumidity?.toInt()?.let { "$it%" } ?: "--"

        // Arguments are positional, and many of them are Strings, so reordering ExpandedData's
        // parameters would still compile but put values in the wrong fields.
        return ExpandedData(
            false,
            filtered,
            null,
            weatherPhrase,
            realFeelTemperature,
            precipIconRes,
            precipText,
            precipAmount,
            pressure,
            windGusts,
            cloudCover,
            dewPoint,
            uvIndex,
            visibility,
            airQuality,
            humidity,
            isPrecipSnow
        )
    }

    /**
     * A null or unrecognised type falls through to the generic precipitation drawable.
     */
    private fun getPrecipIcon(precipType: String?): Int =
        when (precipType ?: "") {
            "snow" -> {
                resourceProvider.drawable("snowflake")
            }
            "precip" -> {
                resourceProvider.drawable("mixedPrecip")
            }
            else -> {
                resourceProvider.drawable("precipitation")
            }
        }

    /**
     * Builds the resource key from the type; for example, "snow" gives "Weather:snowAmount", and
     * null or any unknown type gives "Weather:rainAmount".
     */
    private fun getPrecipText(precipType: String?): String {
        val condition =
            when (precipType ?: "") {
                "snow" -> "snow"
                "precip" -> "precip"
                else -> "rain"
            }
        return resourceProvider.string("Weather:${condition}Amount")
    }

    /**
     * A row with no entry counts as collapsed, so the first click stores false and then flips it
     * to true; each later click toggles it.
     */
    fun onClickRow(rowKey: String) {
        if (isExpanded[rowKey] == null) {
            isExpanded[rowKey] = false
        }

        isExpanded[rowKey] = (isExpanded[rowKey] == false)
    }

    /**
     * Inserts an Ad row for each configured slot whose name matches one of the requested slots,
     * placing it before the Nth Item row (headers and ads are not counted). Slots are handled in
     * config order, and ads added earlier do not shift the count for later slots.
     */
    internal suspend fun injectAds(
        hourlyDataList: MutableList<HourlyRowViewData>,
        slots: List<AdSlot>
    ) {
        // If no ad config is available, nothing is inserted.
        heliosCoreService.getAdConfigs()?.adConfig?.adSlot?.filter {
            slots.any { s ->
                it.name == s.slotName
            }
        }?.forEach { slot: HeliosAdSlot ->
            slot.properties?.insertBefore?.let { insertBefore ->
                var i = 0
                // x ends as the list index of the row that reached the count. For [Header, I1, I2,
                // Header, I3] with insertBefore 3, the loop breaks at I3 with x = 4, so the ad
                // goes after the second Header. With insertBefore 0, the loop breaks at once with
                // x = 0.
                var x = 0
                for (t in hourlyDataList) {
                    if (!(t is HourlyRowViewData.Header)) {
                        if (t !is HourlyRowViewData.Ad)
                            i++
                    }

                    // break when we find the expected ad location
                    if (i == insertBefore) break

                    x++
                }


                // On an empty list, any insertBefore above 0 appends an ad with an empty header.
                if (i < insertBefore) {
                    // Expected ad location is after the last row
                    hourlyDataList.add(
                        HourlyRowViewData.Ad(
                            slotName = slot.name,
                            header = hourlyDataList.lastOrNull()?.header ?: ""
                        )
                    )
                } else {
                    // The expected location is within the list range,
                    // add the ad right above it
                    val index = maxOf(0, x - 1)
                    hourlyDataList.add(
                        x, HourlyRowViewData.Ad(
                            slotName = slot.name,
                            header = hourlyDataList.getOrNull(index)?.header ?: ""
                        )
                    )
                }
            }
        }
    }

    fun dismissUpsellBanner() {
        _isUpsellBannerDismissed.value = true
    }

    data class UI(
        val result: Unit = Unit,
        val expandedData: ExpandedData
    )

    /**
     * Compose snapshot state, keyed by row key, so toggling a row recomposes the list.
     */
    val isExpanded = mutableStateMapOf<String, Boolean>()
    /**
     * Replaced in full on each emission that has hourly data; the UI observes it as Compose state.
     */
    val hourlyDataList = mutableStateListOf<HourlyRowViewData>()
    /**
     * Holds only the observer coroutine, so onCleanup can cancel it.
     */
    private var job by cancelingJob()

    /**
     * The preload coroutine is not stored in job, so onCleanup does not cancel it; it ends with
     * viewModelScope instead.
     */
    override fun onDataChanged(data: HourlyListViewModelData) {
        this.data = data

        viewModelScope.launch {
            loadHourlyData(
                data,
                this@HourlyListViewModel
            )
        }

        job = viewModelScope.launch {
            observeHourlyData(
                data,
                this@HourlyListViewModel
            )
        }
    }

    override fun onCleanup() {
        job.cancel()
    }

    companion object {
        /**
         * Upper bound for the air-quality request duration, in hours.
         */
        private const val MAX_AIR_QUALITY_DURATION_HOURS = 72

        private const val TAG = "HourlyListViewModel"
    }
}

/**
 * Preloads the Taboola content of the modules shown below the list; nothing is preloaded when the
 * node has no additional modules.
 */
private suspend fun loadHourlyData(data: HourlyListViewModelData, viewModel: HourlyListViewModel) {
    // Nothing is preloaded when the node has no additional modules.
    data.additionalModules?.let { viewModel.taboolaPreloader.preloadTaboolaContent(it) }
}

/**
 * Collects the hourly forecast with the current observations, the fifteen-minute forecast (only
 * when the node asks for it) and the air quality forecast, and rebuilds the rows on each emission.
 * Each retry restarts the collection from the Loading state.
 */
private suspend fun observeHourlyData(data: HourlyListViewModelData, viewModel: HourlyListViewModel) =
    with(viewModel) {
        // collectLatest cancels the running combine collection whenever the retry counter changes
        // and starts a new one.
        _retryTrigger.collectLatest {
            _loadState.value = HourlyListViewModel.LoadState.Loading
            // combine emits nothing until each of the four flows has emitted once, so a slow
            // observations or air-quality flow also holds back the hourly rows.
            combine(
                sduiDataFlowSelector.selectViewDataState(
                    data.id, SduiViewDataRequest.HourlyForecast360, data.supportedViewData
                ) { it.copy(duration = subscriptionHourlyForecast360Hours().toString()) },
                sduiDataFlowSelector.selectViewDataFlow(
                    data.id, SduiViewDataRequest.CurrentObservations, data.supportedViewData
                ),
                if (data.showFifteenMinuteForecast) {
                    sduiDataFlowSelector.selectViewDataFlow(
                        data.id, SduiViewDataRequest.FifteenMinuteForecast, data.supportedViewData
                    )
                } else {
                    // Without the fifteen-minute forecast, a single null stands in for it so that
                    // combine is not blocked.
                    flowOf(null)
                },
                sduiDataFlowSelector.selectViewDataFlow(
                    data.id, SduiViewDataRequest.AirQualityHourlyForecast, data.supportedViewData
                ) { it.copy(duration = airQualityDurationHours(), countryCode = airQualityCountryCode()) },
            ) { hourly, observations, fifteenMinute, airQuality ->
                HourlyFetchResult(hourly, observations, fifteenMinute, airQuality)
            }.collect { result ->
                val hourlyForecast = result.hourlyForecastState.valueOrNull()
                // If the hourly forecast has no value yet, the current rows stay as they are and
                // only the load state changes.
                if (hourlyForecast != null) {
                    val rows = updateDataForUI(
                        hourlyForecast,
                        result.fifteenMinuteForecast,
                        result.currentObservations,
                        result.airQualityHourlyForecast
                    ).toMutableList()
                    // Ads are inserted into the new list before it is published, and the list is
                    // rebuilt from scratch each time, so ad rows never pile up across emissions.
                    injectAds(rows, data.adSlots)
                    // clear followed by addAll swaps the whole list, so no rows from an earlier
                    // forecast remain.
                    hourlyDataList.clear()
                    hourlyDataList.addAll(rows)
                }
                // Runs on every emission, including ones without hourly data, so failures become
                // visible.
                _loadState.value = result.hourlyForecastState.toHourlyListLoadState()
            }
        }
    }
