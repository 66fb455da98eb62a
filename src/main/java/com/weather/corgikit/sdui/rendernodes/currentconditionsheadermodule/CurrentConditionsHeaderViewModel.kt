/*
 * Builds the display state for the current-conditions header from current observations, the first
 * daily and hourly forecast entries, a government alert, headline alerts and an optional
 * easter-egg video, and publishes it as one immutable UI value through uiState. onDataChanged
 * stores new screen data and launches collectOnDataChanged in viewModelScope, while getUI is the one
 * place where fetched data becomes a UI. handlePremiumAdChange lets a loaded premium ad replace
 * the background video and size, and it sets the text mode in textModeFlow, which getUI reads for
 * the text colour. Active severe-weather headline alerts switch the ad slot that adParams
 * requests.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.EasterEggBackgroundVideo
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.config.ImBackfillConfig
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails
import com.weather.corgikit.sdui.rendernodes.alerts.toConfig
import com.weather.corgikit.sdui.viewdata.SduiDataRequester
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.WeatherConditions
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.config.AdConfigs
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.ui.PremiumAdBgMediaConfig
import com.weather.helios.utils.AdUtils
import com.weather.helios.utils.DayNightTextMode
import com.weather.resources.AppColors
import com.weather.resources.LightColors
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * appStateRepository is read once at construction into the appState snapshot. The data argument
 * goes to SduiViewModel, and getUI reads it back for the slot name, background colour, background
 * image and alert tap callback.
 */
