package com.weather.Weather.widgets

import com.weather.Weather.widgets.model.WidgetLayout
import com.weather.Weather.widgets.repository.WidgetConverters
import com.weather.Weather.widgets.repository.WidgetSduiKitMapper
import com.weather.util.logging.Logger
import java.time.ZonedDateTime
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDailyForecastViewData
import java.time.ZoneOffset
import kotlinx.serialization.json.Json
import com.weather.Weather.widgets.model.WidgetResizeEvent
import com.weather.Weather.widgets.model.WidgetUpdateRequest
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** J21 widgets: a resized widget gets the layout of its cells (no-data form for old data); updates reach only valid ids; the daily row always has five days, today showing tonight's icon once the day is over; stored widget rows read back as written, a malformed entry is skipped. */
class WeatherWidgetProviderPresenterTest {

    private val drawn = mutableListOf<String>()
    private val view = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(WidgetProviderContract.WeatherWidgetView::class.java),
    ) { _, method, args -> drawn += "${method.name} ${args[0]}"; null } as WidgetProviderContract.WeatherWidgetView
    private val presenter = WeatherWidgetProviderPresenter(view, validWidgetIds = listOf(7, 8))

    @Test
    fun layoutFollowsCellsAndUpdatesReachValidWidgetsOnly() {
        assertEquals(WidgetLayout.FOUR_BY_TWO, presenter.getLayout(WidgetResizeEvent(276, 40, 320, 220), WidgetUpdateRequest()))
        assertEquals(
            WidgetLayout.FOUR_BY_ONE_NO_DATA,
            presenter.getLayout(WidgetResizeEvent(276, 40, 320, 101), WidgetUpdateRequest(isOldData = true)),
        )
        assertEquals(WidgetLayout.ONE_BY_ONE, presenter.getLayout(WidgetResizeEvent(57, 40, 60, 500), WidgetUpdateRequest()))

        presenter.updateWidgets(WidgetUpdateRequest(action = "com.weather.Weather.widgets.action.REFRESHING", widgetIdList = listOf(7, 8)))
        presenter.updateWidgets(WidgetUpdateRequest(action = "com.weather.Weather.widgets.action.REFRESH_TIMEOUT", widgetIdList = listOf(9)))
        presenter.updateWidgets(WidgetUpdateRequest(action = "android.appwidget.action.APPWIDGET_UPDATE", widgetIdList = listOf(8, 9, 7)))

        assertEquals(listOf("showWidgetRefreshing 7", "updateWidgetNoAlert 8", "updateWidgetNoAlert 7"), drawn)
    }

    @Test
    fun dailyRowHasFiveDaysAndTodayFallsBackToTonight() {
        val transport = FifteenDayDailyForecastViewData(
            dayOfWeek = listOf("Wednesday", "Thursday", "Friday"), expirationTimeUtc = listOf(1L), moonPhase = listOf("Full"),
            moonPhaseCode = listOf("F"), moonPhaseDay = listOf(15), narrative = listOf("Clear"), qpf = listOf(0.0), qpfSnow = listOf(0.0),
            temperatureMin = listOf(8, 10, 9), validTimeLocal = listOf("2026-12-16T07:00:00-0500", "2026-12-17T07:00:00-0500", "bad"),
            validTimeUtc = listOf(1L), temperatureMax = listOf(null, 21, 19),
            daypart = listOf(Json.parseToJsonElement("""{"dayOrNight":[null,"N","D","N","N"],"iconCode":[null,31,32,29,27]}""")),
        )
        val daily = (FifteenDayDailyForecast.from(transport) as DataState.Available).value

        val row = WidgetSduiKitMapper.getDailyListFromSduiKit(daily)
        assertEquals(listOf(31, 32, 0, 0, 0), row.map { it.icon })
        assertEquals(listOf("", "21", "19", "", ""), row.map { it.highTemp })
        assertEquals(listOf("8", "10", "9", "", ""), row.map { it.lowTemp })
        assertEquals(listOf(ZoneOffset.ofHours(-5), ZoneOffset.ofHours(-5), null, null, null), row.map { it.timeOffset })
    }

    @Test
    fun storedWidgetRowsReadBackAsWritten() {
        startKoin { modules(module { single { Logger() } }) }
        try {
            val converters = WidgetConverters()
            val morning = ZonedDateTime.parse("2026-12-16T07:00:00-05:00")
            val offset = morning.offset
            val hours = listOf(
                WidgetHourlyListItem(offset, morning, 32, "21", "10", "Sunny"),
                WidgetHourlyListItem(offset, morning.plusHours(1), 30, "22", "20", "Partly Cloudy"),
            )
            val days = listOf(WidgetDailyListItem(offset, morning, 32, "21", "8"), WidgetDailyListItem(offset, morning.plusDays(1), 11, "", "10"))

            val storedHours = converters.hourlyListToString(hours)
            assertEquals(hours.map { it.copy(dateGMT = null) }, converters.stringToHourlyList(storedHours).map { it.copy(dateGMT = null) })
            assertEquals(hours.map { it.dateGMT?.toInstant() }, converters.stringToHourlyList(storedHours).map { it.dateGMT?.toInstant() })
            assertEquals(days.map { it.highTemp to it.dateGMT?.toInstant() }, converters.stringToDailyList(converters.dailyListToString(days)).map { it.highTemp to it.dateGMT?.toInstant() })
            assertEquals(listOf("Sunny"), converters.stringToHourlyList("-18000[[32[21[10[Sunny]x[1[2]99999999[[1[2[3[4]").map { it.phrase })
            assertEquals("", converters.hourlyListToString(null))
        } finally {
            stopKoin()
        }
    }
}
