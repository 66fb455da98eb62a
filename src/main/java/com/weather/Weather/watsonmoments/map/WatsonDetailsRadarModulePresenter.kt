/*
 * Drives a map card: attach stores the view, builds the map's animation controller and layer
 * wiring, records an analytics event for a card view, sets up the interactor and starts a fetch.
 * Each fetch renders Loading first, then Results or Error from the interactor's single Pair of
 * cold-and-flu data and saved location. Results and errors are dropped if the view has been
 * detached meanwhile. init registers the animation controller on the map's event bus and this
 * presenter on DataAccessLayer.BUS, and detach undoes both, disposes the pending fetch and tears
 * down the interactor.
 */
package com.weather.Weather.watsonmoments.map

import android.graphics.Bitmap

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.watsonmoments.WatsonDetailsFluSummaryAttribute
import com.weather.Weather.map.interactive.pangea.BaseMapMvp
import com.weather.Weather.map.interactive.pangea.LocalyticsController
import com.weather.Weather.map.interactive.pangea.MapAnimationController
import com.weather.Weather.map.interactive.pangea.PangeaLayerController
import com.weather.Weather.map.interactive.pangea.fds.model.FeatureProduct
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.ColdAndFlu
import com.weather.pangea.dal.DataProvider
import com.weather.pangea.dal.DownloadManager
import com.weather.pangea.dal.FeatureDataProvider
import com.weather.pangea.dal.ssds.fds.FdsDataProviderBuilder
import com.weather.pangea.dal.ssds.tileserver.TileServerDataProviderBuilder
import com.weather.pangea.event.CameraChangedEvent
import com.weather.pangea.event.LayerTimesChangedEvent
import com.weather.pangea.layer.overlay.DataFeatureLayer
import com.weather.pangea.map.PangeaMap
import com.weather.pangea.mapbox.MapboxPangeaMap
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags.TWC_MAP
import com.weather.util.log.LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW

