package com.weather.Weather.daybreak.cards.todaydetails

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.cards.todaydetails.model.TodayDetailsInteractor
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.daybreak.util.AndroidDateTimeFormatUtil
import com.weather.Weather.daybreak.util.AndroidStringLookupUtil
import com.weather.Weather.partner.PartnerUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.baselib.util.units.UnitType
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.DayOrNight
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationFailureMetadata
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.util.date.ValidDateISO8601
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L03 home feed: the today details card's presenter, attached as its view attaches it, renders loading, then the
 * current conditions the bus brings (title, sunrise, wind, humidity, pressure, UV, "--" for a missing value); a failed fetch renders the error.
 */
@RunWith(RobolectricTestRunner::class)
class TodayDetailsCardTest {

    private val now = object : SchedulerProvider {
        override fun computation() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun main() = Schedulers.trampoline()
    }

    private val shown = mutableListOf<Any>()
    private val card = object : TodayDetailsMvpContract.View {
        override fun render(viewState: TodayDetailsViewState) { shown += viewState }
        override fun setTitle(title: String) { shown += title }
        override fun adPreload(viewAdConfig: ViewAdConfig) = Unit
    }

    @Test
    fun rendersPostedConditionsThenErrorOnFailedFetch() {
        val context = RuntimeEnvironment.getApplication()
        val bus = TwcBus("t")
        TodayDetailsPresenter(
            TodayDetailsInteractor(bus, AdConfigRepo()),
            TodayDetailsStringProvider(AndroidStringLookupUtil(context), AirlockManager.getInstance()),
            AndroidDateTimeFormatUtil(context), LocalyticsHandler.getInstance(), PartnerUtil.getInstance(), now,
        ).attach(card)
        val location = SavedLocation("p1")
        val conditions = CurrentConditions(
            ValidDateISO8601.create("2026-12-17T12:00:00-05:00")!!, 40, 35, 28, 30, null, DayOrNight.DAY, "Partly Cloudy",
            65, 10.0, 12, 270, "W", 3, "Moderate", 30.12, 0.0, ValidDateISO8601.create("2026-12-17T07:15:00-05:00"), null,
        )

        bus.post(WeatherForLocation(WeatherForLocationSuccessMetadata(location, UnitType.ENGLISH), conditions))
        bus.post(WeatherForLocation(WeatherForLocationFailureMetadata(location, RuntimeException("offline"))))

        assertEquals("Today's Details", shown[0])
        assertTrue(shown[1] is TodayDetailsLoadingState)
        val result = shown[2] as TodayDetailsResultState
        assertTrue(result.sunriseTime, result.sunriseTime.contains("7:15"))
        assertEquals(listOf("--", "W 12 mph", "65%", "28°", "30.12 in", "3 MODERATE"),
            with(result) { listOf(sunsetTime, windDesc, humidityDesc, dewPointDesc, pressure, uvDetails) })
        assertTrue(shown[3] is TodayDetailsErrorState)
        assertEquals(4, shown.size)
    }
}