class CurrentConditionsHeaderViewModel(
    val appStateRepository: AppStateRepository,
    private val resourceProvider: ResourceProvider,
    internal val weatherIconResourceProvider: WeatherIconResourceProvider,
    private val staticAssetsRepository: StaticAssetsRepository,
    internal val upsxLib: UpsxLib,
    internal val logger: Logger,
    internal val heliosCoreService: HeliosCoreService,
    internal val sduiDataRequester: SduiDataRequester,
    internal val featureProvider: FeatureProvider,
    data: CurrentConditionsHeaderViewModelData,
    private val appColors: AppColors,
) : SduiViewModel<CurrentConditionsHeaderViewModelData>(data) {

    /**
     * Immutable snapshot of everything the header draws. getUI never sets loggedIn or userName, so
     * they keep their defaults unless a copy changes them. The premium-ad fields width, height,
     * isPremiumAd and loop are changed only through copy in handlePremiumAdChange.
     */
    data class UI(
        val loggedIn: Boolean = false,
        val userName: String? = null,
        val currentTemperature: String,
        val insight: String,
        val backgroundVideoUrl: String?,
        val backgroundColor: String,
        val backgroundImageUrl: String?,
        val imWillNotShow: Boolean,
        val feelsLikeHighLowTextValues: Map<String, String>,
        val precipitationChanceDepthValue: String?,
        val precipitationChanceFullTextKey: String,
        val precipitationChanceShortenedTextKey: String,
        val weatherIconRes: Int,
        val retroWeatherIconRes: Int? = null,
        val alertDetails: AlertDetails,
        val isDay: Boolean,
        val textMode: DayNightTextMode,
        val textColor: Color = LightColors.pureWhite,
        val iconCode: Int? = null,
        val width: Int? = null,
        val height: Int? = null,
        val isPremiumAd: Boolean = false,
        val loop: Int? = null,
        val adParams: AdParameters = AdParameters(AdUnit(IM_SLOTNAME)),
        val shouldRequestIM: Boolean = true,
        val backfill: ImBackfillConfig? = null,
        val loadState: LoadState = LoadState.Loading,
        val slotPending: Boolean = false,
    )

    /**
     * The two slot names are the ad units placed in adParams: the severe one when a matching
     * headline alert is active, the marquee one when the screen data gives no slot name.
     */
    companion object {
        private const val TAG = "CurrentConditionsHeaderViewModel"
        private const val PRECIP_CHANCE_THRESHOLD = 30
        private const val RAIN_PRECIP_TYPE = "rain"
        private const val IM_SLOTNAME = "weather.marquee"
        private const val SEVERE_WEATHER_IM_SLOTNAME = "weather.locsevere"
        private const val HEADLINE_ALERTS_CEILING_MS = 5_000L
    }

    /**
     * Holds the current load; every onDataChanged call assigns a new launch here, and onCleanup
     * cancels it.
     */
    private var job: Job by cancelingJob()

    /**
     * Stays null until set from outside this class; while it is null, getUI passes null phenomena
     * and significance codes to the severe-weather check.
     */
    internal var adConfigs: AdConfigs? = null
    internal var lastResolvedLatLng: String? = null
    /**
     * Starts with the default text mode. getUI copies its current value into UI.textMode and
     * derives textColor from it, so a change here reaches the screen only on the next getUI call.
     */
    internal val textModeFlow = MutableStateFlow(DayNightTextMode())

    internal var appState = appStateRepository.snapshot()

    /**
     * textModeFlow and appState are declared above this line so they are already set when this
     * initial getUI call reads them. With every input null, the temperatures show "--", the phrase
     * is empty, precipitationChanceDepthValue is null and loadState is Loading.
     */
    internal val _uiState = MutableStateFlow(getUI(null, null, null, null, null, null, LoadState.Loading))
    val uiState: StateFlow<UI> = _uiState.asStateFlow()

    /**
     * Data is stored before the launch, so getUI calls made during collectOnDataChanged see the new slot
     * name and colours.
     */
    override fun onDataChanged(data: CurrentConditionsHeaderViewModelData) {
        this.data = data
        job = viewModelScope.launch {
            collectOnDataChanged(data)
        }
    }

    override fun onCleanup() {
        job.cancel()
    }

    fun handlePremiumAdChange(
        premiumFullyLoaded: Boolean,
        bgMediaState: PremiumAdBgMediaConfig?,
    ) {
        // A fully loaded ad sets the text mode from its media, or the default one if there is
        // none. Only a video asset changes uiState; for other assets only textModeFlow changes.
        if (premiumFullyLoaded) {
            textModeFlow.value = bgMediaState?.dayNightTextMode ?: DayNightTextMode()
            if (bgMediaState != null && bgMediaState.isVideoAsset) {
                // The day or night URL is chosen by isDay from the last UI built, for example the
                // night URL when the last observation was not "D".
                _uiState.value = _uiState.value.copy(
                    backgroundVideoUrl = if (_uiState.value.isDay) bgMediaState.mediaUrlForDay else bgMediaState.mediaUrlForNight,
                    width = bgMediaState.widthDP,
                    height = bgMediaState.heightDP,
                    isPremiumAd = true,
                    loop = bgMediaState.loop,
                )

                val viewModelTags = LoggingMetaTags.viewModel
                // The message string is built only when at least one adapter's filter accepts a
                // debug line for this tag, and each adapter is checked again before it writes.
                if (logger.adapters.any { it.filter.d(TAG, viewModelTags) }) {
                    val message = "Update uiState with premium Ad bg url: ${_uiState.value.backgroundVideoUrl}"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, viewModelTags)) {
                            adapter.d(TAG, viewModelTags.distinct(), message)
                        }
                    }
                }
            }
        } else {
            // When the ad is not loaded, the text mode and premium fields are reset, and the
            // current data is reloaded. backgroundVideoUrl is not reset here, so the old video URL
            // stays in uiState until the reload builds a new UI.
            textModeFlow.value = DayNightTextMode()
            _uiState.value = _uiState.value.copy(
                width = null,
                height = null,
                isPremiumAd = false,
                loop = null,
            )
            onDataChanged(data)
        }
    }


    internal fun getUI(
        dailyForecast: FifteenDayDailyForecast?,
        hourlyForecast: HourlyForecast360?,
        currentConditions: CurrentObservations?,
        nwsAlert: NWSAlert?,
        headlineAlerts: HeadlineAlerts?,
        easterEggBackgroundVideoViewData: EasterEggBackgroundVideo?,
        loadState: LoadState,
        slotPending: Boolean = false,
    ): UI {
        // A missing value becomes "--" before the degree format is applied, so the header always
        // has text.
        val temperature = resourceProvider.degree(currentConditions?.temperature?.toString() ?: "--")
        val wxPhrase = currentConditions?.wxPhraseMedium ?: currentConditions?.wxPhraseLong ?: ""
        val tempFeelsLike = resourceProvider.degree(currentConditions?.temperatureFeelsLike?.toString() ?: "--")
        val firstDay = dailyForecast?.days?.firstOrNull()
        // temperatureMax comes first and calendarDayTemperatureMax is the fallback. When the first
        // day or both fields are missing, the text is "--".
        val tempHigh = resourceProvider.degree(
            (firstDay?.temperatureMax ?: firstDay?.calendarDayTemperatureMax ?: "--").toString()
        )
        val tempLow = resourceProvider.degree(
            (firstDay?.temperatureMin ?: firstDay?.calendarDayTemperatureMin ?: "--").toString()
        )

        val iconCode = currentConditions?.iconCode
        val todaysForecast = hourlyForecast?.hours?.firstOrNull()

        val precipChance = todaysForecast?.precipChance ?: 0
        val precipType = todaysForecast?.precipType
        // Only a precipType that equals "rain", ignoring case, uses qpf; null or any other type
        // uses qpfSnow. A missing amount counts as 0.0.
        val amountPrecip =
            if (precipType?.lowercase() == RAIN_PRECIP_TYPE) (todaysForecast?.qpf ?: 0.0) else (todaysForecast?.qpfSnow
                ?: 0.0)
        // A depth is shown only when the chance is above 30 and the amount is above zero. For
        // example, 40 with qpf 0.2 gives chanceDepthPipe; 30 or 20 gives only chanceBolded; 0
        // gives null.
        val precipTextKey = if (precipChance > 0) {
            if (precipChance > PRECIP_CHANCE_THRESHOLD && amountPrecip > 0.0) {
                // The preference matches a UnitSystem key, ignoring case. A null or unmatched
                // preference falls back to the default from the first entry. Only Imperial uses
                // inches; every other system uses millimetres.
                val selectedUnitSystem = appState.upsxUnitsPreference?.let { unitSystem ->
                    AppState.UnitSystem.entries.firstOrNull { it.key.lowercase() == unitSystem.lowercase() }
                } ?: AppState.UnitSystem.entries.first().default
                val unitAbbr = when (selectedUnitSystem) {
                    AppState.UnitSystem.Imperial -> resourceProvider.string("Common:inchesAbrv", mapOf("value" to amountPrecip))
                    else -> resourceProvider.string("Common:millimetersAbrv", mapOf("value" to amountPrecip))
                }

                resourceProvider.string(
                    "LandingExperience:chanceDepthPipe",
                    mapOf("chance" to precipChance, "depth" to unitAbbr)
                )
            } else {
                resourceProvider.string("LandingExperience:chanceBolded", mapOf("chance" to precipChance))
            }
        } else {
            null
        }

        // The rain and snow key choice uses the same case-insensitive test as the amount, so a
        // missing precipType gets the snow keys.
        val (precipitationChanceShortenedTextKey, precipitationChanceFullTextKey) =
            if (precipType?.lowercase() == RAIN_PRECIP_TYPE)
                "LandingExperience:rainChanceShortened" to "LandingExperience:rainChance"
            else
                "LandingExperience:snowChanceShortened" to "LandingExperience:snowChance"

        // Day only when dayOrNight is exactly "D"; a missing observation counts as night.
        val isDay = currentConditions?.dayOrNight == "D"
        // toConfig is called on a possibly null alert, and it also receives the screen's tap
        // callback and the app colours.
        val alertDetails = nwsAlert.toConfig(data.onGovernmentAlertTap, appColors)

        // Active severe-weather alerts switch the IM slot; otherwise the screen-configured slot is used.
        val marqueeConfig = adConfigs?.marqueeConfig?.config
        val severeWeatherActive = AdUtils.isSevereWeatherAlertActive(
            headlineAlerts?.alerts?.toImmutableList(),
            marqueeConfig?.phenomenaCodes,
            marqueeConfig?.significanceCodes,
            { it.phenomena },
            { it.significance },
        )
        // For example, an active severe alert gives weather.locsevere even when data.slotName is
        // set; without one, data.slotName is used, or weather.marquee when data.slotName is null.
        val adParams = AdParameters(
            AdUnit(
                when {
                    severeWeatherActive -> SEVERE_WEATHER_IM_SLOTNAME
                    else -> data.slotName ?: IM_SLOTNAME
                },
            )
        )
        // A DARK text mode gives panther text; every other mode gives pureWhite.
        val textColor =
            if (textModeFlow.value.textMode == DayNightTextMode.TextMode.DARK) LightColors.panther else LightColors.pureWhite
        // Fall back to the default condition video when no easter-egg video is present.
        val defaultVideoUrl =
            (staticAssetsRepository.weatherConditions.value as WeatherConditions).getVideoUrlFor(iconCode, isDay)
        // A blank easter-egg URL counts as missing, so the condition video for iconCode and isDay
        // is used.
        val backgroundVideoUrl =
            easterEggBackgroundVideoViewData?.videoUrl?.takeIf { it.isNotBlank() } ?: defaultVideoUrl

        return UI(
            currentTemperature = temperature,
            insight = wxPhrase,
            backgroundVideoUrl = backgroundVideoUrl,
            backgroundColor = data.backgroundColor,
            backgroundImageUrl = data.backgroundImageUrl,
            imWillNotShow = false,
            feelsLikeHighLowTextValues = mapOf("temp" to tempFeelsLike, "hiTemp" to tempHigh, "loTemp" to tempLow),
            precipitationChanceDepthValue = precipTextKey,
            precipitationChanceFullTextKey = precipitationChanceFullTextKey,
            precipitationChanceShortenedTextKey = precipitationChanceShortenedTextKey,
            weatherIconRes = weatherIconResourceProvider.drawable(iconCode),
            retroWeatherIconRes = weatherIconResourceProvider.retroDrawable(iconCode),
            alertDetails = alertDetails,
            isDay = isDay,
            textMode = textModeFlow.value,
            textColor = textColor,
            iconCode = iconCode,
            adParams = adParams,
            loadState = loadState,
            slotPending = slotPending,
        )
    }

    /**
     * The observations keep their DataState wrapper, while the two forecasts are plain nullable
     * values.
     */
    data class PrimaryData(
        val currentObservationsState: DataState<CurrentObservations>,
        val dailyForecast: FifteenDayDailyForecast?,
        val hourlyForecast: HourlyForecast360?,
    )

    /**
     * Groups the inputs that are loaded apart from the primary data: the government alert, the
     * easter-egg video and the alerts gate.
     */
    internal data class SecondaryData(
        val nwsAlert: NWSAlert?,
        val easterEggBackgroundVideoViewData: EasterEggBackgroundVideo?,
        val alertsGate: PlaceAlertsGate,
    )
}
