package com.weather.Weather.daybreak.cards.hurricane

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mapbox.mapboxsdk.maps.MapView
import com.squareup.otto.Subscribe
import com.squareup.picasso.PicassoProvider
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.tropical.StormDataManager
import com.weather.Weather.tropical.Storms
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.maps.RadarViewDataFetcher
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.viewdata.CurrentObs
import com.weather.corgikit.sdui.viewdata.Heading
import com.weather.corgikit.sdui.viewdata.StormAdvisoryInfo
import com.weather.corgikit.sdui.viewdata.StormCurrentPosition
import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.corgikit.sdui.viewdata.TropicalBentoCardInstanceData
import com.weather.corgikit.sdui.viewdata.TropicalBentoCardViewData
import com.weather.dal2.DataAccessLayer
import com.weather.util.app.AbstractTwcApplication
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * L03 home feed, hurricane card: the storms a refresh posts on the data bus reach the card as the
 * feed attaches it, which shows the storm nearest the viewed place (Miami): its name, wind and movement.
 */
@RunWith(RobolectricTestRunner::class)
class HurricaneCardPresenterTest {

    private fun storm(id: String, name: String, lat: Double, lon: Double, wind: Long) = StormInfo(
        id, null, CurrentObs(StormAdvisoryInfo(null, id, null, name,
            StormCurrentPosition(lat, lon, null, null, wind, null, Heading(null, "NNW", 12)), null, false)),
        null, null, null, null)

    /**
     * The tropical view data as the server would send it, a far Pacific storm first, then Ana (on the
     * JVM, getViewData is getViewData-hash and gives its successful Result as the bare value).
     */
    private val sdui = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SduiRepository::class.java)) { _, method, _ ->
        if (!method.name.startsWith("getViewData")) error(method.name)
        TropicalBentoCardViewData("tropical", TropicalBentoCardInstanceData(listOf(
            storm("EP032026", "Bud", 15.0, -110.0, 90), storm("AL052026", "Ana", 25.0, -80.0, 75))))
    } as SduiRepository

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun postedStormsShowTheNearestStorm() {
        val miami = AppState.Location(placeId = "miami", locId = null, address = null, city = "Miami", lat = 25.76,
            lng = -80.19, latLng = "25.76,-80.19", adminDistrict = null, country = null, displayName = "Miami", creationTime = 0)
        val appState = TestAppStateRepository(MutableStateFlow(AppState(viewedLocation = miami)))
        startKoin { modules(module {
            single<AppStateRepository> { appState }
            single { RadarViewDataFetcher(get(), sdui) }
        }) }
        val posted = LinkedBlockingQueue<Storms>()
        val listener = object { @Subscribe fun onStorms(storms: Storms) { posted.add(storms) } }
        DataAccessLayer.BUS.register(listener)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AbstractTwcApplication.setRootContext(activity)
        // The tests' resource table holds no Mapbox resources; the card never uses the layout's MapView.
        LayoutInflater.from(activity).factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) =
                if (name == MapView::class.java.name) View(context, attrs) else null
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet) = null
        }

        // The interactor's refresh fetches and posts the storms; the feed attaches the card afterwards.
        val interactor = HurricaneInteractor(AdConfigRepo(), StormDataManager(), DataAccessLayer.BUS)
        try {
            assertNotNull(posted.poll(10, TimeUnit.SECONDS))
        } finally {
            DataAccessLayer.BUS.unregister(listener)
        }
        val presenter = HurricaneCardPresenter(interactor, HurricaneImageProvider(activity), HurricaneStringProvider(activity),
            HurricaneNavigationProvider(activity), PartnerUtil.getInstance(), LocalyticsHandler.getInstance())
        val card = HurricaneCardView(activity, presenter)
        activity.setContentView(card.view)

        assertEquals("Hurricane", card.findViewById<TextView>(R.id.header_title).text)
        assertEquals("Ana", card.findViewById<TextView>(R.id.hurricane_central_map_title).text)
        assertEquals("75 mph", card.findViewById<TextView>(R.id.hurricane_central_map_wind_value).text)
        assertEquals("NNW 12 mph", card.findViewById<TextView>(R.id.hurricane_central_map_movement_value).text)
        val more = card.findViewById<Button>(R.id.hurricane_central_view_more_button)
        assertEquals(View.VISIBLE, more.visibility)
        assertEquals("More about Ana", more.text)
    }
}
