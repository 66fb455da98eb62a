/*
 * Formats a day and night temperature pair into one localized high/low string and writes it to a
 * single text view. The string goes to the RemoteViews and, when present, to the inflated view.
 */
package com.weather.Weather.widgets.view

import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView
import com.weather.Weather.widgets.addDegreeSymbol
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.persistentMapOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DefaultDayAndNightTemperatureSubView : DayAndNightTemperatureSubView, KoinComponent {

    private val resourceProvider : ResourceProvider  by inject()

    override fun updateDayAndNightTemperature(
        view: ViewGroup?,
        remoteViews: RemoteViews?,
        dayTemp: String?,
        nightTemp: String?) {

        // Missing values fall back differently. A null dayTemp shows as "--", while a null
        // nightTemp becomes an empty string. So with dayTemp "72" and no nightTemp, only the high
        // placeholder carries a value.
        val dayTempText = dayTemp?.addDegreeSymbol(resourceProvider) ?: "--"
        val nightTempText = nightTemp?.addDegreeSymbol(resourceProvider) ?: ""

        val localizedBody = resourceProvider.string(
            "LandingExperience:highLow", persistentMapOf(
                "hiTemp" to dayTempText,
                "loTemp" to nightTempText
            )
        )

        remoteViews?.setTextViewText(dayTempViewId, localizedBody)

        // Set the day-and-night temp.
        view?.findViewById<TextView>(dayTempViewId)?.text = localizedBody
    }

    private val dayTempViewId = com.weather.corgikit.R.id.day_night_temp
}
