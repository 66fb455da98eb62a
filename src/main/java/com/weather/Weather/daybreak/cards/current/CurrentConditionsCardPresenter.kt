package com.weather.Weather.daybreak.cards.current

import android.content.Context
import android.content.Intent
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.dal2.weatherdata.Alert
import com.weather.dal2.weatherdata.AlertSeverity
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.dal2.weatherdata.severe.SevereRule
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The current conditions card's presenter: while the card is attached to the window, it renders
 * each update of [interactor] (loading first, then the conditions or the error).
 */
class CurrentConditionsCardPresenter @Inject constructor(
    private val interactor: CurrentConditionsCardInteractor,
    private val scheduler: SchedulerProvider,
    private val localytics: LocalyticsHandler,
    private val lookupUtil: StringLookupUtil
) {

    /** The interactor's data: the conditions, the daily forecast (today's high and low) and the alert in force. */
    data class Data(
        val currentConditions: CurrentConditions,
        val dailyForecast: DailyForecast?,
        val highestPriorityAlert: Alert?,
        val severeRule: SevereRule
    )

    private var disposable: Disposable by DisposableDelegate()

    fun handleOnAttachedToWindow(view: CurrentConditionsCardView) {
        val reload = CurrentConditionsCardPresenterReload2(view)
        reload(CurrentConditionsCardViewState.Loading)
        interactor.setup()
        disposable = interactor.currentConditions
            .observeOn(scheduler.main())
            .map(::toViewState)
            .subscribe({ reload(it) }, { error ->
                LogUtil.e(TAG, LoggingMetaTags.TWC_UI, error, "current conditions failed")
                reload(CurrentConditionsCardViewState.Error(error))
            })
    }

    fun handleOnDetachedFromWindow() {
        interactor.tearDown()
        disposable.dispose()
    }

    private fun toViewState(data: WeatherData<Data>): CurrentConditionsCardViewState =
        when (data) {
            is WeatherData.Success -> successState(data.data)
            is WeatherData.Error -> CurrentConditionsCardViewState.Error(IllegalStateException(data.exception))
        }

    private fun successState(data: Data): CurrentConditionsCardViewState.Success {
        val current = data.currentConditions
        val today = data.dailyForecast?.dailyForecast?.firstOrNull()
        val alert = data.highestPriorityAlert
        return CurrentConditionsCardViewState.Success(
            temperature = current.temperature,
            temperatureHigh = today?.temperatureMax?.toString() ?: lookupUtil.getString(R.string.ninja),
            temperatureLow = today?.temperatureMin?.toString() ?: lookupUtil.getString(R.string.ninja),
            feelsLikeTemperature = current.tempFeelsLike,
            conditionPhrase = current.wxPhraseLong.orEmpty(),
            conditionIcon = current.iconCode,
            alertPhrase = alert?.headline.orEmpty(),
            alertIconDrawableId = alert?.let { alertIcon(it.severity) },
            onClickAlertHeadline = ::openAlerts
        )
    }

    private fun alertIcon(severity: AlertSeverity): Int = when (severity) {
        AlertSeverity.EXTREME -> R.drawable.ic_twc_severe_red
        AlertSeverity.SEVERE -> R.drawable.ic_twc_severe_orange
        AlertSeverity.MODERATE -> R.drawable.ic_twc_severe_yellow
        AlertSeverity.MINOR, AlertSeverity.UNKNOWN -> R.drawable.ic_twc_severe_purple
    }

    /** The alerts in force are shown on the main screen. */
    private fun openAlerts(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    private companion object {
        const val TAG = "CurrentConditionsCardPresenter"
    }
}
