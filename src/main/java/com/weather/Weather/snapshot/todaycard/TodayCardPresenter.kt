/*
 * Supplies the today card's display values from a TodayModel. onDataLoaded swaps in new weather
 * data, using an empty model when the data is null, and asks any attached view to re-render. The
 * getters derive the title, background, temperature, forecast and feels-like visibility from
 * whichever model is current. The view reference is nullable, so a load before setView, or after
 * the view is cleared with null, only updates the model. Text and drawables come from
 * TodayResourceProvider.
 */
package com.weather.Weather.snapshot.todaycard

import android.graphics.drawable.Drawable
import android.view.View

import com.weather.dal2.weatherdata.AlertSeverity
import com.weather.dal2.weatherdata.DayOrNight
import com.weather.dal2.weatherdata.severe.findHighestSeverityAlert

import io.reactivex.Notification
import io.reactivex.Observable

class TodayCardPresenter (
        val deepLinkId: String,
        val config: TodayCardConfig,
        modelInitialValue: TodayModel,
        val modelSource: Observable<Notification<TodayModel>>,
        private val resourceProvider: TodayResourceProvider
) : TodayCardMVPContract.Presenter<TodayModel> {
    override fun onDataLoaded(data: TodayModel?) {
        // A null load becomes an empty model rather than keeping stale data, so every getter falls
        // back to its placeholder.
        this.model = data ?: TodayModel(data = null)
        this.view?.renderResults()
    }

    var model : TodayModel = modelInitialValue
        private set

    private var view: TodayCardMVPContract.View? = null

    val airlockTitle: String = config.title

    fun setView(view: TodayCardMVPContract.View?) {
        this.view = view
    }

    fun getCardTitle(): String {
        val time = model.currentData?.validTimeLocal?.date
        val location = model.location
        // Both the observation time and the location must be present; if either is missing the
        // title is an empty string, and a location with no active name still gets a title with an
        // empty name.
        return time?.let {
            location?.let { resourceProvider.provideLocationTitle(it.getActiveName(false) ?: "", time) }
        } ?: ""
    }


    fun getBackground(): Drawable {

        val currentData = model.currentData
        val alert = model.alertData
        return if (currentData != null) {
            val isDay = currentData.dayOrNight == DayOrNight.DAY
            val drawable: Drawable? = alert?.let {
                // Only severe or extreme alerts replace the sky background; a lower severity, no
                // alerts or no alert data all fall through to the sky-code background for day or
                // night.
                val severity = findHighestSeverityAlert(it.alerts)?.severity
                val drawable = if (severity == AlertSeverity.SEVERE || severity == AlertSeverity.EXTREME) {
                    resourceProvider.getAlertBackground()
                } else {
                    null
                }
                drawable ?: resourceProvider.getBackground(model.getSkyCode(), isDay)
            } ?: resourceProvider.getBackground(model.getSkyCode(), isDay)
            // A null drawable from the provider also ends in the fallback.
            drawable ?: fallbackBackground()
        } else {
            fallbackBackground()
        }
    }


    /**
     * The fallback uses sky code 44 in day mode, the same code TodayModel reports when no icon
     * code is present.
     */
    private fun fallbackBackground() = resourceProvider.getBackground(44, true)

    fun getSkyCode(): Int = model.getSkyCode()
    fun getTemperature(): String = model.getTemperatureText()
    fun getFeelsLikeText(): String = resourceProvider.provideFeelsLikeText(model.getFeelsLikeText())
    fun getForecast(): String = model.getForecastText()
    /**
     * Shown only when the actual and feels-like temperatures differ by at least 5 degrees, as
     * decided in TodayModel.
     */
    fun getFeelsLikeVisibility(): Int = when (model.needToShowFeelsLike()) {
        true -> View.VISIBLE
        false -> View.GONE
    }


}
