package com.weather.Weather.daybreak.cards.radar

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.activity.ComponentActivity
import com.weather.Weather.R
import com.weather.Weather.airlock.AirlockFeatureFactory
import com.weather.Weather.airlock.AirlockManagerInteractor
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.daybreak.util.AndroidStringLookupUtil
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.map.MapLayerId
import com.weather.Weather.map.interactive.pangea.NeoMapActivity
import com.weather.Weather.partner.PartnerUtil
import com.weather.dal2.system.TwcBus
import com.weather.util.app.AbstractTwcApplication
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * L03 home feed radar card: attached as the feed attaches it, the card shows its title and loading, then
 * the map body once its data comes (a map tap opens the radar map); scrolled off and back it loads again,
 * and a failed load shows the card's error view; neither a failed load nor a failed ad preload leaves an
 * Rx error unhandled (which would crash the app).
 */
@RunWith(RobolectricTestRunner::class)
class RadarViewTest {

    private val ads = PublishSubject.create<ViewAdConfig>()
    private val unhandled = mutableListOf<Throwable>()

    private val now = object : SchedulerProvider {
        override fun computation() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun main() = Schedulers.trampoline()
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.setErrorHandler(null)
    }

    /** The card as the feed builds it, over an activity, with the ad config from [ads]. */
    private fun card(): Pair<ComponentActivity, RadarView> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AbstractTwcApplication.setRootContext(activity) // the card frame reads the test-mode preference
        val interactor = RadarInteractor(object : AdConfigRepo() {
            override fun getAdForView(name: String) = ads
        }, TwcBus(), LocationManager.getInstance())
        val presenter = RadarPresenter(interactor, RadarMapProvider(AirlockFeatureFactory()),
            RadarStringProvider(AndroidStringLookupUtil(activity)), LocalyticsHandler.getInstance(),
            PartnerUtil.getInstance(), now, AirlockManagerInteractor())
        return activity to RadarView(activity, presenter)
    }

    @Test
    fun loadingThenMapThenErrorWhenTheLoadFails() {
        val (activity, card) = card()
        val feed = FrameLayout(activity).also(activity::setContentView)
        fun shown() = card.findViewById<ViewAnimator>(R.id.animator_card_body).currentView.id

        card.attach(activity.lifecycle)
        feed.addView(card.view)
        assertEquals("Radar", card.findViewById<TextView>(R.id.header_title).text.toString())
        assertEquals(R.id.card_loading_view, shown())
        ads.onNext(ViewAdConfig.NULL)
        assertEquals(R.id.card_content_view, shown())
        card.findViewById<View>(R.id.radar_map_image).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(NeoMapActivity::class.java.name, map.component?.className)
        assertEquals(MapLayerId.RADAR.id, map.getStringExtra(NeoMapActivity.EXTRA_LAYER_ID))

        feed.removeView(card.view)
        feed.addView(card.view)
        assertEquals(R.id.card_loading_view, shown())
        ads.onError(Throwable())
        assertEquals(R.id.card_error_view, shown())
        assertEquals(emptyList<Throwable>(), unhandled)
    }

    @Test
    fun failedAdPreloadLeavesNoErrorUnhandled() {
        val (activity, card) = card()
        card.attach(activity.lifecycle) // as the feed attaches it: the ad preload starts
        ads.onError(Throwable())

        assertEquals(emptyList<Throwable>(), unhandled)
    }
}
