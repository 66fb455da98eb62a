package com.weather.Weather.widgets

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.R
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J21 home-screen widgets: with the app started against the stand-in of its servers, widgets added
 * to the home screen and configured for a place (the refresh the configuration page asks for:
 * WidgetsAutoRefreshManager, WorkManager, WidgetRefreshWorker, the data kit, the widget database,
 * the providers' broadcasts) draw that place's current values: the 4x2 widget its temperature and
 * place, the resizable one (at its 1x1 size) its temperature, the two-row one the temperature with
 * the phrase, the place and the day's high and low; the widget moved to a second place shows
 * another temperature. Its error path: moved to a place the server refuses, the refresh's work
 * ends failed and the widget keeps the last place's values.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class WidgetRefreshTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /** Asks for the widget's refresh with the place, as the configuration page does, and waits for the drawing. */
    private fun configure(widgetId: Int, layoutId: Int, city: String, lat: Double, lng: Double, shows: () -> Boolean) {
        thread {
            runBlocking {
                WidgetsAutoRefreshManager().triggerWidgetRefresh(
                    context = app, appWidgetId = widgetId, widgetLayoutId = layoutId, latLng = "$lat,$lng",
                    lat = lat, lng = lng, placeId = city.lowercase(), cityName = city,
                )
            }
        }
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (!shows() && System.nanoTime() < end) {
            StandInApp.idle(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        StandInApp.idle()
    }

    private fun text(widgetId: Int, id: Int): String =
        widgets.getViewFor(widgetId)?.findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString().orEmpty()

    @Test
    fun refreshDrawsThePlacesCurrentValues() {
        StandInApp.start()
        val fourByTwo = widgets.createWidget(WeatherWidgetProvider4x2::class.java, R.layout.widget_4x2)
        val resizable = widgets.createWidget(WeatherWidgetProviderResizable::class.java, R.layout.widget_refresh_resizable_initial)
        val twoRows = widgets.createWidget(WeatherWidgetProviderTwoRowsResizable::class.java, R.layout.ng_widget_resizable)
        val degrees = Regex("-?\\d+°")

        configure(fourByTwo, R.layout.widget_4x2, "Atlanta", 33.75, -84.39) { text(fourByTwo, R.id.widget_location) == "Atlanta" }
        configure(resizable, R.layout.widget_refresh_resizable_initial, "Atlanta", 33.75, -84.39) { text(resizable, R.id.widget_item_temp_temp).isNotEmpty() }
        configure(twoRows, R.layout.ng_widget_resizable, "Atlanta", 33.75, -84.39) { text(twoRows, R.id.widget_location) == "Atlanta" }

        val atlanta = text(fourByTwo, R.id.widget_temperature)
        println("4x2: $atlanta ${text(fourByTwo, R.id.widget_phrase)} | ${text(fourByTwo, R.id.widget_location)}")
        println("resizable 1x1: ${text(resizable, R.id.widget_item_temp_temp)}")
        println("two rows: ${text(twoRows, R.id.widget_phrase)} | ${text(twoRows, R.id.day_night_temp)} | ${text(twoRows, R.id.widget_location)}")
        assertTrue(atlanta, atlanta.matches(degrees))
        assertEquals(atlanta, text(resizable, R.id.widget_item_temp_temp))
        assertTrue(text(twoRows, R.id.widget_phrase), text(twoRows, R.id.widget_phrase).startsWith("$atlanta "))
        assertTrue(text(twoRows, R.id.day_night_temp), text(twoRows, R.id.day_night_temp).matches(Regex("-?\\d+° / -?\\d+°")))

        configure(fourByTwo, R.layout.widget_4x2, "Anchorage", 61.22, -149.90) { text(fourByTwo, R.id.widget_location) == "Anchorage" }
        val anchorage = text(fourByTwo, R.id.widget_temperature)
        println("4x2 moved: $anchorage ${text(fourByTwo, R.id.widget_phrase)} | ${text(fourByTwo, R.id.widget_location)}")
        assertTrue(anchorage, anchorage.matches(degrees))
        assertNotEquals(atlanta, anchorage)

        // A place off the globe, which the stand-in refuses as a weather API refuses a bad geocode.
        val work = WorkManager.getInstance(app)
        fun refused() = work.getWorkInfosForUniqueWork(WidgetRefreshWorker.getWorkTagByWidgetId(fourByTwo)).get().firstOrNull { it.state == WorkInfo.State.FAILED }
        configure(fourByTwo, R.layout.widget_4x2, "Nowhere", 95.0, -200.0) { refused() != null }
        val failed = refused()
        println("4x2 refused: ${failed?.state} ${failed?.outputData?.getString("worker_error")} | ${text(fourByTwo, R.id.widget_temperature)} | ${text(fourByTwo, R.id.widget_location)}")
        assertTrue(failed?.outputData?.getString("worker_error").orEmpty(), failed?.outputData?.getString("worker_error").orEmpty().contains("400"))
        assertEquals("Anchorage", text(fourByTwo, R.id.widget_location))
        assertEquals(anchorage, text(fourByTwo, R.id.widget_temperature))
    }
}
