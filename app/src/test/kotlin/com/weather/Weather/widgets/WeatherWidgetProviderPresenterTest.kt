package com.weather.Weather.widgets

import com.weather.Weather.widgets.model.WidgetLayout
import com.weather.Weather.widgets.model.WidgetResizeEvent
import com.weather.Weather.widgets.model.WidgetUpdateRequest
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** J21 widgets: a resized widget gets the layout of its cells (no-data form for old data); updates reach only valid ids. */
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
}
