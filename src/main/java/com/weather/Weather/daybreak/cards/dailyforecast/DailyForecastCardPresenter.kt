/*
 * Drives the daily forecast card: attaching a view shows its title and a loading state, then
 * subscribes to the interactor's forecast-plus-ad-config stream and renders either a results state
 * or an error state. Forecast items become display rows; the first row uses the day or night part
 * of the forecast, and the list is padded or cut to a fixed length that depends on the current
 * location's country. Ad listener callbacks pick the card's text palette and choose between
 * integrated and non-integrated ad layouts. The view must be attached before the ad callbacks can
 * do anything, and detaching tears down the interactor and disposes both stored subscriptions.
 */
package com.weather.Weather.daybreak.cards.dailyforecast

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.google.android.gms.ads.AdSize
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.daily.DailyActivity
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.facade.WxIconItem
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.tenday.DailyForecastDetailActivity
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.ads2.daybreak.AdDisplayMode
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.ads2.daybreak.PremiumAdEventListenerAdapter
import com.weather.ads2.ui.DfpAd
import com.weather.airlock.sdk.AirlockManager
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.DailyForecastItem
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.util.CountryCodeUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class DailyForecastCardPresenter @Inject constructor(
    private val interactor: DailyForecastInteractor,
    private val stringProvider: DailyForecastStringProvider,
    private val localyticsHandler: LocalyticsHandler,
    partnerUtil: PartnerUtil,
    private val schedulerProvider: SchedulerProvider,
    private val locationManager: LocationManager
) : PremiumAdEventListenerAdapter, DfpAd.AdStatusListener {

    /**
     * Set on attach; the ad callbacks reach the view only through safe calls, so before the first
     * attach they do nothing.
     */
    private var view: DailyForecastCardView? = null
    /**
     * Hold the latest ad-prefetch and forecast subscriptions so that detaching can dispose them.
     */
    private var adPrefetchDisposable by DisposableDelegate()
    private var dataFetchDisposable by DisposableDelegate()

    /**
     * Placeholder row built once at construction from null inputs, so every formatter shows its
     * no-data output. It is used when the first item has neither day nor night temperature, and to
     * pad the fixed-length list.
     */
    private val defaultNoDataForecast = DailyForecastCardViewState.Forecast(
        dateTitle = stringProvider.shortDateFormat(null),
        conditionPhrase = stringProvider.conditionPhrase(null),
        highTemperature = stringProvider.temperatureFormat(null),
        lowTemperature = stringProvider.temperatureFormat(null),
        precipChance = stringProvider.percentFormat(null),
        weatherIcon = WxIconItem(null).getIconResId(), //TODO make non nullable in wx facade icon
        onClickCallback = ::onDailyForecastClicked
    )

    /**
     * The view is stored before reload, because reload requires a non-null view, and the
     * interactor is set up before its forecast stream is requested.
     */
    fun handleOnAttachedToWindow(view: DailyForecastCardView) {
        this.view = view
        this.view?.setTitle(stringProvider.cardTitle())
        interactor.setup()
        reload(view)
    }

    /**
     * Stops interactor work and cancels any pending ad or forecast delivery, so no result is
     * rendered after detach.
     */
    fun handleOnDetachedFromWindow() {
        interactor.tearDown()
        adPrefetchDisposable.dispose()
        dataFetchDisposable.dispose()
    }

    //fire and forget load of ad resources for the view
    fun adPreload(view: DailyForecastCardView): Disposable = interactor.getAd()
        .observeOn(schedulerProvider.main())
        .subscribe(view::adPreload)
        .also { adPrefetchDisposable = it }

    /**
     * Loading is rendered synchronously before the subscription starts; a null view fails here
     * with IllegalArgumentException instead of later inside the stream.
     */
    private fun reload(view: DailyForecastCardView?): Disposable = requireNotNull(view)
        .also { it.render(DailyForecastCardViewState.Loading) }
        .let {
            // subscribeOn moves the upstream work to the io scheduler, while observeOn comes
            // before map, so the mapping and both render calls run on the main thread.
            interactor.getDailyForecast()
                .observeOn(schedulerProvider.main())
                .subscribeOn(schedulerProvider.io())
                .map(::handleData)
        }
        .subscribe(view::render,
            { error -> handleError(view, error) })
        .also { dataFetchDisposable = it }

    /**
     * Maps raw items to display rows: a null list gives an empty list, index 0 goes through the
     * day/night logic, and later indices use the top-level max/min temperatures with the day
     * part's phrase, precip chance and icon.
     */
    @VisibleForTesting
    fun handleData(forecastData: List<DailyForecastItem>?): List<DailyForecastCardViewState.Forecast> = forecastData
        ?.mapIndexed { index, forecast ->
            when (index) {
                0 -> getDayOrNightData(forecast)
                else -> DailyForecastCardViewState.Forecast(
                    dateTitle = stringProvider.shortDateFormat(forecast.validTimeLocal),
                    conditionPhrase = stringProvider.conditionPhrase(forecast.dayPart?.wxPhraseLong),
                    highTemperature = stringProvider.temperatureFormat(forecast.temperatureMax),
                    lowTemperature = stringProvider.temperatureFormat(forecast.temperatureMin),
                    precipChance = stringProvider.percentFormat(forecast.dayPart?.precipChance),
                    weatherIcon = WxIconItem(forecast.dayPart?.iconCode).getIconResId(), //TODO make non nullable in wx facade icon
                    onClickCallback = ::onDailyForecastClicked
                )
            }
        }.orEmpty()

    /**
     * An Error result becomes an Error state wrapping its exception in IllegalStateException. Any
     * other result is read as Success; missing data yields an empty list, which padding turns into
     * all placeholders. For example, Success with 3 items outside Japan gives 3 real rows plus 12
     * placeholders.
     */
    private fun handleData(result: Pair<WeatherData<DailyForecast>, ViewAdConfig>): DailyForecastCardViewState {
        return if (result.first is WeatherData.Error<DailyForecast>) {
            return DailyForecastCardViewState.Error(IllegalStateException((result.first as WeatherData.Error<DailyForecast>).exception))
        } else {
            DailyForecastCardViewState.Results(forecastList = getDailyForecastFixedCount(handleData((result.first as? WeatherData.Success<DailyForecast>)?.data?.dailyForecast)), adConfig = result.second)
        }
    }

    /**
     * Resets the background media state to a fresh default and reapplies text colors from it, so
     * the error state is not drawn over a stale ad palette.
     */
    private fun handleError(view: DailyForecastCardView, error: Throwable) {
        LogUtil.e("DailyForecastCardPresenter", LoggingMetaTags.TWC_DAILY_FORECAST, error, "OnError called inside interactor, rendering error state")
        view.apply {
            backgroundMediaState = BackgroundMediaState()
            handleTextColorChange(backgroundMediaState)
            render(DailyForecastCardViewState.Error(error))
        }
    }

    /**
     * Picks the day part when its temperature is present, otherwise the night part. High and low
     * always come from the top-level values. For example, a day temperature of null and a night
     * temperature of 60 gives the night phrase, night precip, night icon and
     * dayNightDateFormat(false).
     */
    private fun getDayOrNightData(forecast: DailyForecastItem): DailyForecastCardViewState.Forecast {
        val dayPartTemp = forecast.dayPart?.temperature
        val nightPartTemp = forecast.nightPart?.temperature

        // With neither part reporting a temperature, there is no basis for choosing, so the shared
        // placeholder is returned.
        if(dayPartTemp == null && nightPartTemp == null) {
            return defaultNoDataForecast
        }
        val topLevelMinTemp = forecast.temperatureMin
        val topLevelMaxTemp = forecast.temperatureMax
        val isReportingDay = dayPartTemp != null
        return DailyForecastCardViewState.Forecast(
                dateTitle = stringProvider.dayNightDateFormat(isReportingDay),
                conditionPhrase = stringProvider.conditionPhrase(if (isReportingDay) forecast.dayPart?.wxPhraseLong else forecast.nightPart?.wxPhraseLong),
                highTemperature = stringProvider.temperatureFormat(topLevelMaxTemp),
                lowTemperature = stringProvider.temperatureFormat(topLevelMinTemp),
                precipChance = stringProvider.percentFormat(if (isReportingDay) forecast.dayPart?.precipChance else forecast.nightPart?.precipChance),
                weatherIcon = WxIconItem((if (isReportingDay) forecast.dayPart else forecast.nightPart)?.iconCode).getIconResId(),
                onClickCallback = ::onDailyForecastClicked
        )
    }

    /**
     * Japanese locations get 10 rows and all others get 15. Extra items are dropped and missing
     * ones are filled with the placeholder; for example, 12 items in Japan keep the first 10, and
     * 4 items elsewhere get 11 placeholders appended.
     */
    @VisibleForTesting
    fun getDailyForecastFixedCount(validForecasts: List<DailyForecastCardViewState.Forecast>): List<DailyForecastCardViewState.Forecast> = if(CountryCodeUtil.isJp(locationManager.currentLocation?.isoCountryCode)) {
        (0..9).map { index -> if (index in 0..validForecasts.lastIndex) validForecasts[index] else defaultNoDataForecast }
    } else (0..14).map { index -> if (index in 0..validForecasts.lastIndex) validForecasts[index] else defaultNoDataForecast }

    /**
     * Background picture and video loads need no presenter action.
     */
    override fun onLoadAdBackgroundPicture(backgroundMediaState: BackgroundMediaState?) = Unit

    override fun onLoadAdBackgroundVideo(backgroundMediaState: BackgroundMediaState?) = Unit

    /**
     * Before a foreground refresh, the background state is reset, colors are recomputed from it
     * and both background views are hidden; the trailing let makes the function return Unit.
     */
    override fun onRefreshForegroundAdStart() = view?.apply {
        backgroundMediaState = BackgroundMediaState()
        handleTextColorChange(backgroundMediaState)
        hideBothBackgroundView()
    }.let {}

    /**
     * Keeps the interface's default behaviour.
     */
    override fun onIntegratedMarqueeAd() = super.onIntegratedMarqueeAd()

    /**
     * Integrated sizes render a video or an image depending on whether the current background
     * state holds video assets; any other size only updates text colors and uses the
     * non-integrated layout.
     */
    override fun onRefreshForegroundAdFinish(foregroundAdSize: AdSize) {
        view?.apply {
            when {
                isDailyCardIntegratedAdSize(foregroundAdSize) -> {
                    when {
                        backgroundMediaState.isVideoAssets -> renderIntegratedVideo()
                        else -> renderIntegratedBackgroundImage()
                    }
                }
                else -> {
                    handleTextColorChange(backgroundMediaState)
                    renderNonIntegratedAd()
                }
            }

        }?.let {}
    }

    /**
     * A failed foreground refresh leaves the card as it is.
     */
    override fun onRefreshForegroundAdFail(message: String) = Unit

    /**
     * LIGHT and UNKNOWN modes map to the DARK palette and DARK maps to LIGHT, so text contrasts
     * with the ad background; with no view attached nothing happens.
     */
    private fun handleTextColorChange(backgroundMediaState: BackgroundMediaState) {
        view?.let {
            it.setTextColors(
                when (backgroundMediaState.adDisplayMode) {
                    AdDisplayMode.LIGHT, AdDisplayMode.UNKNOWN -> DailyForecastTextColorPalette.DARK
                    AdDisplayMode.DARK -> DailyForecastTextColorPalette.LIGHT
                }
            )
        }
    }

    /**
     * Records a swipe of the card's list in the main feed summary.
     */
    fun onListScrolled() = localyticsHandler.mainFeedSummaryRecorder.recordCardSwiped(FeedSummaryAttribute.DAILY_FORECAST_SWIPED)

    /**
     * Records that the card was viewed once scrolling settles.
     */
    fun onScreenSettle() = localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.DAILY_FORECAST_VIEWED)

    /**
     * Uses exact AdSize equality, so only 320x320 and 320x260 count as integrated.
     */
    private fun isDailyCardIntegratedAdSize(adSize: AdSize): Boolean =
            adSize == TALL_INTEGRATED_AD_SIZE || adSize == SHORT_INTEGRATED_AD_SIZE

    private fun adRenderedSuccessfully(backgroundMediaState: BackgroundMediaState) {
        LogUtil.d("DailyForecastCardPresenter", LoggingMetaTags.TWC_DAILY_FORECAST, "video rendered successfully %s", backgroundMediaState)
        handleTextColorChange(backgroundMediaState)
    }

    companion object {

        /**
         * The two integrated ad sizes recognised by onRefreshForegroundAdFinish.
         */
        private val TALL_INTEGRATED_AD_SIZE: AdSize = AdSize(320, 320)
        private val SHORT_INTEGRATED_AD_SIZE: AdSize = AdSize(320, 260)

        /**
         * Row click handler: a null context does nothing, and the tapped position plus the
         * card-tap launch source are passed to the chosen screen.
         */
        @VisibleForTesting
        fun onDailyForecastClicked(context: Context?, position: Int) {
            context?.let {
                // The Airlock feature flag chooses the newer daily screen when on, and the
                // fifteen-day detail screen otherwise.
                when (AirlockManager.getInstance().getFeature("DailyDetails.Next Gen Daily Details").isOn) {
                    true -> DailyActivity.startDailyActivity(context, position, LocalyticsTags.LaunchSourceTag.CARD_TAP.tagName)
                    false -> DailyForecastDetailActivity.startFifteenDayActivity(context, position, LocalyticsTags.LaunchSourceTag.CARD_TAP.tagName)
                }
            }
        }
    }
}
