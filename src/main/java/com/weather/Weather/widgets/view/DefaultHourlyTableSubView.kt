/*
 * Fills a widget's three-slot hourly forecast table from the first three entries of an hourly
 * list. Each value goes into the RemoteViews and, when a ViewGroup is given, into the same view
 * ids there as well. Slots read their item by index with getOrNull, so a null or short list never
 * throws; the missing slots simply get no time, temperature or precipitation text. The icon is the
 * exception: every slot always gets an image resource. Icon and string resources come from
 * providers injected through Koin, so a Koin context must be running before the first update.
 */
package com.weather.Weather.widgets.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import com.weather.Weather.widgets.WidgetHourlyListItem
import com.weather.Weather.widgets.addDegreeSymbol
import com.weather.Weather.widgets.addPercentSymbol
import com.weather.Weather.widgets.model.WidgetType
import com.weather.corgikit.R
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.util.datetime.DateFormatters
import com.weather.util.ui.ResourceProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DefaultHourlyTableSubView: HourlyTableSubView, KoinComponent {

    /**
     * Resolved lazily by inject() on first access, so the table code is the first thing that needs
     * Koin to be set up.
     */
    private val weatherIconResourceProvider: WeatherIconResourceProvider by inject()
    private val resourceProvider: ResourceProvider by inject()

    /// region HourlyTableSubView

    override fun updateHourlyTable(
        view: ViewGroup?, context: Context, remoteViews: RemoteViews, hourlyList: List<WidgetHourlyListItem>?
    ) {

        // hourly one
        val firstListItem = hourlyList?.getOrNull(0)
        // dateGMT is passed to formatHourShort as is; a missing item or null date skips both the
        // remote and local writes for this slot's time.
        firstListItem?.dateGMT?.let { // represents first forecasted hour
            val hourlyTimeText = DateFormatters.Localized.formatHourShort(it)
            remoteViews.setTextViewText(R.id.hourly_time_one, hourlyTimeText)
            view?.apply { findViewById<TextView>(R.id.hourly_time_one)?.text = hourlyTimeText }
        }

        // The icon is resolved even when firstListItem is null, passing a null icon, so the image
        // view always receives some resource id in the DARK style.
        val imageResource = weatherIconResourceProvider.drawable(
            firstListItem?.icon,
            WeatherIconResourceProvider.Style.DARK
        )
        // Slot one's icon is set INVISIBLE and then VISIBLE in the same RemoteViews batch, so it
        // ends visible; slots two and three never change icon visibility.
        remoteViews.apply {
            setViewVisibility(R.id.hourly_icon_one, View.INVISIBLE)
            setViewVisibility(R.id.hourly_icon_one, View.VISIBLE)
            setImageViewResource(R.id.hourly_icon_one, imageResource)
        }
        view?.apply {
            findViewById<ImageView>(R.id.hourly_icon_one)?.setImageResource(imageResource)
        }

        // addDegreeSymbol builds the text with resourceProvider; a null temperature leaves this
        // slot's temperature text unwritten in both targets.
        firstListItem?.temperature?.let { temperature ->
            val temperatureFormat = temperature.addDegreeSymbol(resourceProvider)
            remoteViews.setTextViewText(R.id.hourly_temp_one, temperatureFormat)
            view?.apply { findViewById<TextView>(R.id.hourly_temp_one)?.text = temperatureFormat }
        }

        // addPercentSymbol formats the precipitation value the same way; a null precip writes
        // nothing.
        firstListItem?.precip?.let { precip ->
            val precipFormat = precip.addPercentSymbol(resourceProvider)
            remoteViews.setTextViewText(R.id.hourly_precip_one, precipFormat)
            view?.apply { findViewById<TextView>(R.id.hourly_precip_one)?.text = precipFormat }
        }


        // hourly two
        val secondListItem = hourlyList?.getOrNull(1)
        secondListItem?.dateGMT?.let {
            val hourlyTimeText = DateFormatters.Localized.formatHourShort(it)
            remoteViews.setTextViewText(R.id.hourly_time_two, hourlyTimeText)
            view?.apply { findViewById<TextView>(R.id.hourly_time_two)?.text = hourlyTimeText }
        }

        // Slots two and three re-read the item with getOrNull(1) or getOrNull(2) instead of the
        // local variable; the element is the same one. For a list of one item, these slots get
        // only an icon resolved from a null icon.
        val imageResource2 = weatherIconResourceProvider.drawable(
            hourlyList?.getOrNull(1)?.icon,
            WeatherIconResourceProvider.Style.DARK
        )
        remoteViews.setImageViewResource(R.id.hourly_icon_two, imageResource2)
        view?.apply {
            findViewById<ImageView>(R.id.hourly_icon_two)?.setImageResource(imageResource2)
        }

        hourlyList?.getOrNull(1)?.temperature?.let {
            val temperatureFormat = it.addDegreeSymbol(resourceProvider)
            remoteViews.setTextViewText(R.id.hourly_temp_two, temperatureFormat)
            view?.apply { findViewById<TextView>(R.id.hourly_temp_two)?.text = temperatureFormat }
        }

        hourlyList?.getOrNull(1)?.precip?.let {
            val precipFormat = it.addPercentSymbol(resourceProvider)
            remoteViews.setTextViewText(R.id.hourly_precip_two, precipFormat)
            view?.apply { findViewById<TextView>(R.id.hourly_precip_two)?.text = precipFormat }
        }

        // hourly three
        val thirdListItem = hourlyList?.getOrNull(2)
        thirdListItem?.dateGMT?.let {
            val hourlyTimeText = DateFormatters.Localized.formatHourShort(it)
            remoteViews.setTextViewText(R.id.hourly_time_three, hourlyTimeText)
            view?.apply { findViewById<TextView>(R.id.hourly_time_three)?.text = hourlyTimeText }
        }

        val imageResource3 = weatherIconResourceProvider.drawable(
            hourlyList?.getOrNull(2)?.icon,
            WeatherIconResourceProvider.Style.DARK
        )
        remoteViews.setImageViewResource(R.id.hourly_icon_three, imageResource3)
        view?.apply {
            findViewById<ImageView>(R.id.hourly_icon_three)?.setImageResource(imageResource3)
        }

        hourlyList?.getOrNull(2)?.temperature?.let {
            val temperatureFormat = it.addDegreeSymbol(resourceProvider)
            remoteViews.setTextViewText(R.id.hourly_temp_three, temperatureFormat)
            view?.apply { findViewById<TextView>(R.id.hourly_temp_three)?.text = temperatureFormat }
        }

        hourlyList?.getOrNull(2)?.precip?.let {
            val precipFormat = it.addPercentSymbol(resourceProvider)
            remoteViews.setTextViewText(R.id.hourly_precip_three, precipFormat)
            view?.apply { findViewById<TextView>(R.id.hourly_precip_three)?.text = precipFormat }
        }
    }

    /// endregion

    /// region SubView
    override fun setupInteraction(
        remoteViews: RemoteViews,
        widgetId: Int,
        url: String?,
        widgetType: WidgetType,
        context: Context,
    ) {
        // Keeps the default interaction from the SubView interface unchanged.
        super.setupInteraction(remoteViews, widgetId, url, widgetType, context)
    }
    /// endregion
}
