/*
 * Presents the hourly forecast card by turning the interactor's stream of forecast data, paired
 * with ad config, into view states for the card. Attaching sets up the interactor, renders Loading
 * and subscribes; detaching tears the interactor down and disposes the held subscriptions. Each
 * emission goes through handleData, which requires 48 hours of data. It reads the
 * "HomeScreen.Hourly Forecast" Airlock feature to pick how many hours to show and how many to scan
 * for an insight title. setConfiguredTitle reads a plain title from that same feature on its own,
 * and two methods record swipe and view analytics.
 */
package com.weather.Weather.daybreak.cards.hourlyforecast

import android.content.Context

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationIntValue
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.LocalyticsTags.LaunchSourceTag
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.DateTimeFormatUtil
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.Weather.facade.WxIconItem
import com.weather.Weather.hourly.HourlyForecastDetailActivity
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.airlock.sdk.AirlockManager
import com.weather.baselib.util.units.PrecipitationRoundedValue
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.HourlyForecastItem
import com.weather.dal2.weatherdata.PrecipitationType
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import io.reactivex.disposables.Disposable

import org.json.JSONException
import org.json.JSONObject

import javax.inject.Inject

class HourlyForecastCardPresenter @Inject constructor(
    private val interactor: HourlyForecastInteractor,
    private val localyticsHandler: LocalyticsHandler,
    private val schedulerProvider: SchedulerProvider,
    private val dateTimeFormatter: DateTimeFormatUtil,
    private val lookupUtil: StringLookupUtil,
    private val airlockManager: AirlockManager
) {

    private var adPrefetchDisposable by DisposableDelegate()
    /**
     * Holds the live data subscription made in reload so that handleOnDetachedFromWindow can
     * dispose it.
     */
    private var dataFetchDisposable by DisposableDelegate()

    companion object {
        private const val LOG_TAG = "HourlyForecastCardPresenter"
        private const val HOURLY_FORECAST_FEATURE = "HomeScreen.Hourly Forecast"
        private const val TITLE = "title"
        private const val HOURLY_FORECAST_DATA_SIZE = "hourlyForecastDataSize"
        private const val HOURS_TO_CONSIDER_FOR_INSIGHT = "HoursToConsiderForInsight"
        // The displayed hour count is clamped to 3..48, and handleData rejects fewer than 48
        // items, so taking subList(0, n) never runs past the list.
        private const val MIN_HOURS_API = 3
        private const val MAX_HOURS_API = 48
        // The number of hours scanned for the insight title is clamped to 3..24.
        private const val MIN_HOURS_TO_CONSIDER_FOR_UPDATE_INSIGHT = 3
        private const val MAX_HOURS_TO_CONSIDER_FOR_INSIGHT = 24
    }

    /**
     * Setup must run before reload subscribes to the interactor's stream.
     */
    fun handleOnAttachedToWindow(view: HourlyForecastCardView?) {
        interactor.setup()
        reload(view)
    }

    fun handleOnDetachedFromWindow() {
        interactor.tearDown()
        adPrefetchDisposable.dispose()
        dataFetchDisposable.dispose()
    }

    fun onListScrolled() {
        localyticsHandler.mainFeedSummaryRecorder.recordCardSwiped(FeedSummaryAttribute.HOURLY_FORECAST_SWIPED)
    }

    fun onScreenSettle() {
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.HOURLY_FORECAST_VIEWED)
    }

    /**
     * Throws IllegalArgumentException on a null view. Loading is rendered before subscribing.
     * Because observeOn(main) comes before map, handleData and render run on the main scheduler,
     * while subscription to the source happens on io. Stream errors go to handleError instead of
     * being mapped.
     */
    private fun reload(view: HourlyForecastCardView?): Disposable {
        requireNotNull(view)
        view.render(HourlyForecastCardViewState.Loading)
        return interactor
            .hourlyForecast
            .observeOn(schedulerProvider.main())
            .subscribeOn(schedulerProvider.io())
            .map { handleData(it) }
            .subscribe(view::render, { handleError(view, it) }).also {
                dataFetchDisposable = it
            }
    }

    @VisibleForTesting
    fun handleData(result: Pair<WeatherData<HourlyForecast>, ViewAdConfig>): HourlyForecastCardViewState {
        val data = result.first
        val config = result.second
        // An Error result keeps its exception as the cause of a new IllegalStateException, and any
        // other subtype becomes a generic error state.
        return when (data) {
            is WeatherData.Error -> HourlyForecastCardViewState.Error(IllegalStateException(data.exception))

            is WeatherData.Success -> {
                // A Success with fewer than 48 items is reported as an error rather than partly
                // shown.
                if (data.data.hourlyForecastItems.size < MAX_HOURS_API) {
                    return HourlyForecastCardViewState.Error(IllegalStateException("Weather data did not contain at least $MAX_HOURS_API hours of forecasts"))
                }

                val numOfDataFromAirlock = getNumOfDataFromAirlock()
                // An unset or switched-off size becomes 48 hours. A configured 100 arrives already
                // clamped to 48, and a configured 1 arrives as 3.
                val hourToDisplay = if (numOfDataFromAirlock == Int.MAX_VALUE) MAX_HOURS_API else numOfDataFromAirlock
                // A null insight count, from a switched-off feature or a missing key, leads
                // getNewTitle to return no title.
                val newTitle = getNewTitle(data.data.hourlyForecastItems, hourToDisplay, getNumberOfHoursToConsiderForInsightFromAirlock()) //Update title based on new Airlock value
                val noOfHours: Int = hourToDisplay
                HourlyForecastCardViewState.Success(
                    data.data.hourlyForecastItems
                        .subList(0, noOfHours)
                        .map {
                            LogUtil.d(
                                LOG_TAG, LoggingMetaTags.TWC_HOURLY_FORECAST,
                                " ${it.wxSeverity} | ${it.wxPhraseLong} ${it.validTimeLocal.date} | precipChance ${it.precipChance} "
                            )
                            // The callback receives the tapped position from the view and passes
                            // it on to the detail screen.
                            HourlyForecastCardViewState.Forecast(
                                hourTitle = dateTimeFormatter.formatToH(it.validTimeLocal.date, it.validTimeLocal.utcOffset.orEmpty()),
                                temperature = it.temperature,
                                precipChance = PrecipitationRoundedValue(it.precipChance).format(),
                                conditionIcon = WxIconItem(it.iconCode).iconResId,
                                severity = it.wxSeverity,
                                onClickCallback = ::onHourlyForecastClicked
                            )
                        },
                    config,
                    newTitle
                )
            }
            else -> HourlyForecastCardViewState.Error(IllegalStateException("Unknown type of WeatherData not handled"))
        }
    }

    private fun getNumberOfHoursToConsiderForInsightFromAirlock(): Int? {
        val onHourlyForecast: Feature = airlockManager.getFeature(HOURLY_FORECAST_FEATURE)

        // Returns null when the feature is off, when it has no configuration, or when the key is
        // missing or not an int, which surfaces as JSONException. A configured 30 becomes 24, and
        // 1 becomes 3.
        return if (onHourlyForecast.isOn) try {
            val config: JSONObject? = onHourlyForecast.configuration
            config?.getInt(HOURS_TO_CONSIDER_FOR_INSIGHT)?.coerceIn(MIN_HOURS_TO_CONSIDER_FOR_UPDATE_INSIGHT, MAX_HOURS_TO_CONSIDER_FOR_INSIGHT)
        } catch (e: JSONException) {
            null
        } else {
            null
        }
    }

    private fun getNumOfDataFromAirlock(): Int {
        val onHourlyForecast: Feature = airlockManager.getFeature(HOURLY_FORECAST_FEATURE)

        if (onHourlyForecast.isOn) {
            // Int.MAX_VALUE is passed as the fallback, which marks that no size was configured.
            var hourToDisplay = onHourlyForecast.configuration.getConfigurationIntValue(
                HOURLY_FORECAST_DATA_SIZE,
                Int.MAX_VALUE
            )

            // Int.MAX_VALUE means no configured size; otherwise clamp to the supported range
            if (hourToDisplay != Int.MAX_VALUE) {
                if (hourToDisplay < Companion.MIN_HOURS_API) {
                    hourToDisplay = Companion.MIN_HOURS_API
                }
                if (hourToDisplay > Companion.MAX_HOURS_API) {
                    hourToDisplay = Companion.MAX_HOURS_API
                }
            }

            return hourToDisplay
        } else {
            //return max value if the airlock feature is off
            return Int.MAX_VALUE
        }
    }


    /**
     * Scans the first min(shown hours, insight hours) items. If their severities differ, the title
     * names the most severe item's phrase and hour. If all severities match, the title names the
     * highest rounded precipitation chance, its type and its hour. For example, severities 2,2,2
     * with chances 10,40,20 give 40% at the second item's hour. With chances 30,30,30, maxBy and
     * minBy both return the first item, so the title is null.
     */
    private fun getNewTitle(hourlyForecastItems: List<HourlyForecastItem>, numOfDataAvailable: Int, numberOfHoursToConsider: Int?): String? {
        return when {
            numberOfHoursToConsider != null && numberOfHoursToConsider != 0 -> {
                val numOfHoursForInsight = minOf(numOfDataAvailable, numberOfHoursToConsider)
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HOURLY_FORECAST, "# of hours for title insight $numOfHoursForInsight")
                val forecastItems = hourlyForecastItems.subList(0, numOfHoursForInsight)
                // The list has at least 3 items here, so the null results of maxBy and minBy,
                // which come only from an empty list, cannot happen on this path.
                val highestSeverityItem = forecastItems.maxBy { it.wxSeverity }
                val lowestSeverityItem = forecastItems.minBy { it.wxSeverity }
                if (highestSeverityItem != null && lowestSeverityItem != null) {
                    if (highestSeverityItem.wxSeverity == lowestSeverityItem.wxSeverity) { //no change in wxSeverity
                        //get percent precip difference and most prevalent
                        val highestPercipItem = forecastItems.maxBy { PrecipitationRoundedValue(it.precipChance).roundedValue }
                        val lowestPercipItem = forecastItems.minBy { PrecipitationRoundedValue(it.precipChance).roundedValue }
                        if (lowestPercipItem != null && highestPercipItem != null) {
                            // This compares items, not values. The two differ only when the
                            // rounded chances are not all equal, because both functions return the
                            // first item when every value ties.
                            if (lowestPercipItem != highestPercipItem) {
                                lookupUtil.getString(
                                    R.string.hourly_forecast_precipitation_insight_title,
                                    PrecipitationRoundedValue(highestPercipItem.precipChance).format(),
                                    lookupUtil.getString(getPrecipType(highestPercipItem.precipType)),
                                    dateTimeFormatter.formatToH(highestPercipItem.validTimeLocal.date, highestPercipItem.validTimeLocal.utcOffset.orEmpty())
                                )
                            } else null
                        } else null
                    } else
                        lookupUtil.getString(R.string.hourly_forecast_severity_insight_title,
                            highestSeverityItem.wxPhraseLong.orEmpty(),
                            dateTimeFormatter.formatToH(highestSeverityItem.validTimeLocal.date, highestSeverityItem.validTimeLocal.utcOffset.orEmpty())
                        )
                } else null
            }
            else -> null
        }
    }

    @StringRes
    private fun getPrecipType(precipType: PrecipitationType): Int {
        // Every type other than SNOW, including any non-rain type, gets the rain wording.
        return when(precipType) {
            PrecipitationType.SNOW -> R.string.hourly_forecast_precipitation_type_snow
            else -> R.string.hourly_forecast_precipitation_type_rain
        }
    }

    /**
     * Logs the error and replaces whatever the card shows with an Error state built from the raw
     * throwable.
     */
    private fun handleError(view: HourlyForecastCardView, error: Throwable) {
        LogUtil.e(LOG_TAG, LoggingMetaTags.TWC_HOURLY_FORECAST, error, "OnError called inside interactor, rendering error state")
        view.render(HourlyForecastCardViewState.Error(error))
    }

    /**
     * A null context makes the tap do nothing. Otherwise the detail screen opens at the tapped
     * hour, tagged as launched by a card tap.
     */
    private fun onHourlyForecastClicked(context: Context?, position: Int) {
        context?.run {
            HourlyForecastDetailActivity.startHourlyActivity(context, position, LaunchSourceTag.CARD_TAP.tagName)
        }
    }

    /**
     * Unlike the other Airlock reads, this one does not check isOn. The "title" key falls back to
     * the localized default string, and a null view simply receives nothing.
     */
    fun setConfiguredTitle(view: HourlyForecastCardView?) {
        val onHourlyForecast: Feature = airlockManager.getFeature(HOURLY_FORECAST_FEATURE)

        val defaultTitle = lookupUtil.getString(R.string.hourly_forecast_title)

        val configuredTitle = onHourlyForecast.configuration.getConfigurationStringValue(
                TITLE,
                defaultTitle)
        view?.setTitle(configuredTitle)
    }
}