import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.Date

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WatsonDetailsRadarModulePresenter @Inject
constructor(
        private val interactor: WatsonDetailsRadarModuleInteractor,
        private val downloadManager: DownloadManager,
        private val localyticsHandler: LocalyticsHandler,
        private val stringProvider: RadarStringProvider,
        @Named("SSDS_API_KEY") private val SSDS_API_KEY: String
) : RadarMvpContract.Presenter, BaseMapMvp.Presenter {

    // Null before attach and after detach; fetchData requires it set, while the result handlers
    // only skip rendering when it is null.
    var cardView: RadarMvpContract.View? = null
        private set
    // Replaced on every fetch and disposed in detach, so a request still in flight stops
    // delivering to the handlers.
    private var dataFetchDisposable: Disposable by DisposableDelegate()
    private var tileServerDataProvider: DataProvider<Bitmap>? = null
    private var featureDataProvider: FeatureDataProvider? = null
    private var pangeaBus: EventBus? = null
    private var animationController: MapAnimationController? = null

    override fun detach() {
        cardView = null
        dataFetchDisposable.dispose()
        val controller = animationController
        // Guarded so detach works whether or not init ever registered the controller, for example
        // when the view had no map.
        if (controller != null && pangeaBus?.isRegistered(controller) == true) {
            pangeaBus?.unregister(controller)
        }
        DataAccessLayer.BUS.unregister(this)
        interactor.tearDown()
    }

    override fun reload() {
        fetchData()
    }

    fun attach(radarView: RadarMvpContract.View) {
        cardView = radarView
        // Throws ClassCastException if the view passed in is any other RadarMvpContract.View
        // implementation.
        val radarCardView = cardView as WatsonDetailsRadarView

        val pangeaConfig = radarCardView.pangeaConfig

        pangeaBus = pangeaConfig?.eventBus

        val pangeaMap = radarCardView.pangeaMap

        // Without a map no animation controller exists, so init later skips bus registration and
        // handleOnLayerTimesChanged does nothing to animators.
        if (pangeaMap != null) {
            val mapboxMap = pangeaMap as MapboxPangeaMap

            animationController = radarCardView.initAnimationController(mapboxMap, LocalyticsController(LocalyticsHandler.getInstance()))

            // Both providers come from the cached fields, so a second attach reuses the ones built
            // the first time.
            PangeaLayerController(mapboxMap,
                    getTileServerDataProvider(mapboxMap),
                    getFeatureDataProvider(mapboxMap))
        }

        localyticsHandler.watsonMomentsFluFeedSummaryRecorder.recordCardViewed(WatsonDetailsFluSummaryAttribute.MAP_CARD)

        // setup runs before reload so the interactor is ready when getData is subscribed; detach
        // pairs it with tearDown.
        interactor.setup()
        reload()
    }

    private fun fetchData() {
        // Calling reload before attach or after detach fails here rather than rendering into
        // nothing.
        val radarView = cardView ?: throw IllegalStateException("Attempt to fetch data with view detached")
        LogUtil.d(TAG, TWC_WATSON_MOMENTS_VIEW, "Fetching data, rendering loading state")
        radarView.render(WatsonRadarViewState.Loading)

        dataFetchDisposable = interactor.getData().subscribe(handleData(), handleError())
    }

    private fun getFeatureDataProvider(pangeaMap: PangeaMap): FeatureDataProvider {
        // Built once from the first map's config and then reused, including by
        // createAnimatingFeatureLayer, even if a later call passes a different map.
        if (featureDataProvider == null) {
            featureDataProvider = FdsDataProviderBuilder(pangeaMap
                .config,
                SSDS_API_KEY
            )
                .setHost("https://api.vector-tiles.example/v2/vector-api")
                .setDownloadManager(downloadManager)
                .build()
        }
        return featureDataProvider as FeatureDataProvider
    }

    private fun getTileServerDataProvider(pangeaMap: PangeaMap): DataProvider<Bitmap> {
        if (tileServerDataProvider == null) {
            tileServerDataProvider = TileServerDataProviderBuilder(pangeaMap.config, SSDS_API_KEY, "WatsonDetailsRadarModulePresenter")
                .setDownloadManager(downloadManager)
                .build()
        }
        return tileServerDataProvider as DataProvider<Bitmap>
    }

    private fun handleData(): (Pair<ColdAndFlu, SavedLocation>) -> Unit {
        return { (coldAndFlu, savedLocation) ->
            LogUtil.d(TAG, TWC_WATSON_MOMENTS_VIEW, "Got data")
            // A response arriving after detach is logged but not rendered.
            cardView?.let {
                LogUtil.d(TAG, TWC_WATSON_MOMENTS_VIEW, "Converting and rendering")
                it.render(WatsonRadarViewState.Results(WatsonRadarData(savedLocation, coldAndFlu, stringProvider.provideTitle())))
            }
        }
    }

    // Current time plus seven calendar days, e.g. Jan 28 10:00 gives Feb 4 10:00, since
    // Calendar.add rolls over into the next month.
    val medianDayInMillis: Date
        get() {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, 7)
            return Date(calendar.timeInMillis)
        }

    // Same as medianDayInMillis but fourteen days ahead, e.g. Jan 28 gives Feb 11.
    val lastDayInMillis: Date
        get() {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, 14)
            return Date(calendar.timeInMillis)
        }

    private fun handleError(): (Throwable) -> Unit {
        return { throwable: Throwable ->
            run {
                LogUtil.e(TAG, TWC_WATSON_MOMENTS_VIEW, throwable, "Got error")
                cardView?.let {
                    LogUtil.d(TAG, TWC_WATSON_MOMENTS_VIEW, "Rendering error state")
                    it.render(WatsonRadarViewState.Error(throwable))
                }
            }
        }
    }

    // The layer draws from the same cached feature provider as the layer controller; the builder's
    // result is cast, throwing if it is not a DataFeatureLayer.
    fun createAnimatingFeatureLayer(product: FeatureProduct, pangeaMap: PangeaMap): DataFeatureLayer {
        return pangeaMap.layerBuilderFactory.animatingFeatureLayer()
            .setDataProvider(getFeatureDataProvider(pangeaMap))
            .setProduct(product.productIdentifier)
            .setFeatureSorter(product.sorter)
            .setFeatureComputer(product.computer)
            .setFeatureStyler(product.styler)
            .build() as DataFeatureLayer
    }

    override fun init() {
        // Register the animation controller on the map bus only once
        if (animationController != null && pangeaBus != null && pangeaBus!!.isRegistered(animationController!!).not()) {
            pangeaBus?.register(animationController!!)
        }
        // Unconditional, unlike the controller above; detach unregisters it.
        DataAccessLayer.BUS.register(this)

    }

    // Past and future animators both receive the same request times from the event.
    fun handleOnLayerTimesChanged(changeEvent: LayerTimesChangedEvent) {
        animationController?.setupFutureAnimator(changeEvent.requestTimes)
        animationController?.setupPastAnimator(changeEvent.requestTimes)

        // The cast throws if the attached view does not also implement BaseMapMvp.View.
        if (cardView != null) {
            (cardView as BaseMapMvp.View).updateObservedButton(true)
        }
    }

    // Only logs the event.
    @Subscribe
    fun onCameraChangedEvent(event: CameraChangedEvent) {
        LogUtil.d(TAG, TWC_MAP, "onCameraChangedEvent, $event")
    }

    companion object {
        private const val TAG = "WatsonDetailsRadarModulePresenter"
    }

}
