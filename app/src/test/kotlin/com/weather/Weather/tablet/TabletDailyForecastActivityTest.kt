package com.weather.Weather.tablet

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import com.weather.Weather.R
import com.weather.commons.facade.DailyWeather
import com.weather.commons.facade.DailyWeatherFacade
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.weatherdata.DailyForecastItem
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.date.ValidDateISO8601
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** L02 tablet daily forecast screen: the days posted on the data bus are listed from the third (days 3 to 10). */
@RunWith(RobolectricTestRunner::class)
class TabletDailyForecastActivityTest {

    @Test
    fun listsDaysThreeToTen() {
        AbstractTwcApplication.setRootContext(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(TabletDailyForecastActivity::class.java, Intent().putExtra("position", 4)).setup()
        val days = (0 until 15).map {
            DailyWeather(DailyForecastItem(ValidDateISO8601.create("2026-12-%02dT07:00:00-0500".format(10 + it))!!,
                null, null, "day $it", 50 + it, 30 + it, null, null, null, null, null, null))
        }
        DataAccessLayer.BUS.post(DailyWeatherFacade(days))
        shadowOf(Looper.getMainLooper()).idle()

        val list = controller.get().findViewById<RecyclerView>(R.id.tablet_forecast_daily_list)
        assertEquals(8, list.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }
}
