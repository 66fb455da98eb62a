/*
 * Builds the animated radar card for the daybreak feed. The card shows a lazily inflated map that
 * opens the full map on tap, a header title read from Airlock configuration, and an ad drawn by
 * AdRenderer. attach connects everything to a lifecycle, and detach undoes each step. Location
 * changes from the data-access bus pass through a BehaviorSubject into the PangeaInteractor, which
 * reports frame times back to the card. All Rx subscriptions share one CompositeDisposable that
 * detach clears.
 */
package com.weather.Weather.daybreak.cards.radar

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.ibm.airlock.common.data.Feature
import com.mapbox.mapboxsdk.maps.MapView
import com.squareup.otto.Subscribe
import com.weather.Weather.R
import com.weather.Weather.airlock.AirlockManagerInteractor
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.Weather.map.MapLayerId
import com.weather.Weather.map.interactive.pangea.NeoMapActivity
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.airlock.sdk.AirlockManager
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.SavedLocation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient

/**
 * Lint is silenced because the layout is inflated without a parent view.
 */
@SuppressLint("InflateParams")
class AnimatedRadarCard @Inject constructor(
        @param:Named("CardFeedContext") internal val context: Context,
        private val adInteractor: RadarInteractor,
        private val configurationStreamProvider: AirlockManagerInteractor,
        private val schedulerProvider: SchedulerProvider,
        @param:Named("PangeaHttpClient") internal val pangeaOkHttpClient: OkHttpClient
) : IndexableView {

    /**
     * Stays null until view is first read. Until then, the ?. calls in attach, detach and the
     * location subscription do nothing.
     */
    internal var pangeaInteractor: PangeaInteractor? = null
    override val name: String = "AnimatedRadar"

    override var backgroundMediaState = BackgroundMediaState()

    /**
     * detach clears this container rather than disposing it, so it can accept new subscriptions on
     * the next attach.
     */
    private val compositeDisposable = CompositeDisposable()
    private val ad = AdRenderer()
    private val locationListener = LocationListener()
    override val type: ItemType = ItemType.AnimatedRadar

    override val view: View by lazy {
        val rootView = LayoutInflater.from(context).inflate(R.layout.card_animated_radar, null, false)

        val view = rootView.findViewById<View>(R.id.card_animated_radar_clickable)
        val mapView = rootView.findViewById<MapView>(R.id.card_animated_radar_mapview)

        view.setOnClickListener {
            val intent = NeoMapActivity.createIntent(context = context,
                launchSourceTag = LocalyticsTags.LaunchSourceTag.CARD_TAP,
                layerId = MapLayerId.RADAR,
                searchTerm = "")
            context.startActivity(intent)
        }

        pangeaInteractor = PangeaInteractor(mapView,
                context,
                setFrameTimeText = { newTimeText ->
                    val timeFrameContainer = rootView.findViewById<FrameLayout>(R.id.frameTimeContainer)
                    val isHidden = timeFrameContainer.visibility == View.GONE
                    if (isHidden) {
                        // The container is revealed only when it is GONE. The first frame time
                        // makes it visible, and later times only change the text.
                        rootView.findViewById<FrameLayout>(R.id.frameTimeContainer).visibility = View.VISIBLE
                    }
                    val timeFrameView = rootView.findViewById<TextView>(R.id.frameTime)
                    timeFrameView.text = newTimeText
                },
                pangeaOkHttpClient
        )
        rootView
    }

    private fun loadAd() {
    }

    private fun provideRadarTitle(airlockManager: AirlockManager): String {
        val feature: Feature = airlockManager.getFeature("HomeScreen.AnimatedRadar")
        val defaultTitle = context.getString(R.string.radar_card_radar_title)
        // The localized radar title is passed as the default for the "title" configuration key.
        return feature.configuration.getConfigurationStringValue("title", defaultTitle)
    }

    /**
     * Updates the UI with the fetched [ViewAdConfig]
     */
    internal fun renderAd(viewAdConfig: ViewAdConfig) {
        // Reading view here inflates the card if needed, so the ad always targets the card's root
        // view.
        ad.view = view
        ad.adConfig = viewAdConfig
        ad.renderAd(false)
    }

    private fun setupObservables() {
        // The title is computed in map on the upstream thread. observeOn moves only the TextView
        // update to the main thread.
        compositeDisposable.add(configurationStreamProvider.getAirlockData()
                .map(::provideRadarTitle)
                .observeOn(schedulerProvider.main())
                .subscribe {
                    val radarTitle = view.findViewById<TextView>(R.id.header_title)
                    radarTitle.text = it
                })
        // Because locationSubject is a BehaviorSubject, a subscription made on re-attach receives
        // the last active location immediately.
        compositeDisposable.add(locationListener.locationSubject
                .subscribe { location ->
                    pangeaInteractor?.updateViewedLocation(location)
                })
    }

    /**
     * Registers the card and the ad as lifecycle observers and subscribes the streams. It then
     * starts ad setup, the map and location listening, and detach reverses these steps.
     */
    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)
        setupObservables()
        adInteractor.setup()
        pangeaInteractor?.onStart()
        locationListener.startListening()
        loadAd()
    }

    override fun detach(lifecycle: Lifecycle) {
        pangeaInteractor?.onStop()
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        locationListener.stopListening()
        compositeDisposable.clear()
        adInteractor.tearDown()
    }

    /**
     * Turns Otto bus location events into an Rx stream. The stream keeps its last value across
     * start and stop cycles.
     */
    private class LocationListener {
        private var registered = false
        val locationSubject = BehaviorSubject.create<SavedLocation>()

        @Subscribe
        fun onLocationChange(change: LocationChange) {
            // Emits only changes flagged ACTIVE that carry a non-null location and ignores all
            // others.
            if (change.flags.contains(LocationChange.Flags.ACTIVE)) change.location?.run(locationSubject::onNext)
        }

        fun startListening() {
            // The flag stops the same listener from being registered on the bus twice when
            // startListening is called repeatedly.
            if (registered) return

            DataAccessLayer.BUS.register(this)
            registered = true
        }

        fun stopListening() {
            DataAccessLayer.BUS.unregister(this)
            registered = false
        }
    }
}
