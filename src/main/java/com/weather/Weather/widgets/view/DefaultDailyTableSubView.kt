/*
 * Fills a three-row daily forecast table from entries 1, 2 and 3 of the daily list; entry 0 is
 * skipped. Each row gets a day-of-week label, high and low temperatures with a degree symbol, and
 * a dark-style condition icon. Every value is written to the RemoteViews and, when a view tree is
 * passed, to the matching view, so both stay in step.
 */
package com.weather.Weather.widgets.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import com.weather.Weather.widgets.WidgetDailyListItem
import com.weather.Weather.widgets.addDegreeSymbol
import com.weather.corgikit.R
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.util.datetime.DateFormatters
import com.weather.util.ui.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DefaultDailyTableSubView : DailyTableSubView, KoinComponent {
      /**
       * A null list, or one with fewer than four entries, never throws, because getOrNull yields
       * null. Missing rows then get an empty temperature string run through addDegreeSymbol and an
       * icon looked up with a null code. For example, a three-entry list fills rows one and two
       * from indices 1 and 2, while row three gets empty temperatures.
       */
      override fun updateDailyTable(view: ViewGroup?, context: Context, remoteViews: RemoteViews, dailyList: List<WidgetDailyListItem>?) {

        // Get date information from the GMT date of the second item in the data set.
        val dateOne = dailyList?.getOrNull(1)?.dateGMT
        // When the date is missing, the day-of-week label is not touched at all. It keeps whatever
        // text the layout or an earlier update left there.
        if (dateOne != null) {
            val dayOfWeekOne = DateFormatters.Localized.formatE(dateOne)

            // Set the day of the week.
            remoteViews.setTextViewText(R.id.day_of_week_one, dayOfWeekOne)

            // Set the day of the week.
            view?.findViewById<TextView>(R.id.day_of_week_one)?.text = dayOfWeekOne
        }

        // Row three's low temperature is read here but only used when that row is drawn below. It
        // falls back to an empty string when index 3 is absent.
        val lowTempThree = dailyList?.getOrNull(3)?.lowTemp ?: ""

        // Set the high temp.
        val highTempTextOne = (dailyList?.getOrNull(1)?.highTemp ?: "").addDegreeSymbol(resourceProvider)
        remoteViews.setTextViewText(R.id.high_temperature_one, highTempTextOne)

        // Set the high temp.
        view?.findViewById<TextView>(R.id.high_temperature_one)?.text = highTempTextOne

        // Set low temp.
        val lowTempTextOne = (dailyList?.getOrNull(1)?.lowTemp ?: "").addDegreeSymbol(resourceProvider)
        remoteViews.setTextViewText(R.id.low_temperature_one, lowTempTextOne)

        // Set low temp.
        view?.findViewById<TextView>(R.id.low_temperature_one)?.text = lowTempTextOne

        // Get the icon for this day.
        val weatherCodeOne = dailyList?.getOrNull(1)?.icon

        // Set the correct icon for the weather condition.
        val weatherIconResourceOne = weatherIconResourceProvider.drawable(weatherCodeOne, WeatherIconResourceProvider.Style.DARK)
        // The same resource ID goes to both the RemoteViews and the live ImageView. If
        // findViewById returns null, as when the layout lacks the view, the local update is simply
        // skipped.
        remoteViews.setImageViewResource(R.id.weather_condition_one, weatherIconResourceOne)

        // Set the correct icon for the weather condition.
        view?.findViewById<ImageView>(R.id.weather_condition_one)?.setImageResource(weatherIconResourceOne)

        // Row two repeats row one's steps with index 2. Its day label is likewise left unchanged
        // if that entry or its date is missing.
        val dateTwo = dailyList?.getOrNull(2)?.dateGMT
        if (dateTwo != null) {
            val dayOfWeekTwo = DateFormatters.Localized.formatE(dateTwo)

            // Set the day of the week.
            remoteViews.setTextViewText(R.id.day_of_week_two, dayOfWeekTwo)

            // Set the day of the week.
            view?.findViewById<TextView>(R.id.day_of_week_two)?.text = dayOfWeekTwo
        }

        val highTempTextTwo = (dailyList?.getOrNull(2)?.highTemp ?: "").addDegreeSymbol(resourceProvider)
        remoteViews.setTextViewText(R.id.high_temperature_two, highTempTextTwo)

        // Set the high temp.
        view?.findViewById<TextView>(R.id.high_temperature_two)?.text = highTempTextTwo

        // Set low temp.
        val lowTempTextTwo = (dailyList?.getOrNull(2)?.lowTemp ?: "").addDegreeSymbol(resourceProvider)
        remoteViews.setTextViewText(R.id.low_temperature_two, lowTempTextTwo)

        // Set low temp.
        view?.findViewById<TextView>(R.id.low_temperature_two)?.text = lowTempTextTwo

        // Get the icon for this day.
        val weatherCodeTwo = dailyList?.getOrNull(2)?.icon

        // Set the correct icon for the weather condition.
        val weatherIconResourceTwo = weatherIconResourceProvider.drawable(weatherCodeTwo, WeatherIconResourceProvider.Style.DARK)
        remoteViews.setImageViewResource(R.id.weather_condition_two, weatherIconResourceTwo)

        // Set the correct icon for the weather condition.
        view?.findViewById<ImageView>(R.id.weather_condition_two)?.setImageResource(weatherIconResourceTwo)

        // Row three uses index 3, the last entry shown; any later entries in the list are ignored.
        val dateThree = dailyList?.getOrNull(3)?.dateGMT
        if (dateThree != null) {
            val dayOfWeekThree = DateFormatters.Localized.formatE(dateThree)

            // Set the day of the week.
            remoteViews.setTextViewText(R.id.day_of_week_three, dayOfWeekThree)

            // Set the day of the week.
            view?.findViewById<TextView>(R.id.day_of_week_three)?.text = dayOfWeekThree
        }

        val highTempTextThree = (dailyList?.getOrNull(3)?.highTemp ?: "").addDegreeSymbol(resourceProvider)
        remoteViews.setTextViewText(R.id.high_temperature_three, highTempTextThree)

        // Set the high temp.
        view?.findViewById<TextView>(R.id.high_temperature_three)?.text = highTempTextThree

        // Set low temp.
        val lowTempTextThree = lowTempThree.addDegreeSymbol(resourceProvider)
        remoteViews.setTextViewText(R.id.low_temperature_three, lowTempTextThree)

        // Set low temp.
        view?.findViewById<TextView>(R.id.low_temperature_three)?.text = lowTempTextThree

        // Get the icon for this day.
        val weatherCodeThree = dailyList?.getOrNull(3)?.icon

        // Icons for all three rows request WeatherIconResourceProvider.Style.DARK. A null code
        // from a missing entry is passed to the provider as is.
        val weatherIconResourceThree = weatherIconResourceProvider.drawable(weatherCodeThree, WeatherIconResourceProvider.Style.DARK)

        // Set the correct icon for the weather condition.
        remoteViews.setImageViewResource(R.id.weather_condition_three, weatherIconResourceThree)

        // Set the correct icon for the weather condition.
        view?.findViewById<ImageView>(R.id.weather_condition_three)?.setImageResource(weatherIconResourceThree)
   }

      /**
       * Koin's by inject() is lazy, so both providers are resolved on first access inside
       * updateDailyTable. Resolution fails there if no definition is registered.
       */
      private val weatherIconResourceProvider: WeatherIconResourceProvider  by inject()
      private val resourceProvider : ResourceProvider  by inject()
}
