/*
 * Runs a radar map screen: it holds the Compose-observed UI state and the attached Mapbox
 * viewport, and keeps the map's layers, basemap style, camera and units in step with the radar
 * settings and the app state. onDataChanged stores the data, resets the settings with the current
 * locks and runs initializeState, which loads the map keys and the radar feature configuration
 * into initialState and uiState; it then collects settings changes and routes overlay, add-on,
 * opacity and style changes to their handlers. attach wires a viewport: it tracks style loading
 * for fallback, starts app-state collectors under a per-viewport child job, and subscribes to
 * touches that either hide every popup or resolve a tap into a storm, severe, wildfire or
 * storm-cell card. Nearly every change ends in configureLayers, which draws nothing until
 * initializeState has produced the sun key. Navigation routes can select an overlay or add-on and,
 * for tropical tracks, fit the camera to nearby storms.
 */
package com.weather.corgikit.maps

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.mapbox.common.Cancelable
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorType
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.ModuleViewedEvent
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.kotlinInstant
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.maps.config.LightningConfiguration
import com.weather.corgikit.maps.config.LocationLayerConfiguration
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.MapLocalization
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.maps.config.RadarConfiguration
import com.weather.corgikit.maps.config.TropicalTrackConfiguration
import com.weather.corgikit.maps.config.mapLocalization
import com.weather.corgikit.maps.config.radarBasemap
import com.weather.corgikit.maps.config.standardBasemap
import com.weather.corgikit.maps.feature.tropicalStormTypeMap
import com.weather.corgikit.maps.timeline.calculateExtendedEnd
import com.weather.corgikit.maps.timeline.calculateExtendedStart
import com.weather.corgikit.maps.timeline.calculateLayerTimeRanges
import com.weather.corgikit.maps.timeline.selectCoveringSequence
import com.weather.corgikit.model.FullScreenState
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.network.tropical.TropicalTimesRepository
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.rendernodes.alerts.toConfig
import com.weather.corgikit.sdui.rendernodes.severe.SevereCardInfo
import com.weather.corgikit.sdui.rendernodes.severe.SevereType
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.corgikit.sdui.rendernodes.wildfires.WildfireCardInfo
import com.weather.corgikit.sdui.viewdata.SevereStormInsightInstanceData
import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.corgikit.security.Keys
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.RadarFeature
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.Padding
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.toMeters
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.map.Touch
import com.weather.pangea.map.ViewOptions
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.time.TimeSpan
import com.weather.permissions.PermissionLevelReader
import com.weather.resources.AppColors
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.heading.HeadingSensor
import com.weather.sensorkit.location.LocationEvent
import com.weather.sensorkit.location.LocationSensor
import com.weather.sensorkit.location.foreground.ForegroundLocationSensor
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.validation.notNull
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Implements RadarScope so tap and tropical-time helpers handed `this` can read the viewport, the
 * stamped time, the selected animation and full-screen mode through the same object.
 */
