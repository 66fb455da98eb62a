/*
 * The radar page's view model: holds the map content and the chrome state, feeds the playback
 * timeline and the map, and turns every screen, menu, popup and map event into settings changes,
 * chrome updates, effects and analytics.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.flow
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.RadarConfiguration
import com.weather.corgikit.maps.config.mapLocalization
import com.weather.corgikit.ui.impl.UiState
import com.weather.corgikit.ui.impl.radar.analytics.RadarPageAnalytics
import com.weather.corgikit.ui.impl.radar.data.RadarForecastRepository
import com.weather.corgikit.ui.impl.radar.map.RadarMap
import com.weather.corgikit.ui.impl.radar.map.RadarMapBinderFactory
import com.weather.corgikit.ui.impl.radar.map.RadarMapListener
import com.weather.corgikit.ui.impl.radar.map.RadarMapTap
import com.weather.corgikit.ui.impl.radar.premium.RadarTier
import com.weather.corgikit.ui.impl.radar.settings.RadarSettingsRepository
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.MapViewport
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds

class RadarPageViewModel internal constructor(
    private val host: RadarHost,
    internal val appStateRepository: AppStateRepository,
    internal val effects: RadarEffects,
    internal val forecastRepository: RadarForecastRepository,
    private val settingsRepository: RadarSettingsRepository,
    private val mapBinderFactory: RadarMapBinderFactory,
    timelineFactory: RadarPageTimelineFactory,
    internal val analytics: RadarPageAnalytics,
    val formats: RadarFormats,
    val adLogger: Logger,
) : ViewModel(), RadarMapListener {

    /** Ad-visibility inputs read from the app state. */
    internal data class AdInputs(
        val tier: RadarTier,
        val isSubscriptionReady: Boolean,
        val hasSubscriptions: Boolean,
    ) {
        /** The sticky ad shows once subscriptions are known, for non-subscribers, on a full page. */
        fun showsAd(placement: RadarPlacement): Boolean =
            isSubscriptionReady && !hasSubscriptions && tier == RadarTier.Free && placement.isPage
    }

    internal val _chrome = MutableStateFlow(RadarChromeState(isPushed = host is RadarHost.Pushed))
    val chrome: StateFlow<RadarChromeState> = _chrome.asStateFlow()

    private val _content = MutableStateFlow<UiState<RadarMapModel>>(UiState.Loading)
    val content: StateFlow<UiState<RadarMapModel>> = _content.asStateFlow()

    internal val timeline: RadarPageTimeline = timelineFactory.create(viewModelScope, false)

    internal var anyModalOpen = false
    internal var units: String? = null
    internal var adInputs: AdInputs? = null
    internal var isSubscribed = false
    internal var isDailyDrawerLogged = false

    private var configuration: RadarConfiguration? = null
    private var map: RadarMap? = null
    private var viewport: MapViewport? = null
    private var location: GeoPoint? = null
    private var popupOffsetPx = 0
    private var isPageShown = false
    private var touchExploration = false
    private var tooltipDismissed = false
    private var dailyDrawerJob: Job? = null
    private var started = false

    init {
        // A pushed host brings its own layer and position.
        (host as? RadarHost.Pushed)?.let { pushed ->
            if (pushed.lat != null && pushed.lon != null) location = GeoPoint(pushed.lon, pushed.lat)
        }
        onStart()
    }

    /** Starts the page's observers once; later calls do nothing. */
    fun onStart() {
        if (started) return
        started = true
        viewModelScope.launch { observeViewedLocation() }
        viewModelScope.launch { observeUnitsPreference() }
        viewModelScope.launch { observeSubscriptions() }
        viewModelScope.launch { observeAdInputs() }
        viewModelScope.launch { AppStateObserver(this@RadarPageViewModel).observe() }
        viewModelScope.launch { effects.isModalOpen().collect(AnyModalOpenCollector(this@RadarPageViewModel)) }
        viewModelScope.launch {
            val wasPulsing = Ref.BooleanRef()
            timeline.state.collect(TimelinePulseCollector(wasPulsing, this@RadarPageViewModel))
        }
        viewModelScope.launch {
            _chrome.map { it.placement.isPage }.distinctUntilChanged()
                .flatMapLatest { flow { ForecastFlatMapTransform(this@RadarPageViewModel).invoke(this, it) } }
                .collect(RadarForecastCollector(this@RadarPageViewModel))
        }
        viewModelScope.launch {
            settingsRepository.settings.collect { publishSettings(); render() }
        }
        viewModelScope.launch {
            settingsRepository.layersReordered.collect { reordered -> _chrome.update { it.copy(layersReordered = reordered) } }
        }
        viewModelScope.launch { loadContent() }
        (host as? RadarHost.Pushed)?.layerName?.let { settingsRepository.selectOverlay(it) }
    }

    private suspend fun loadContent() {
        val config = effects.radarConfiguration().first()
        configuration = config
        val keys = effects.mapKeys()
        if (keys == null) {
            _content.value = UiState.Error()
            return
        }
        val appState = appStateRepository.flow { it }.first()
        val center = location ?: GeoPoint(DEFAULT_LONGITUDE, DEFAULT_LATITUDE)
        val style = _chrome.value.selectedStyle
        _content.value = UiState.Success(
            RadarMapModel(
                keys.mapboxKey,
                keys.sunKey,
                center,
                DEFAULT_ZOOM,
                config.styles[style]?.styleUrl.orEmpty(),
                appState.mapLocalization(),
            ),
        )
    }

    /** Copies the current settings into the chrome state. */
    internal fun publishSettings() {
        val settings = settingsRepository.settings.value ?: return
        _chrome.update {
            it.copy(
                tier = settings.tier,
                canPurchaseSubscriptions = settings.canPurchaseSubscriptions,
                overlays = settings.overlays,
                selectedOverlayId = settings.selectedOverlay?.id,
                addOns = settings.addOns,
                styles = settings.styles,
                selectedStyle = settings.selectedStyle,
                opacity = settings.opacity,
                animationSpeed = settings.animationSpeed,
                canReorder = settings.canReorder,
                premiumLightningArt = isSubscribed,
            )
        }
        timeline.setAutoPlayEnabled(settings.autoplay)
        map?.setPlayRate(settings.animationSpeed)
    }

    /** Hands the selected overlay to the timeline. */
    internal fun render() {
        val settings = settingsRepository.settings.value ?: return
        val overlay = settings.selectedOverlay ?: return
        overlay.animations.firstOrNull()?.let { timeline.useOverlay(overlay.id, it, Clock.System.now()) }
    }

    /** Runs an analytics report only while the page is shown. */
    internal fun report(block: () -> Unit) {
        if (isPageShown) block()
    }

    internal fun onViewedLocation(point: GeoPoint) {
        location = point
        map?.moveTo(point, DEFAULT_ZOOM)
        _chrome.update { it.copy(showRecenter = false) }
    }

    internal fun setMenuOpen(open: Boolean) {
        _chrome.update { it.copy(menu = it.menu.copy(isOpen = open, presentation = it.placement.menuPresentation)) }
        if (open) report { analytics.layerMenuOpened() }
        updateTooltip()
    }

    internal fun setFullScreen(fullScreen: Boolean) {
        if (_chrome.value.isFullScreen == fullScreen) return
        _chrome.update { it.copy(isFullScreen = fullScreen) }
        report { analytics.fullscreenToggled(fullScreen) }
    }

    fun exitFullScreen() = setFullScreen(false)

    /** The map menu tooltip shows on a visible page with nothing covering it, until dismissed. */
    internal fun updateTooltip() {
        val show = isPageShown && !anyModalOpen && !tooltipDismissed && !_chrome.value.menu.isOpen && !touchExploration
        if (show && !_chrome.value.showTooltip) report { analytics.mapMenuTooltipViewed() }
        _chrome.update { it.copy(showTooltip = show) }
    }

    // --- Page -------------------------------------------------------------------------------

    fun onPlacementChanged(placement: RadarPlacement) {
        _chrome.update {
            it.copy(placement = placement, showAd = adInputs?.showsAd(placement) ?: false, menu = it.menu.copy(presentation = placement.menuPresentation))
        }
    }

    fun onTouchExplorationChanged(enabled: Boolean) {
        touchExploration = enabled
        updateTooltip()
    }

    fun onPageShown(reportsPageView: Boolean) {
        isPageShown = true
        if (reportsPageView) analytics.pageViewed()
        timeline.resumePlayback()
        updateTooltip()
    }

    fun onPageCovered() {
        isPageShown = false
        dailyDrawerJob?.cancel()
        updateTooltip()
    }

    fun onPageLeft(isChangingConfigurations: Boolean) {
        onPageCovered()
        if (!isChangingConfigurations) setFullScreen(false)
    }

    fun onThemeColors(pastColor: Color, futureColor: Color, pastTrack: Color, futureTrack: Color) =
        timeline.updateThemeColors(pastColor, futureColor, pastTrack, futureTrack)

    fun applyLayerRequest(request: RadarLayerRequest) =
        requestLayer(request.layerName, request.lat, request.lon, request.requestId)

    fun requestLayer(layerName: String?, lat: Double?, lon: Double?, requestId: String) {
        layerName?.let { settingsRepository.selectOverlay(it) }
        if (lat != null && lon != null) map?.moveTo(GeoPoint(lon, lat), DEFAULT_ZOOM)
    }

    // --- Screen actions ---------------------------------------------------------------------

    fun onPlayPauseToggle() {
        report { analytics.playPauseTapped(_chrome.value.timeline.isPlaying) }
        timeline.onPlayStateToggled()
    }

    fun onScrubStart() = timeline.onPlayheadDragStart()

    fun onScrub(position: Float) = timeline.onPlayheadChanged(position)

    fun onScrubEnd() {
        timeline.onPlayheadDragEnd()
        report { analytics.scrubberScrolled() }
    }

    fun onFullScreenToggle() = setFullScreen(!_chrome.value.isFullScreen)

    fun onLayersTap() = setMenuOpen(true)

    fun onLocationTap() = effects.openPlacesSearch()

    fun onRecenterTap() {
        report { analytics.recenterButtonTapped() }
        location?.let { map?.moveTo(it, DEFAULT_ZOOM, RECENTER_ANIMATION_MILLIS) }
        _chrome.update { it.copy(showRecenter = false) }
    }

    fun onDailyDrawerVisibilityChanged(visible: Boolean) {
        dailyDrawerJob?.cancel()
        if (visible && !isDailyDrawerLogged) dailyDrawerJob = viewModelScope.launch { awaitDailyDrawerLogged() }
    }

    fun onSpeedSelected(speed: RadarAnimationSpeed) {
        settingsRepository.selectAnimationSpeed(speed)
        report { analytics.speedChanged(speed) }
    }

    fun onLegendToggle() {
        _chrome.update { it.copy(legend = it.legend.copy(isExpanded = !it.legend.isExpanded)) }
        report { analytics.legendToggled(_chrome.value.legend.isExpanded) }
    }

    fun onChicletTap(id: String) = onOverlayTap(id)

    fun onAddOnTap(id: String) {
        val selected = _chrome.value.addOns.firstOrNull { it.addOn.id == id }?.selected ?: return
        onAddOnToggled(id, !selected)
    }

    fun onAddOnColumnToggle() = _chrome.update { it.copy(isAddOnColumnExpanded = !it.isAddOnColumnExpanded) }

    // --- Map menu ---------------------------------------------------------------------------

    fun onMapMenuClosed() = setMenuOpen(false)

    fun onLayersReorderedShown() = settingsRepository.clearLayersReordered()

    fun onEditPreferences() {
        _chrome.update { it.copy(menu = it.menu.copy(scrollToMapType = false)) }
        setMenuOpen(true)
    }

    fun onEditLayersFromToast() = onEditPreferences()

    fun onThemeSelected(basemap: MapBasemap) {
        settingsRepository.selectStyle(basemap)
        report { analytics.basemapSelected(basemap) }
    }

    fun onAddOnToggled(id: String, selected: Boolean) {
        settingsRepository.setAddOn(id, selected)
        report { analytics.addOnToggled(id, selected) }
    }

    fun onOverlayTap(id: String) {
        val previous = _chrome.value.selectedOverlayId
        settingsRepository.selectOverlay(id)
        report { analytics.layerSelected(id, previous) }
    }

    fun onLockedTap(id: String) {
        val overlay = _chrome.value.overlays.firstOrNull { it.overlay.id == id }
        if (overlay != null) report { analytics.lockedLayerTapped(id, overlay.overlay.analyticsName) }
        else report { analytics.lockedAddOnTapped(id, _chrome.value.addOns.firstOrNull { it.addOn.id == id }?.addOn?.analyticsName) }
        effects.showPremiumUpsell()
    }

    fun onLockedAddOnViewed(id: String) =
        report { analytics.lockedAddOnViewed(id, _chrome.value.addOns.firstOrNull { it.addOn.id == id }?.addOn?.analyticsName) }

    fun onLayersReordered(ids: ImmutableList<String>) = settingsRepository.reorderOverlays(ids)

    fun onOpacityChange(opacity: Float) = settingsRepository.setOpacity(opacity)

    fun onOpacityChangeFinished() {
        settingsRepository.commitOpacity()
        report { analytics.transparencyChanged((_chrome.value.opacity * 100).toInt()) }
    }

    fun onRequestRegistration() = effects.requestRegistration()

    // --- Tooltip ----------------------------------------------------------------------------

    fun onTooltipDismissed() {
        tooltipDismissed = true
        report { analytics.mapMenuTooltipDismissed() }
        updateTooltip()
    }

    fun onTooltipSoftClosed() {
        tooltipDismissed = true
        report { analytics.mapMenuTooltipSoftClosed() }
        updateTooltip()
    }

    fun onTooltipTap() {
        onTooltipDismissed()
        setMenuOpen(true)
    }

    // --- Popups -----------------------------------------------------------------------------

    fun onPopupOffset(offsetPx: Int) {
        popupOffsetPx = offsetPx
        _chrome.value.popup?.let { map?.centerOnPopup(it.at, offsetPx) }
    }

    fun onPopupClosed() = _chrome.update { it.copy(popup = null) }

    fun onStormCellClose() = onPopupClosed()

    fun onStormCellShare() = onViewThreatAnalysis()

    fun onWildfireClose() = onPopupClosed()

    fun onTropicalClose() = onPopupClosed()

    fun onSevereClose() = onPopupClosed()

    fun onSevereAlertTap() {
        val popup = _chrome.value.popup as? RadarPopup.Severe ?: return
        effects.showAlertDetails(popup.geocode)
    }

    fun onViewThreatAnalysis() {
        val popup = _chrome.value.popup as? RadarPopup.StormCell ?: return
        _chrome.update { it.copy(threatAnalysis = popup.info) }
    }

    fun onThreatAnalysisClosed() = _chrome.update { it.copy(threatAnalysis = null) }

    fun onThreatAnalysisTap() = onThreatAnalysisUpsellTap()

    fun onThreatAnalysisUpsellTap() {
        report { analytics.stormCellUpsellTapped() }
        effects.showPremiumUpsell()
    }

    // --- Map --------------------------------------------------------------------------------

    fun onMapAttached(viewport: MapViewport) {
        if (this.viewport === viewport) return
        map?.dispose()
        this.viewport = viewport
        val styleUrl = (content.value as? UiState.Success)?.data?.styleUrl.orEmpty()
        map = mapBinderFactory.create(viewport, this, viewModelScope, styleUrl).also {
            it.attachTimeline(timeline)
            it.setPlayRate(_chrome.value.animationSpeed)
        }
    }

    fun onMapDetached(viewport: MapViewport) {
        if (this.viewport !== viewport) return
        map?.dispose()
        map = null
        this.viewport = null
        timeline.detach()
    }

    fun onMapResumed() = timeline.resumePlayback()

    fun onMapStopped() = Unit

    override fun onStyleLoadFailed(styleUrl: String) {
        _content.value = UiState.Error()
    }

    override fun onMapGesture(isPress: Boolean) {
        if (isPress) _chrome.update { it.copy(showRecenter = location != null) }
    }

    override fun onMapTapped(tap: RadarMapTap) = onPopupClosed()

    override fun onMapMoveEnded(center: GeoPoint, zoom: Double) {
        if (_chrome.value.showRecenter) report { analytics.recenterButtonViewed() }
    }

    override fun onCleared() {
        map?.dispose()
        timeline.close()
    }

    companion object {
        /** How long the daily drawer stays open before it counts as viewed. */
        val MODULE_VIEWED_DWELL = 5_000.milliseconds
        private const val DEFAULT_ZOOM = 6.0
        private const val DEFAULT_LATITUDE = 39.8283
        private const val DEFAULT_LONGITUDE = -98.5795
        private const val RECENTER_ANIMATION_MILLIS = 500L
    }
}