@Suppress("TooManyFunctions")
class RadarViewModel(
    private val keys: Keys,
    private val layerProvider: LayerProvider,
    private val application: Application,
    internal val timeProvider: TimeProvider,
    private val fullScreenState: FullScreenState,
    private val featuresRepository: FeaturesRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val featureProvider: FeatureProvider,
    internal val appStateRepository: AppStateRepository,
    internal val radarSettingsViewModel: RadarSettingsViewModel,
    private val permissionLevelReader: PermissionLevelReader,
    private val sensorKit: SensorKit,
    internal val radarViewDataFetcher: RadarViewDataFetcher,
    internal val logger: Logger,
    private val appColors: AppColors,
    internal val analyticsLogger: AnalyticsLogger,
    internal val tropicalTimesRepository: TropicalTimesRepository,
    data: RadarViewModelData,
) : SduiViewModel<RadarViewModelData>(data), RadarScope {

    /**
     * Compose state, so the UI recomposes on attach and detach; only attach, detach and onCleanup
     * change it.
     */
    override var viewport: MapboxViewport? by mutableStateOf(null)
        private set

    /**
     * Reads the instant stamped into uiState rather than the live clock; it stays DISTANT_PAST
     * until configureViewport, initializeState or onOverlaySelected stamps it, and all time-range
     * and extended-run calculations use it.
     */
    override val now: Instant
        get() = uiState.now

    /**
     * Read by fitStorms: when null, storms are not filtered by distance and no extra point is
     * added to the fitted bounds.
     */
    internal var viewLocation: GeoPoint? = null

    /**
     * The selected location used for recenter, camera moves, the layer MapContext and recenter
     * visibility; it is 0,0 until initializeState or onLocationChange sets it.
     */
    private var location = GeoPoint(0.0, 0.0)
    /**
     * These lazy properties must be declared above locationConfiguration, because property
     * initializers run in order and that initializer reads headingSensor during construction.
     */
    private val headingSensor: HeadingSensor by lazy { sensorKit.heading }
    /**
     * Only read inside the flow builder of getCurrentLocationStream, so the foreground sensor is
     * first created when that flow is collected.
     */
    private val locationSensor: ForegroundLocationSensor by lazy { sensorKit.location.foreground }
    /**
     * Built once at construction and appended last to the layer list in configureLayers, so the
     * location layer is configured together with the radar layers on every pass.
     */
    private val locationConfiguration: LocationLayerConfiguration = LocationLayerConfiguration(
        appStateRepository,
        getCurrentLocationStream(),
        headingTrackingStream(featureProvider, appStateRepository, headingSensor),
        locationAvailabilityStream(application, permissionLevelReader),
    )
    /**
     * Null until initializeState loads the feature config; style changes and fallbacks return
     * early while it is null, and navigation lookups fall back to the settings lists.
     */
    private var radarConfiguration: RadarConfiguration? = null
    /**
     * Legends from the loaded configuration, keyed by the legend id that overlays and add-ons
     * name.
     */
    private var legends: ImmutableMap<String, Legend> = persistentMapOf()

    /**
     * Holds the settings collector launched in onDataChanged; replaced on each data change and
     * cancelled in onCleanup.
     */
    private var radarSettingsViewModelJob by cancelingJob()

    // Map state management
    private var appliedStyleUrl: String? = null
    /**
     * The basemap whose style is currently requested, paired with appliedStyleUrl;
     * onStyleLoadFailed needs both to pick a fallback for the same basemap.
     */
    private var appliedBasemap: MapBasemap? = null

    // True while a basemap style is being loaded; style load errors are only handled in this window.
    private var isStyleLoading = false
    /**
     * Style-loaded and loading-error listeners on the engine of the attached viewport; detach
     * leaves them in place, and the next attach or onCleanup cancels them.
     */
    private var styleLoadedSubscription: Cancelable? = null
    private var mapLoadingErrorSubscription: Cancelable? = null
    /**
     * Listener on the extended layer's source, disposed and recreated on every selectExtendedRun
     * so only one listener exists at a time.
     */
    private var extendedRunSelection: Disposable? = null
    /**
     * Touch and move-ended subscriptions of the attached viewport, all disposed together.
     */
    private val viewportSubscriptions = mutableListOf<Disposable>()
    /**
     * Id of the last navigation event that was consumed; an event with this id is ignored.
     */
    private var appliedRouteEventId: UUID? = null
    /**
     * Add-on ids selected at the last change, so a View event is logged only for newly selected
     * ones: going from {a} to {a, b} logs only b, and deselecting logs nothing.
     */
    private var renderedAddOnIds: Set<String> = emptySet()
    /**
     * Last basemap and overlay for which a View impression was logged, so repeats of the same
     * value do not log again.
     */
    private var lastImpressedBasemap: MapBasemap? = null
    private var lastImpressedOverlayId: String? = null

    /**
     * Starts at -1.0 so the first changeLayerOpacity call always differs from it and logs the
     * change.
     */
    private var pastOpacity = -1.0

    /**
     * Null until initializeState succeeds and reset by onCleanup; configureLayers needs its
     * sunKey.
     */
    var initialState: MapInitState? by mutableStateOf(null)
        private set

    /**
     * The initial state passes primaryLegend = null over the data class default and takes
     * full-screen mode from the shared FullScreenState.
     */
    var uiState by mutableStateOf(
        UiState(
            OverlayAnimationConfiguration(),
            primaryLegend = null,
            isFullScreen = fullScreenState.isFullScreen,
        )
    )
        internal set

    /**
     * Whatever animation is in uiState is what configureLayers draws, so callers must update
     * uiState.selectedAnimation before configuring layers.
     */
    override val overlayAnimation: OverlayAnimationConfiguration
        get() = uiState.selectedAnimation
    override val isFullScreen: Boolean
        get() = uiState.isFullScreen

    /**
     * Job delegates for the storm fit, the two auto-collapse timers and the per-viewport
     * collectors; each holds at most the latest job of its kind.
     */
    private var stormFitJob by cancelingJob()
    private var legendAutoCollapseJob by cancelingJob()
    private var overlayToggleAutoCollapseJob by cancelingJob()
    private var viewportJob by cancelingJob()

    /**
     * Tears down everything tied to the scope and viewport; onDataChanged creates a new MainScope
     * when this one is cancelled, so the model can be used again afterwards.
     */
    override fun onCleanup() {
        // Cancelling the scope also stops the viewport collectors, whose job is a child of the
        // scope's job.
        scope.cancel()
        radarSettingsViewModelJob.cancel()
        initialState = null
        mapLoadingErrorSubscription?.cancel()
        mapLoadingErrorSubscription = null
        styleLoadedSubscription?.cancel()
        styleLoadedSubscription = null
        extendedRunSelection?.dispose()
        extendedRunSelection = null
        disposeViewportSubscriptions()
        viewport = null
        // Reset so the next overlay selection after reuse can apply the default zoom again.
        hasAppliedOverlayZoom = false
    }

    /**
     * MainScope runs on the main dispatcher under a supervisor job, so a failing launch does not
     * cancel its siblings; onDataChanged replaces it after cancellation.
     */
    internal var scope: CoroutineScope = MainScope()

    /**
     * Replaces any previous viewport's listeners with ones for this viewport, then moves the
     * camera, configures layers, applies the selected style and positions the attribution.
     */
    fun attach(viewport: MapboxViewport) {
        this.viewport = viewport
        mapLoadingErrorSubscription?.cancel()
        styleLoadedSubscription?.cancel()
        disposeViewportSubscriptions()
        // When the engine has no style yet the initial load is already in progress, so a failure
        // of that first style also triggers the fallback.
        isStyleLoading = viewport.engine.getStyle() == null
        styleLoadedSubscription = viewport.engine.subscribeStyleLoaded { isStyleLoading = false }
        // Only STYLE errors raised while a style load is pending go to the fallback; other error
        // types, or errors after the style has loaded, are ignored here.
        mapLoadingErrorSubscription = viewport.engine.subscribeMapLoadingError { error ->
            if (error.type == MapLoadingErrorType.STYLE && isStyleLoading) {
                onStyleLoadFailed(error)
            }
        }
        // Rotation and tilt gestures are turned off on every attached viewport.
        viewport.behaviors.rotating = false
        viewport.behaviors.tilting = false

        // Child job of the scope so that detaching cancels only this viewport's collectors.
        val job = Job(scope.coroutineContext[Job])
        viewportJob = job
        // Each collector also checks that its viewport is still the attached one before applying a
        // change.
        scope.launch(job) { observeViewportLocation(viewport) }
        scope.launch(job) { observeViewportUnits(viewport) }
        scope.launch(job) { observeViewportStyle(viewport) }

        // Layers are looked up at tap time and handed over; resolving which feature was hit
        // suspends, so it runs in a coroutine.
        viewportSubscriptions += viewport.touch.tap.subscribe { touch ->
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "layer ids: ${viewport.layers.items.keys}" +
                    "\nAt $touch"
            }
            // The tropical, severe outlook and severe alert layers are looked up by fixed ids;
            // wildfires and storm cells use the module id constants.
            val tropicalTracksLayer = viewport.layers.find("tropical_tracks")
            val severeOutlookLayer = viewport.layers.find("severe_outlook")
            val severeAlertsLayer = viewport.layers.find("severe_alerts")
            val wildfireAlertsLayer = viewport.layers.find(WILDFIRE_MODULE_ID)
            val stormCellsLayer = viewport.layers.find(STORM_CELL_MODULE_ID)

            scope.launch {
                viewportTouchUpdate(
                    stormCellsLayer, touch, wildfireAlertsLayer, tropicalTracksLayer,
                    severeAlertsLayer, severeOutlookLayer, viewport,
                )
            }
        }
        // Every touch phase other than tap hides all four popups, so any new interaction with the
        // map dismisses the open card.
        viewportSubscriptions += viewport.touch.up.subscribe {
            hideTropicalStormPopUp()
            hideSevereCardPopUp()
            hideWildfireCardPopUp()
            hideStormCellCardPopUp()
        }
        viewportSubscriptions += viewport.touch.down.subscribe {
            hideTropicalStormPopUp()
            hideSevereCardPopUp()
            hideWildfireCardPopUp()
            hideStormCellCardPopUp()
        }
        viewportSubscriptions += viewport.touch.move.subscribe {
            hideTropicalStormPopUp()
            hideSevereCardPopUp()
            hideWildfireCardPopUp()
            hideStormCellCardPopUp()
        }
        viewportSubscriptions += viewport.touch.cancel.subscribe {
            hideTropicalStormPopUp()
            hideSevereCardPopUp()
            hideWildfireCardPopUp()
            hideStormCellCardPopUp()
        }
        // A press also cancels a pending storm fit, so a fit still waiting on the storm fetch does
        // not move the camera away from the user.
        viewportSubscriptions += viewport.touch.press.subscribe {
            stormFitJob.cancel()
            hideTropicalStormPopUp()
            hideSevereCardPopUp()
            hideWildfireCardPopUp()
            hideStormCellCardPopUp()
        }
        viewportSubscriptions += viewport.touch.longPress.subscribe {
            hideTropicalStormPopUp()
            hideSevereCardPopUp()
            hideWildfireCardPopUp()
            hideStormCellCardPopUp()
        }
        // Recenter visibility is recomputed only when a camera move ends, not on each frame.
        viewportSubscriptions += viewport.moveEnded.subscribe { recomputeRecenterVisibility() }

        // Runs before the style is applied; onStyleChanged then returns early when the
        // configuration is not loaded or the resolved url is already applied.
        configureViewport(viewport)
        radarSettingsViewModel.settings.selectedStyle?.let { onStyleChanged(it) }
        updateMapAttributionPosition()
    }

    /**
     * Does nothing for a viewport that is no longer the attached one, so a late detach of an old
     * viewport cannot tear down a newer attach.
     */
    fun detach(viewport: MapboxViewport) {
        if (this.viewport !== viewport) return
        viewportJob.cancel()
        disposeViewportSubscriptions()
        this.viewport = null
    }

    private fun disposeViewportSubscriptions() {
        viewportSubscriptions.forEach { it.dispose() }
        viewportSubscriptions.clear()
    }

    /**
     * Animates back to the selected location at the overlay's zoom over 500 ms; the tap is logged
     * even when no viewport is attached.
     */
    fun recenter() {
        viewport?.move(
            ViewOptions(location, overlayZoomLevel),
            AnimationOptions(TimeSpan(milliseconds = 500))
        )
        analyticsLogger.logRecenterButtonTapped()
    }

    fun hideTropicalStormPopUp() {
        uiState = uiState.copy(showStormPopUp = false)
    }

    /**
     * Hiding also resets the card offset to 0 and clears its anchor point; the wildfire and
     * storm-cell hides do the same for their cards.
     */
    fun hideSevereCardPopUp() {
        uiState = uiState.copy(
            showSeverePopUp = false,
            severeCardOffset = 0,
            severeCardGeoPoint = null
        )
    }

    fun hideWildfireCardPopUp() {
        uiState = uiState.copy(
            showWildfirePopUp = false,
            wildfireCardOffset = 0,
            wildfireCardGeoPoint = null
        )
    }

    /**
     * Shows the storm-cell card with its anchor point; the offset is left as is, since the hide
     * path resets it.
     */
    internal fun setStormCellPopUpData(data: StormCellCardInfo, geoPoint: GeoPoint?) {
        uiState = uiState.copy(
            showStormCellPopUp = true,
            stormCellCardInfo = data,
            stormCellCardGeoPoint = geoPoint
        )
    }

    fun hideStormCellCardPopUp() {
        uiState = uiState.copy(
            showStormCellPopUp = false,
            stormCellCardOffset = 0,
            stormCellCardGeoPoint = null
        )
    }

    internal fun setWildfireCardPopUpData(wildfireCardInfo: WildfireCardInfo, geoPoint: GeoPoint?) {
        uiState = uiState.copy(
            showWildfirePopUp = true,
            wildfireCardInfo = wildfireCardInfo,
            wildfireCardGeoPoint = geoPoint
        )
    }

    /**
     * geoPoint defaults to null; buildSeverePopUp passes the tapped point.
     */
    private fun setSevereCardPopUpData(severeCardInfo: SevereCardInfo, geoPoint: GeoPoint? = null) {
        uiState = uiState.copy(
            showSeverePopUp = true,
            severeCardInfo = severeCardInfo,
            severeCardGeoPoint = geoPoint
        )
    }

    /**
     * These offset setters only store the value the UI reports; hiding a card resets it.
     */
    fun setSevereCardOffset(offset: Int) {
        uiState = uiState.copy(severeCardOffset = offset)
    }

    fun setStormCellCardOffset(offset: Int) {
        uiState = uiState.copy(stormCellCardOffset = offset)
    }

    fun setWildfireCardOffset(offset: Int) {
        uiState = uiState.copy(wildfireCardOffset = offset)
    }

    /**
     * Entering full screen remembers whether the legend was open and collapses it, cancelling its
     * auto-collapse; leaving restores it. For example, legend open, enter: collapsed and flag
     * true; exit: open again.
     */
    fun toggleFullScreen() {
        if (!uiState.isFullScreen) {
            legendWasExpandedBeforeFullScreen = uiState.isLegendExpanded
            if (uiState.isLegendExpanded) {
                legendAutoCollapseJob.cancel()
                uiState = uiState.copy(isLegendExpanded = false)
            }
        } else if (legendWasExpandedBeforeFullScreen) {
            uiState = uiState.copy(isLegendExpanded = true)
        }
        // The mode flips after the legend update, then the shared FullScreenState is synced and
        // the attribution moved, because its offset depends on the new mode.
        uiState = uiState.copy(isFullScreen = !uiState.isFullScreen)
        fullScreenState.isFullScreen = uiState.isFullScreen
        updateMapAttributionPosition()
    }

    /**
     * Forces windowed mode, and expands the legend whenever the remembered flag is true; the flag
     * itself is left unchanged.
     */
    fun exitFullScreen() {
        if (legendWasExpandedBeforeFullScreen) {
            uiState = uiState.copy(isLegendExpanded = true)
        }
        uiState = uiState.copy(isFullScreen = false)
        fullScreenState.isFullScreen = false
        updateMapAttributionPosition()
    }

    // Remembers the legend state from before entering full screen so it can be restored on exit.
    private var legendWasExpandedBeforeFullScreen: Boolean = false

    /**
     * Cancelling the timer first keeps a user's choice from being overridden when the first-use
     * auto-collapse fires.
     */
    fun toggleLegend() {
        legendAutoCollapseJob.cancel()
        setLegendExpanded(!uiState.isLegendExpanded)
    }

    fun toggleOverlayColumn() {
        overlayToggleAutoCollapseJob.cancel()
        setOverlayColumnExpanded(!uiState.isOverlayToggleExpanded)
    }

    /**
     * The UI changes immediately and the value is persisted in a separate coroutine, so the app
     * state lags the screen briefly.
     */
    private fun setLegendExpanded(expanded: Boolean) {
        uiState = uiState.copy(isLegendExpanded = expanded)
        scope.launch { updateLegendExpanded(expanded) }
    }

    private fun setOverlayColumnExpanded(expanded: Boolean) {
        uiState = uiState.copy(isOverlayToggleExpanded = expanded)
        scope.launch { updateOverlayColumnExpanded(expanded) }
    }

    // The legend and overlay column states and the first-use flags persist in the app state.
    private suspend fun updateLegendExpanded(expanded: Boolean) =
        appStateRepository.update(AppStateRepository.Info) { copy(isRadarLegendExpanded = expanded) }

    private suspend fun updateOverlayColumnExpanded(expanded: Boolean) =
        appStateRepository.update(AppStateRepository.Info) { copy(isRadarOverlayToggleExpanded = expanded) }

    private suspend fun updateHasInitializedRadarLegend(initialized: Boolean) =
        appStateRepository.update(AppStateRepository.Info) { copy(hasInitializedRadarLegend = initialized) }

    private suspend fun updateHasInitializedRadarOverlayToggle(initialized: Boolean) =
        appStateRepository.update(AppStateRepository.Info) { copy(hasInitializedRadarOverlayToggle = initialized) }

    // The first showing of the legend and of the overlays drawer count as their module views.
    private fun logLegendImpressionFirstUse(logger: AnalyticsLogger) =
        logger.logEvent(ModuleViewedEvent(id = "radar-legend"))

    private fun logOverlaysDrawerImpressionFirstUse(logger: AnalyticsLogger) =
        logger.logEvent(ModuleViewedEvent(id = "radar-overlays-drawer"))

    /**
     * Collapses the legend after LEGEND_AUTO_COLLAPSE_DELAY_MS (3000 ms) unless a toggle cancels
     * the job first.
     */
    private fun scheduleLegendAutoCollapse() {
        legendAutoCollapseJob = scope.launch {
            delay(LEGEND_AUTO_COLLAPSE_DELAY_MS)
            setLegendExpanded(false)
        }
    }

    /**
     * Uses the same 3000 ms delay constant as the legend.
     */
    private fun scheduleOverlayColumnAutoCollapse() {
        overlayToggleAutoCollapseJob = scope.launch {
            delay(LEGEND_AUTO_COLLAPSE_DELAY_MS)
            setOverlayColumnExpanded(false)
        }
    }

    /**
     * Stores the new data, applies any pending route, then in one job resets the settings with the
     * locks, loads the state and collects settings changes.
     */
    override fun onDataChanged(data: RadarViewModelData) {
        this.data = data
        // onCleanup cancels the scope, so a fresh MainScope is needed before anything is launched
        // again.
        if (!scope.isActive) scope = MainScope()

        // Runs before the configuration loads, so lookups may only find settings entries;
        // initializeState re-applies the route once the configuration is in place.
        onRouteChanged(NavigationParameters.routeNavigationParamFlow().value)
        radarSettingsViewModelJob = scope.launch {
            // The reset comes first so that initializeState reads the effective overlay and
            // add-ons with these locks applied.
            radarSettingsViewModel.reset(data.locks)
            initializeState()
            // The collector is launched into this coroutineScope, so the settings job stays active
            // while it runs and cancelling radarSettingsViewModelJob stops the collection.
            coroutineScope {
                // Each settings change is compared with the state it replaced.
                var oldState = radarSettingsViewModel.settings
                // oldState is taken after initializeState, so the first comparison is against the
                // state the UI was built from.
                radarSettingsViewModel.settingsFlow.filter { it != oldState }.onEach { newState ->
                    if (newState.effectiveOverlay?.id != oldState.effectiveOverlay?.id) {
                        onOverlaySelected(newState.effectiveOverlay)
                    } else {
                        viewport?.let { configureLayers(it) }
                    }
                    onAddOnSelectionChange(newState.addOns)
                    // Opacity and style are applied only when they changed, and a null style is
                    // never applied.
                    if (newState.opacity != oldState.opacity) {
                        changeLayerOpacity(newState.opacity.toDouble())
                    }
                    if (newState.selectedStyle != oldState.selectedStyle) {
                        val style = newState.selectedStyle
                        if (style != null) onStyleChanged(style)
                    }
                    // Advancing oldState makes each later change compare with the state just
                    // handled.
                    oldState = newState
                }.launchIn(this)
            }
        }
    }

    /**
     * Applies the opacity to the past, future and extended layers of the selected animation that
     * exist on the map; the warning with the caller stack is logged only when the value differs
     * from the last one.
     */
    internal fun changeLayerOpacity(opacity: Double) {
        viewport?.run {
            if (pastOpacity != opacity) {
                val info = inspectInfo()
                logger.w(TAG, LoggingMetaTags.pangea) {
                    "Layer opacity setting changed from:$pastOpacity to:$opacity, callerStack:${info.callerStack.joinToString()}"
                }
            }
            pastOpacity = opacity
            val conf = uiState.selectedAnimation
            conf.past?.let { layers[it.id]?.opacity = opacity }
            conf.future?.let { layers[it.id]?.opacity = opacity }
            conf.extended?.let { layers[it.id]?.opacity = opacity }
        }
    }

    // While a viewport is attached, the map follows the viewed location, the units and the radar
    // basemap of the app state (the saved basemap or the theme's, as at start); each change is
    // handled as the matching on*Change call does.
    private suspend fun observeViewportLocation(viewport: MapboxViewport) =
        appStateRepository.flow { currentViewLocation }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { if (this.viewport === viewport) onLocationChange(it) }

    private suspend fun observeViewportUnits(viewport: MapboxViewport) =
        appStateRepository.flow { upsxUnitsPreference }
            .distinctUntilChanged()
            .collect { if (this.viewport === viewport) onUnitsChanged(it) }

    private suspend fun observeViewportStyle(viewport: MapboxViewport) =
        appStateRepository.flow { radarBasemap(this) }
            .distinctUntilChanged()
            .collect { if (this.viewport === viewport) onStyleChanged(it) }

    /**
     * Lightning layers are removed before configureLayers so they are added again with the new
     * location in their MapContext.
     */
    private fun changeLocation(viewport: MapboxViewport) {
        removeLightning(viewport)
        moveToLocation(viewport)
        configureLayers(viewport)
    }

    /**
     * Units changes remove and re-add lightning the same way, since its configuration depends on
     * the units.
     */
    private fun changeUnits(viewport: MapboxViewport) {
        removeLightning(viewport)
        configureLayers(viewport)
    }

    /**
     * Builds the ordered layer list for the selected animation, add-ons and location, configures
     * it on the viewport, then sets per-layer time ranges, picks the extended run and re-applies
     * opacity.
     */
    internal fun configureLayers(viewport: MapboxViewport) {
        // Without the sun key from initialState nothing is drawn; this makes every caller a no-op
        // until initializeState succeeds.
        val mapId = initialState?.sunKey ?: return
        val conf = overlayAnimation
        val activeRadarLayers = setOfNotNull(conf.past?.id, conf.future?.id, conf.extended?.id)
        // With roads above weather, the active radar layers go to the bottom slot; every other
        // layer, and all layers otherwise, go to the top.
        val addSlotForFeature = if (radarSettingsViewModel.settings.roadsAboveWeather) {
            LayerSlot.BOTTOM
        } else {
            LayerSlot.TOP
        }

        val configs = buildList {
            add(conf.past)
            add(conf.future)
            // The extended layer is included only when an extended start can be computed for the
            // stamped time.
            if (calculateExtendedStart(now, conf) != null) {
                add(conf.extended)
            }
            // Selected add-ons contribute their child layers followed by the add-on itself
            radarSettingsViewModel.settings.effectiveAddOns
                .filter { it.selected }
                .forEach { addAll(it.addOn.childrenLayers + it.addOn) }
            add(locationConfiguration)
        }.filterNotNull()

        viewport.configureLayers(
            mapId,
            configs,
            layerProvider,
            MapContext(
                location,
                appStateRepository.snapshot().hasSubscriptions() &&
                    !data.locks.addOns.keys.contains(PREMIUM_LIGHTNING_ADD_ON),
                uiState.units ?: "e" // Use "e" (imperial) as default instead of "m" (metric)
            ),
            { layer ->
                if (layer.id in activeRadarLayers) addSlotForFeature else LayerSlot.TOP
            },
        )
        // Time ranges are assigned after configuration so the layers can be found by id; ids
        // missing from the map are skipped.
        calculateLayerTimeRanges(now, conf).forEach { (id, timeRange) ->
            viewport.layers.find(id)?.timeRange = timeRange
        }
        // Re-selected on every pass, because the extended end depends on the stamped time and the
        // animation.
        selectExtendedRun(viewport)
        // Opacity is re-applied because the configured layers may be new instances at default
        // opacity.
        changeLayerOpacity(radarSettingsViewModel.settings.opacity.toDouble())
    }

    /**
     * Points the extended layer's source at the model run that covers the end of the extended
     * range, and re-selects whenever the source's runs change.
     */
    private fun selectExtendedRun(viewport: MapboxViewport) {
        // Disposing first keeps a single listener; the method then returns early when there is no
        // extended end, or the extended layer is not a raster layer backed by a SunRasterSource.
        extendedRunSelection?.dispose()
        extendedRunSelection = null
        val extendedEnd = calculateExtendedEnd(now, overlayAnimation) ?: return
        val layer = overlayAnimation.extended?.let { viewport.layers.find(it.id) }
        val source = (layer as? RasterLayer)?.source as? SunRasterSource ?: return
        // The covering sequence may be null when no run reaches the end; the source is written and
        // the change logged only when the choice differs from the current sequence.
        val selectRun = {
            val sequence = selectCoveringSequence(source.sequences, extendedEnd)
            if (sequence != source.currentSequence) {
                logger.d(TAG, LoggingMetaTags.pangea) {
                    "${source.productKey}: using run ${sequence?.runtime} to reach $extendedEnd"
                }
                source.currentSequence = sequence
            }
        }
        selectRun()
        // Re-runs the selection whenever the source's runs change, so a newly arrived model run
        // can take over.
        extendedRunSelection = source.changed.subscribe { selectRun() }
    }

    /**
     * Stamps the time before configuring layers so the time ranges are computed from a fresh
     * instant.
     */
    private fun configureViewport(viewport: MapboxViewport) {
        uiState = uiState.copy(now = timeProvider.kotlinInstant)
        moveToLocation(viewport)
        configureLayers(viewport)
    }

    /**
     * The previous point time is cleared so a new storm's card never shows the last storm's time
     * before its own arrives.
     */
    internal fun setTropicalStormPopUpData(data: StormInfo) {
        uiState = uiState.copy(showStormPopUp = true, stormInfo = data, tropicalPointTime = null)
    }

    private var tropicalPointTimeJob by cancelingJob()

    /**
     * Each new request replaces the previous point-time job.
     */
    internal fun fetchTropicalPointTime(stormInfo: StormInfo, properties: Map<String, Any?>) {
        tropicalPointTimeJob = scope.launch {
            tropicalPointTimeUpdate(properties, stormInfo)
        }
    }

    /**
     * Null when the animation names no legend or the id is not in the loaded legends.
     */
    private fun findLegend(conf: OverlayAnimationConfiguration): Legend? {
        return legends[conf.legend]
    }

    /**
     * Stops at the first selected add-on that names a legend, even if that id is missing from the
     * map, in which case the result is null.
     */
    private fun findLegend(addOns: List<RadarSettingsViewModel.AddOnSelection>): Legend? {
        return addOns.asSequence()
            .filter { it.selected }
            .firstNotNullOfOrNull { it.addOn.legend }
            ?.let { legends[it] }
    }

    /**
     * Picks the same add-on as findLegend, so the secondary title key and legend come from one
     * add-on.
     */
    private fun findLegendTitleKey(addOns: List<RadarSettingsViewModel.AddOnSelection>): String? {
        return addOns.asSequence()
            .filter { it.selected }
            .firstOrNull { it.addOn.legend != null }?.addOn?.descriptionTKey
    }

    /**
     * Fits the viewport to the storms. Assigning the job cancels any fit still in flight.
     */
    private fun fitToStorms() {
        stormFitJob = scope.launch { fitStorms() }
    }

    /** Resolves a map tap against the overlay layers (handleMapTap) and opens the matching popup. */
    private suspend fun viewportTouchUpdate(
        stormCellsLayer: Layer?,
        touch: Touch,
        wildfiresLayer: Layer?,
        tropicalTracksLayer: Layer?,
        severeAlertsLayer: Layer?,
        severeOutlookLayer: Layer?,
        viewport: MapboxViewport,
    ) = handleMapTap(
        this, stormCellsLayer, touch, wildfiresLayer, tropicalTracksLayer,
        severeAlertsLayer, severeOutlookLayer, viewport,
    )

    /**
     * The two severe popups differ only in the SevereType passed to the card.
     */
    internal suspend fun severeAlertsPopUp(geoPoint: GeoPoint) = buildSeverePopUp(geoPoint, SevereType.SEVERE_ALERT)

    internal suspend fun severeOutlookPopUp(geoPoint: GeoPoint) = buildSeverePopUp(geoPoint, SevereType.SEVERE_OUTLOOK)

    private suspend fun tropicalPointTimeUpdate(properties: Map<String, Any?>, stormInfo: StormInfo) =
        fetchTropicalTimePoint(this, properties, stormInfo)

    /**
     * Fits the viewport to the current positions of the tropical storms within
     * STORM_FIT_RADIUS_MILES of the viewed location, plus that location. No storm: no change.
     */
    private suspend fun fitStorms() {
        // Read once so the distance filter and the fitted bounds use the same point.
        val selected = viewLocation
        // A failed fetch or a response without storms yields an empty list, and the method returns
        // without moving the camera.
        val stormPoints = radarViewDataFetcher.fetchTropicalStorms().getOrNull()?.response?.storms.orEmpty()
            .mapNotNull { storm ->
                val position = storm.currentObs?.stormAdvisoryInfo?.stormCurrentPosition ?: return@mapNotNull null
                val lat = position.lat ?: return@mapNotNull null
                val lon = position.lon ?: return@mapNotNull null
                // GeoPoint takes longitude first; storms with a latitude outside -90..90 are
                // dropped, while longitude is not range-checked.
                if (lat in -90.0..90.0) GeoPoint(lon, lat) else null
            }
            .filter { selected == null || com.weather.pangea.geography.distanceBetweenPoints(selected, it).miles <= STORM_FIT_RADIUS_MILES }
        if (stormPoints.isEmpty()) return
        // The bounds cover the kept storms plus the viewed location when it is set; a single storm
        // with no viewed location fits to that one point.
        val bounds = com.weather.pangea.geography.geoBoundsFromPoints(stormPoints + listOfNotNull(selected))
        viewport?.fit(bounds, stormFitPadding())
    }

    /**
     * Logs a View for each newly selected add-on, updates the secondary legend and its title, then
     * reconfigures layers on the attached viewport.
     */
    private fun onAddOnSelectionChange(addOns: List<RadarSettingsViewModel.AddOnSelection>, setByUser: Boolean = false) {
        val selectedIds = addOns.filter { it.selected }.map { it.addOn.id }.toSet()
        (selectedIds - renderedAddOnIds).forEach { impressedId ->
            analyticsLogger.logEvent(
                InteractionEvent(
                    InteractionEvent.InteractionType.View,
                    RadarAnalytics.overlaysId(impressedId),
                    RadarAnalytics.overlaysId(impressedId)
                )
            )
        }
        renderedAddOnIds = selectedIds
        val legend = findLegend(addOns)
        uiState = uiState.copy(
            secondaryLegend = legend,
            secondaryLegendTitleKey = findLegendTitleKey(addOns)
        )
        viewport?.let { configureLayers(it) }
    }

    /**
     * The impression is logged before any check, so it is recorded even with no viewport or
     * configuration; the style is applied only when its resolved url differs from the one already
     * requested.
     */
    internal fun onStyleChanged(style: MapBasemap) {
        logBasemapImpression(style)
        val viewport = this.viewport ?: return
        val conf = radarConfiguration ?: return
        val styleUrl = resolveStyleUrl(conf, style)
        if (styleUrl == appliedStyleUrl) return
        appliedStyleUrl = styleUrl
        appliedBasemap = style
        uiState = uiState.copy(colorScheme = style.colorScheme())
        // Set just before changing the basemap so a STYLE error from this load triggers the
        // fallback.
        isStyleLoading = true
        viewport.changeBasemap(standardBasemap(styleUrl))
    }

    /**
     * The basemap style failed to load. If the configuration has a different non-regional
     * style for the same basemap, remember the failed url and fall back to that style.
     */
    private fun onStyleLoadFailed(error: MapLoadingError) {
        // Each early return covers a missing viewport, style, basemap, configuration or fallback
        // url.
        val viewport = this.viewport ?: return
        val failedUrl = appliedStyleUrl ?: return
        val style = appliedBasemap ?: return
        val conf = radarConfiguration ?: return
        val fallbackUrl = conf.nonRegionalStyleUrl(style) ?: return
        // Giving up when the fallback is the failed url stops a loop: regional A fails and B is
        // loaded; if B then fails, the fallback equals B and nothing more happens.
        if (fallbackUrl == failedUrl) return
        logger.w(TAG, LoggingMetaTags.pangea) {
            "Style $failedUrl failed to load (${error.message}), falling back to $fallbackUrl"
        }
        // Remembered so later resolveStyleUrl calls map this url straight to the non-regional
        // style.
        failedStyleUrls += failedUrl
        appliedStyleUrl = fallbackUrl
        isStyleLoading = true
        viewport.changeBasemap(standardBasemap(fallbackUrl))
    }

    /**
     * The location is stored even with no viewport attached, so the next attach moves to it.
     */
    internal fun onLocationChange(location: GeoPoint) {
        this.location = location
        viewport?.let { changeLocation(it) }
    }

    internal fun onUnitsChanged(units: String?) {
        // initializeState already puts the saved units in uiState, so a first observed value that
        // matches is ignored.
        if (units == uiState.units) return
        uiState = uiState.copy(units = units)
        viewport?.let { changeUnits(it) }
    }

    /**
     * Recomputes whether the recenter button should show, comparing the selected [location]
     * to the current map center. The analytics view event is only logged when the button
     * becomes visible.
     */
    internal fun recomputeRecenterVisibility() {
        // Compares the stored selected location with the viewport's center; with no viewport the
        // center is null.
        val selected = location
        val center = viewport?.geoCenter
        val shouldShow = shouldShowRecenterButtonForSelectedLocation(
            selected,
            center,
            RECENTER_VISIBILITY_THRESHOLD
        )
        // The view event fires only on a change from hidden to visible; the state is written
        // either way.
        if (shouldShow && shouldShow != uiState.showRecenterButton) {
            analyticsLogger.logRecenterButtonViewed()
        }
        uiState = uiState.copy(showRecenterButton = shouldShow)
    }

    /**
     * Removes all Lightning sub-layers and their children from the map.
     * Called when location changes or units change to prepare for re-adding with updated config.
     */
    private fun removeLightning(viewport: MapboxViewport) {
        // Only selected lightning add-ons are removed, each with its child layers, before
        // configureLayers adds them back.
        radarSettingsViewModel.settings.effectiveAddOns.asSequence()
            .filter { it.selected }
            .map { it.addOn }
            .filterIsInstance<LightningConfiguration>()
            .forEach { lightning ->
                viewport.layers.remove(lightning.id)
                lightning.childrenLayers.forEach { child ->
                    viewport.layers.remove(child.id)
                }
            }
    }

    internal fun onRouteChanged(route: NavigationParameters.NavigationEvent) {
        // Process each NavigationEvent once.
        if (route.id == appliedRouteEventId) return
        // Cancel any in-flight storm fit so a new navigation intent (or no intent) never
        // leaves a stale zoom running.
        stormFitJob.cancel()
        // An empty layer name counts as no layer.
        val layerName = route.params[LocalNavigationParam.LayerName]?.takeIf { it.isNotEmpty() }
        // A route without a layer is consumed at once and clears any navigation layer in the
        // settings.
        if (layerName == null) {
            appliedRouteEventId = route.id
            radarSettingsViewModel.applyNavigationLayer(null, null)
            return
        }
        if (!applyNavigationLayer(layerName)) return
        // Only mark this event as consumed once it was actually applied, so a later call can retry it.
        appliedRouteEventId = route.id

        // Only a tropical-tracks add-on starts a storm fit; other layers keep the current camera.
        if (isTropicalTracksAddOn(layerName)) {
            fitToStorms()
        }
    }

    /**
     * Applies a navigation layer (overlay or add-on) identified by id. Returns false when
     * neither an overlay nor an add-on with that id is found, or when both are locked.
     */
    private fun applyNavigationLayer(layer: String): Boolean {
        // The configuration is searched first and the settings lists second; a locked match
        // becomes null, and an overlay and an add-on sharing the id are both applied.
        val radarConfiguration = radarConfiguration
        val overlay = (radarConfiguration?.overlays?.firstOrNull { it.id == layer }
            ?: radarSettingsViewModel.settings.overlays.firstOrNull { it.overlay.id == layer }?.overlay)
            ?.takeUnless { data.locks.overlays.containsKey(it.id) }
        val addOn = (radarConfiguration?.addOns?.firstOrNull { it.id == layer }
            ?: radarSettingsViewModel.settings.addOns.firstOrNull { it.addOn.id == layer }?.addOn)
            ?.takeUnless { data.locks.addOns.containsKey(it.id) }
        if (overlay == null && addOn == null) return false
        radarSettingsViewModel.applyNavigationLayer(overlay, addOn)
        // fromNavigation is passed so the zoom decision can treat navigation selections
        // differently.
        overlay?.let { onOverlaySelected(it, fromNavigation = true) }
        return true
    }

    /**
     * A match in the configuration decides the answer even if the settings entry differs; the
     * settings are consulted only when the configuration has no such id.
     */
    private fun isTropicalTracksAddOn(layer: String): Boolean {
        val radarConfiguration = this.radarConfiguration

        // Check radarConfiguration first
        val addOn = radarConfiguration?.addOns?.firstOrNull { it.id == layer }
        if (addOn != null) {
            return addOn is TropicalTrackConfiguration
        }

        // Fall back to settings
        val settingsAddOn = radarSettingsViewModel.settings.addOns.firstOrNull { it.addOn.id == layer }?.addOn
        return settingsAddOn is TropicalTrackConfiguration
    }

    /**
     * Converts dp to pixels: 32 dp on three sides and the legend space plus 32 dp for the third
     * argument. At density 2 that is 64 px each and (164 + 32) × 2 = 392 px windowed, or (76 + 32)
     * × 2 = 216 px in full screen.
     */
    internal fun stormFitPadding(): Padding {
        val density = application.resources.displayMetrics.density
        val legendTopPadding = if (uiState.isFullScreen) 76f else 164f
        val padPx = (32f * density).toDouble()
        return Padding(
            padPx,
            padPx,
            ((legendTopPadding + 32f) * density).toDouble(),
            padPx,
        )
    }

    /**
     * Chooses a bottom offset in dp by tablet and full-screen mode and scales it by density; a
     * phone in windowed mode at density 3 gets 88 × 3 = 264 px for both the attribution and the
     * logo.
     */
    private fun updateMapAttributionPosition() {
        val isTablet = application.resources.getBoolean(R.bool.isTablet)
        val adjustedPlacement = when {
            isTablet && uiState.isFullScreen -> 100
            isTablet -> 136
            uiState.isFullScreen -> 36
            else -> 88
        }
        val bottomOffset = application.resources.displayMetrics.density * adjustedPlacement.toDouble()

        viewport?.run {
            attribution.offset = attribution.offset.copy(y = bottomOffset)
            logo.offset = logo.offset.copy(y = bottomOffset)
        }
    }

    /**
     * Permission is checked when the flow is collected, not when it is built; without permission
     * the flow completes without emitting. Updates are requested every 60 seconds and repeats are
     * dropped.
     */
    private fun getCurrentLocationStream(): Flow<LocationEvent> {
        return flow {
            // Only collect when location permission is granted
            if (hasLocationPermission) {
                emitAll(locationSensor.flow(LocationSensor.Config(intervalInSeconds = TimeUnit.MINUTES.toSeconds(1))).distinctUntilChanged())
            }
        }
    }

    private val hasLocationPermission: Boolean
        get() = permissionLevelReader.isAllowAllTheTime || permissionLevelReader.isOnlyWhileInUse

    /**
     * Hurricanes get the mapped name followed by "Cat" and the subtype, such as subtype "3" giving
     * "<name> Cat 3"; other codes use the mapped name, or the raw code when the map has none.
     */
    internal fun getStormTypeText(stormSubTypeCd: String?, stormTypeCd: String?): String? =
        when (stormTypeCd) {
            "HU" ->
                "${tropicalStormTypeMap[stormTypeCd]} Cat $stormSubTypeCd"

            else -> (tropicalStormTypeMap[stormTypeCd] ?: stormTypeCd)
        }

    /**
     * Loads keys, location, the radar configuration and the saved UI flags, then publishes
     * initialState and the first full uiState.
     */
    private suspend fun initializeState() {
        // Make sure we have our keys for basemap and sun data source
        val mapboxKey = keys.mapBox.key().getOrNull() ?: return
        val sunKey = keys.sun.key().getOrNull() ?: return

        val currentState = appStateRepository.snapshot()
        location = currentState.currentViewLocation ?: GeoPoint(0.0, 0.0)

        // Only the first emission of the feature is used; later config updates do not reach this
        // model.
        val featureResult = featuresRepository.featureFlow<RadarFeature, RadarFeature.Config>()
            .first()

        featureResult.getConfigOrDefault { RadarFeature.Config() }.sanitized.let { conf ->
            radarConfiguration = conf
            legends = conf.legends

            // Re-apply the pending navigation route now that the configuration has loaded.
            onRouteChanged(NavigationParameters.routeNavigationParamFlow().value)

            val basemap = radarBasemap(currentState)
            logBasemapImpression(basemap)
            val colorScheme = basemap.colorScheme()
            val styleUrl = resolveStyleUrl(conf, basemap)

            // Recording the initial url means a later onStyleChanged for the same basemap is a
            // no-op, since the map is created with this style through initialState.
            appliedStyleUrl = styleUrl
            appliedBasemap = basemap
            // notNull validates that both api keys are present before they are stored.
            initialState = MapInitState(
                mapboxKey = mapboxKey.apiKey.notNull(),
                sunKey = sunKey.apiKey.notNull(),
                geoPoint = location,
                zoomLevel = overlayZoomLevel,
                styleUrl = styleUrl,
                localization = currentState.mapLocalization()
            )
            val trackData = radarSettingsViewModel.settings.effectiveOverlay
            // The overlay's default animation respects the locks; with no overlay an empty
            // animation is used.
            val animation = trackData?.findDefaultAnimation(data.locks) ?: OverlayAnimationConfiguration()
            val legend = findLegend(animation)
            val secondaryLegend = findLegend(radarSettingsViewModel.settings.effectiveAddOns)
            val hasLoggedPrimary = currentState.hasInitializedRadarLegend
            val hasLoggedSecondary = currentState.hasInitializedRadarOverlayToggle
            uiState = uiState.copy(
                selectedAnimation = animation,
                primaryLegend = legend,
                primaryLegendTitleKey = trackData?.labelTKey,
                secondaryLegend = secondaryLegend,
                secondaryLegendTitleKey = findLegendTitleKey(radarSettingsViewModel.settings.effectiveAddOns),
                colorScheme = colorScheme,
                units = currentState.upsxUnitsPreference,
                isLegendExpanded = if (!hasLoggedPrimary) true else currentState.isRadarLegendExpanded,
                isOverlayToggleExpanded = if (hasLoggedSecondary) {
                    currentState.isRadarOverlayToggleExpanded
                } else {
                    true
                },
                now = Clock.System.now()
            )
            // On first use the flag is persisted before the module view is logged, and the panel
            // collapses after 3000 ms; the overlay column follows the same steps.
            if (!hasLoggedPrimary) {
                scope.launch {
                    updateHasInitializedRadarLegend(true)
                    logLegendImpressionFirstUse(analyticsLogger)
                }
                scheduleLegendAutoCollapse()
            }
            if (!hasLoggedSecondary) {
                scope.launch {
                    updateHasInitializedRadarOverlayToggle(true)
                    logOverlaysDrawerImpressionFirstUse(analyticsLogger)
                }
                scheduleOverlayColumnAutoCollapse()
            }
        }
    }

    /**
     * A null argument falls back to the effective overlay; a View impression is logged only when
     * the overlay id changes.
     */
    private fun onOverlaySelected(trackData: OverlayConfiguration?, fromNavigation: Boolean = false) {
        val overlay = trackData ?: radarSettingsViewModel.settings.effectiveOverlay
        val animation = overlay?.findDefaultAnimation(data.locks) ?: OverlayAnimationConfiguration()
        overlay?.id?.let { id ->
            if (id != lastImpressedOverlayId) {
                lastImpressedOverlayId = id
                analyticsLogger.logEvent(
                    InteractionEvent(
                        InteractionEvent.InteractionType.View,
                        RadarAnalytics.maplayerId(id),
                        RadarAnalytics.maplayerId(id)
                    )
                )
            }
        }
        val legend = findLegend(animation)
        // uiState is updated before configureLayers, because configureLayers draws
        // overlayAnimation from it.
        uiState = uiState.copy(
            selectedAnimation = animation,
            primaryLegend = legend,
            primaryLegendTitleKey = overlay?.labelTKey,
            now = timeProvider.kotlinInstant
        )
        viewport?.let { configureLayers(it) }
        if (shouldApplyOverlayDefaultZoom(fromNavigation, !hasAppliedOverlayZoom)) {
            // The overlay's zoom level is used, or 7.0 when there is none.
            viewport?.zoom(overlay?.zoomLevel ?: 7.0)
        }
        // Marked only when a viewport exists, so selections before attach do not use up the first
        // default zoom.
        if (viewport != null) hasAppliedOverlayZoom = true
    }

    /**
     * The effective overlay's zoom, or 7.0 when no overlay is selected.
     */
    internal val overlayZoomLevel: Double
        get() = radarSettingsViewModel.settings.effectiveOverlay?.zoomLevel ?: 7.0

    /**
     * False until an overlay is selected with a viewport attached; onCleanup resets it.
     */
    private var hasAppliedOverlayZoom = false

    /**
     * An immediate camera move with no animation, unlike recenter.
     */
    private fun moveToLocation(viewport: MapboxViewport) {
        viewport.move(ViewOptions(location, overlayZoomLevel))
    }

    /**
     * Logs a View impression each time the basemap in use changes.
     */
    private fun logBasemapImpression(style: MapBasemap) {
        // Repeated selection of the same basemap logs nothing.
        if (style == lastImpressedBasemap) return
        lastImpressedBasemap = style
        analyticsLogger.logEvent(
            InteractionEvent(
                InteractionEvent.InteractionType.View,
                RadarAnalytics.basemapId(style),
                RadarAnalytics.basemapId(style)
            )
        )
    }

    /**
     * Resolves the configured style for the basemap and current app state; a url that failed
     * earlier this session resolves to the non-regional style instead.
     */
    private fun resolveStyleUrl(conf: RadarConfiguration, style: MapBasemap): String {
        val styleUrl = conf.getBasemapConfig(style, appStateRepository.snapshot()).styleUrl
        // A style that already failed to load keeps failing — see [onStyleLoadFailed].
        return if (styleUrl in failedStyleUrls) {
            conf.nonRegionalStyleUrl(style)
        } else {
            styleUrl
        }
    }

    /** Style URLs that failed to load this session; those resolve to the non-regional style. */
    private val failedStyleUrls = mutableSetOf<String>()

    /**
     * Inspects [layer] at the touched screen point and returns the first feature found, if any.
     * For feature layers, [onlyPointFeatures] restricts the match to point features.
     */
    internal suspend fun inspectLayer(
        layer: Layer?,
        touchPoint: Touch,
        layerType: LayerType,
        onlyPointFeatures: Boolean = false,
    ): LayerInfo? = when (layer) {
        is FeatureLayer -> suspendCoroutine<LayerInfo?> { continuation ->
            layer.inspect(touchPoint.screenPoint) { overlays ->
                val feature = overlays.firstOrNull { !onlyPointFeatures || it.feature is PointFeature }?.feature
                // Feature layers take the first hit that passes the point-feature filter; the
                // callback resumes the coroutine exactly once, with null when nothing was hit.
                logger.d(TAG, LoggingMetaTags.viewModel) { "Found: $feature" }
                if (feature != null) {
                    continuation.resume(LayerInfo(layerType, feature))
                } else {
                    continuation.resume(null)
                }
            }
        }

        is VectorLayer -> suspendCoroutine<LayerInfo?> { continuation ->
            layer.inspect(touchPoint.screenPoint) { features ->
                val feature = features.firstOrNull()
                // Vector layers take the first feature with no point filter; a null layer or any
                // other layer type returns null without inspecting.
                logger.d(TAG, LoggingMetaTags.viewModel) { "Found: $feature" }
                if (feature != null) {
                    continuation.resume(LayerInfo(layerType, feature))
                } else {
                    continuation.resume(null)
                }
            }
        }

        else -> null
    }

    /**
     * Fetches the NWS alert and severe storm insights for [point] and shows the severe card.
     */
    internal suspend fun buildSeverePopUp(point: GeoPoint, severeType: SevereType) {
        // The alert and the insights are fetched one after the other; a failed fetch becomes null
        // through getOrNull.
        val alertResult = radarViewDataFetcher.fetchNWSAlert(point.latitude, point.longitude)
        val insightsResult = radarViewDataFetcher.fetchInsights(point.latitude, point.longitude)

        val alert = alertResult.getOrNull()?.toConfig(data.onGovernmentAlertTap, appColors)

        // Uses the first severe storm insight instance in the response, if any.
        val insights = insightsResult.getOrNull()?.let { insightsData ->
            insightsData.response?.firstOrNull { it is SevereStormInsightInstanceData }
                ?.let { it as? SevereStormInsightInstanceData }
        }

        // Skip the card when there is no alert text, no severe box value and the SPC
        // label and value counts differ.
        val hasAlert = !alert?.description.isNullOrEmpty()
        val hasValue = !insights?.supplement?.severeBoxValue.isNullOrEmpty()
        val spcSizesDiffer = insights?.supplement?.spcLabel?.size != insights?.supplement?.spcValue?.size
        // The card is skipped only when all three hold: with no alert text and no box value but
        // two SPC labels and two values, the sizes match and the card still shows.
        if (!hasAlert && !hasValue && spcSizesDiffer) return

        val cardData = SevereCardInfo(alert, insights, severeType)
        setSevereCardPopUpData(cardData, point)
        // Locale.US keeps a dot as the decimal separator; a point at 40.7128, -74.0060 gives the
        // override "40.71,-74.01".
        val lat = String.format(Locale.US, "%.2f", point.latitude)
        val lng = String.format(Locale.US, "%.2f", point.longitude)
        uiState = uiState.copy(
            geocodeOverride = "$lat,$lng"
        )
    }

    data class MapPreviewLayer(
        val url: String,
        val opacity: Float = 1f
    )

    /**
     * Everything needed to create the map: both api keys, the starting camera, the style url and
     * the label localization, built once in initializeState.
     */
    data class MapInitState(
        val mapboxKey: String,
        val sunKey: String,
        val geoPoint: GeoPoint,
        val zoomLevel: Double,
        val styleUrl: String,
        val localization: MapLocalization,
    )

    /**
     * One immutable snapshot of the screen that every update replaces through copy; each popup has
     * a show flag, its card data, a vertical offset and an anchor point, and now stays
     * DISTANT_PAST until a time is stamped.
     */
    data class UiState(
        val selectedAnimation: OverlayAnimationConfiguration,
        val primaryLegend: Legend? = precipLegend,
        val primaryLegendTitleKey: String? = null,
        val secondaryLegend: Legend? = null,
        val secondaryLegendTitleKey: String? = null,
        val colorScheme: ColorScheme = ColorScheme.OnLight,
        val isFullScreen: Boolean = false,
        val showTabletOverlay: Boolean = false,
        val units: String? = null,
        val showStormPopUp: Boolean = false,
        val stormInfo: StormInfo? = null,
        val tropicalPointTime: TropicalTrackPointTime? = null,
        val showSeverePopUp: Boolean = false,
        val severeCardInfo: SevereCardInfo? = null,
        val geocodeOverride: String? = null,
        val severeCardOffset: Int = 0,
        val severeCardGeoPoint: GeoPoint? = null,
        val showWildfirePopUp: Boolean = false,
        val wildfireCardInfo: WildfireCardInfo? = null,
        val wildfireCardOffset: Int = 0,
        val wildfireCardGeoPoint: GeoPoint? = null,
        val showStormCellPopUp: Boolean = false,
        val stormCellCardInfo: StormCellCardInfo? = null,
        val stormCellCardOffset: Int = 0,
        val stormCellCardGeoPoint: GeoPoint? = null,
        val isLegendExpanded: Boolean = true,
        val isOverlayToggleExpanded: Boolean = true,
        val showRecenterButton: Boolean = false,
        val now: Instant = Instant.DISTANT_PAST,
    )

    companion object {
        // Delay, 3000 ms, before either first-use panel collapses on its own.
        private const val LEGEND_AUTO_COLLAPSE_DELAY_MS = 3000L
        // Lock key that disables premium lightning in the layer MapContext.
        private const val PREMIUM_LIGHTNING_ADD_ON = "premium_lightning"
        // Layer ids looked up on tap for storm cells and wildfires.
        private const val STORM_CELL_MODULE_ID = "storm_cells"
        private const val TAG = "RadarViewModel"
        private const val WILDFIRE_MODULE_ID = "wildfires"

        // Distance between the selected location and the map center beyond which the recenter button shows
        val RECENTER_VISIBILITY_THRESHOLD: Distance = 500.0.toMeters()
    }
}
