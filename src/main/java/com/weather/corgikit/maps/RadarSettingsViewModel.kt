@file:JvmMultifileClass
@file:JvmName("RadarSettingsViewModelKt")

package com.weather.corgikit.maps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.PremiumFeatureVisibility
import com.weather.corgikit.context.RadarSettings
import com.weather.corgikit.context.canPurchaseSubscriptions
import com.weather.corgikit.context.premiumFeatureVisibility
import com.weather.corgikit.getValue
import com.weather.corgikit.maps.config.AddOnLayerConfiguration
import com.weather.corgikit.maps.config.BasemapStyleConfig
import com.weather.corgikit.maps.config.FeatureLock
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.MapStyleConfiguration
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.maps.config.RadarFeatureLocks
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.dismissAllModals
import com.weather.corgikit.services.Host
import com.weather.corgikit.setValue
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.RadarFeature
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RadarSettingsViewModel : ViewModel(), KoinComponent {
    private val previewCalculator = RadarPreviewCalculator()
    private val featuresRepository: FeaturesRepository by inject()
    internal val appStateRepository: AppStateRepository by inject()
    private val hosts: Host by inject()
    private val upsxLib: UpsxLib by inject()
    internal val applicationModal: ApplicationModal by inject()
    private val logger: Logger by inject()
    internal val _settingsFlow: MutableStateFlow<SettingsState> = MutableStateFlow(SettingsState())
    private val scope = MainScope()

    // Set after a layer reorder until [clearLayersReordered] is called.
    private val _layersReordered = MutableStateFlow(false)

    /**
     * initializeState must finish before loadServerLayerOrder, because the server order is applied
     * to settings.overlays, and the overlay list is only filled in by initializeState.
     */
    init {
        viewModelScope.launch {
            initializeState()
            loadServerLayerOrder()
        }
    }

    /**
     * Sorts [overlays] by [orderedIds], matching each entry by its overlay id.
     */
    private fun applyLayerOrder(
        overlays: ImmutableList<OverlaySelection>,
        orderedIds: List<String>,
    ): ImmutableList<OverlaySelection> =
        overlays.sortedByLayerOrder(orderedIds) { it.overlay.id }.toPersistentList()

    private suspend fun initializeState() {
        // Suspends until the features repository emits a non-null value whose radar feature is no
        // longer loading. If no config is present, the default RadarFeature.Config is used.
        val featureConfig =
            featuresRepository.featureFlow<RadarFeature, RadarFeature.Config>()
                .first()
                .getConfigOrDefault { RadarFeature.Config() }
                .sanitized
        val overlays = featureConfig.overlays
        val addOns = featureConfig.addOns
        previewCalculator.roadPreview = featureConfig.roadPreview
        // At this point settings.opacity still holds its current value, which is the 1f default
        // unless updateSettings has already run.
        previewCalculator.opacity = settings.opacity

        val styles =
            persistentListOf(
                MapStyleConfiguration(MapBasemap.Light, featureConfig.styles[MapBasemap.Light] ?: BasemapStyleConfig()),
                MapStyleConfiguration(MapBasemap.Dark, featureConfig.styles[MapBasemap.Dark] ?: BasemapStyleConfig()),
                MapStyleConfiguration(MapBasemap.Satellite, featureConfig.styles[MapBasemap.Satellite] ?: BasemapStyleConfig()),
            )
        setInitialState(
            overlays = overlays,
            addOns = addOns,
            styles = styles,
            locks = settings.locks,
            canPurchaseSubscriptions = appStateRepository.flow { canPurchaseSubscriptions() }.first(),
        )
    }

    private suspend fun loadServerLayerOrder() {
        // A failed fetch and an empty order are both ignored, so the locally saved order stays in
        // effect.
        upsxLib.getMapLayerOrder().getOrNull()
            ?.takeIf { it.isNotEmpty() }
            ?.let { order ->
                settings = settings.copy(overlays = applyLayerOrder(settings.overlays, order))
                asyncUpdate(appStateRepository)
            }
    }

    fun onAddOnSelectionChange(addOn: AddOnLayerConfiguration, selected: Boolean, setByUser: Boolean = false) {
        val newAddOns =
            settings.addOns
                .map {
                    if (it.addOn == addOn) it.copy(selected = selected) else it
                }.toPersistentList()
        // Toggling the add-on that the navigation override points at clears the override. Example:
        // navigationAddOnId "x" plus a toggle of "x" gives null, while a toggle of "y" keeps "x".
        val navigationAddOnId =
            settings.navigationAddOnId.takeUnless { it != null && it == addOn.id }
        settings =
            settings.copy(
                addOns = newAddOns,
                previewLayers =
                    calculatePreviewLayers(
                        addOns = settings.addOnsWithNavigationOverride(newAddOns, navigationAddOnId),
                    ),
                navigationAddOnId = navigationAddOnId,
            )
        // Programmatic selections change local state only. Only user changes are dispatched to the
        // app state.
        if (setByUser) {
            asyncUpdate(appStateRepository)
        }
    }

    fun onAnimationSpeedSelected(animationSpeed: RadarAnimationSpeed) {
        settings =
            settings.copy(
                animationSpeed = animationSpeed,
            )
        asyncUpdate(appStateRepository)
    }

    /**
     * Dragging only updates the preview, and the value is dispatched once here. This avoids one
     * app-state update per slider step.
     */
    fun onOpacityChangeFinished() {
        asyncUpdate(appStateRepository)
    }

    fun onOpacityChanged(opacity: Float) {
        // The calculator must hold the new opacity before calculatePreviewLayers runs, because the
        // preview is computed from it.
        previewCalculator.opacity = opacity
        settings = settings.copy(previewLayers = calculatePreviewLayers(), opacity = opacity)
    }

    fun onOverlaySelected(overlay: OverlayConfiguration, setByUser: Boolean = false) {
        settings =
            settings.copy(
                selectedOverlay = overlay,
                previewLayers = calculatePreviewLayers(selectedOverlay = overlay),
                // Picking an overlay clears any navigation override, so it doesn't keep
                // rendering over the new pick.
                navigationOverlay = null,
            )
        if (setByUser) {
            asyncUpdate(appStateRepository)
        }
    }

    /**
     * Applies a user layer-reorder gesture. [orderedIds] is the permuted visible subsequence of
     * overlay ids; the remaining ids are merged back into the resulting order (see
     * [mergeVisibleOrder]).
     */
    fun onOverlaysReordered(orderedIds: List<String>) {
        // The visible ids the user permuted are merged with the hidden ones, so no overlay is
        // dropped from the stored order.
        val fullOrder = (settings.overlays.map { it.overlay.id }).mergeVisibleOrder(orderedIds)
        val reordered = applyLayerOrder(settings.overlays, fullOrder)
        settings = settings.copy(overlays = reordered)
        // Signal that the layers were reordered.
        // The UI update is instant; the server write happens in the background.
        _layersReordered.value = true
        // Dispatched with setByUser = false, so no settings-changed event is reported for a
        // reorder.
        asyncUpdate(appStateRepository, setByUser = false)
        // Runs in the MainScope rather than viewModelScope, so clearing the ViewModel does not
        // cancel the write. The result is not checked.
        scope.launch { upsxLib.setMapLayerOrder(fullOrder) }
    }

    fun onStyleSelected(style: MapBasemap) {
        updateMapStyle(style, fromUser = true)
    }

    /**
     * Re-applies the current selection model under [locks], dropping selections whose layers are
     * now locked. The current canPurchaseSubscriptions value is kept.
     */
    fun reset(locks: RadarFeatureLocks) {
        // Only the underlying configurations are kept. setInitialState rebuilds the lock and
        // selection wrappers under the new locks.
        val overlays = settings.overlays.map { it.overlay }.toPersistentList()
        val addOns = settings.addOns.map { it.addOn }.toPersistentList()
        setInitialState(
            overlays = overlays,
            addOns = addOns,
            styles = settings.styles,
            locks = locks,
        )
    }

    fun showTabletOverlayModalSheet() {
        viewModelScope.launch {
            val appState = appStateRepository.snapshot()
            // On a tablet sheet layout, any open modals are dismissed first. The wait until no
            // modal is open is capped at 1000 ms, and the overlay is shown even when the
            // wait times out.
            if (appState.deviceClass.isTabletSheetLayout && applicationModal.hasModals()) {
                applicationModal.dismissAllModals(logger)
                withTimeoutOrNull(1000L) {
                    applicationModal.isModalOpen.first { !it }
                }
            }
            settings = settings.copy(showTabletOverlay = true)
        }
    }

    fun hideTabletOverlayModalSheet() {
        settings = settings.copy(showTabletOverlay = false)
    }

    /**
     * Applies an active navigation route's overlay + add-on override on top of the playlist
     * defaults. Passing `null` for both clears the override and shows the user's playlist
     * again. The override lives in its own slot ([SettingsState.navigationOverlay] and
     * [SettingsState.navigationAddOnId]) rather than as entries in the user-managed lists.
     */
    fun applyNavigationLayer(overlay: OverlayConfiguration?, addOn: AddOnLayerConfiguration?) {
        val newState =
            settings.copy(
                navigationOverlay = overlay,
                navigationAddOnId = addOn?.id,
            )
        // The preview is computed from newState, because settings still holds the previous
        // navigation values at this point.
        settings = newState.copy(
            previewLayers = calculatePreviewLayers(
                selectedOverlay = newState.effectiveOverlay,
                addOns = newState.effectiveAddOns,
            ),
        )
    }

    /** Clears the layers-reordered signal. */
    fun clearLayersReordered() { _layersReordered.value = false }

    /** True immediately after a reorder — becomes false once [clearLayersReordered] is called. */
    val layersReordered: StateFlow<Boolean>
        get() = _layersReordered.asStateFlow()

    /**
     * Delegated to _settingsFlow, so every assignment emits a new state to settingsFlow
     * collectors.
     */
    var settings: SettingsState by _settingsFlow
        private set

    val settingsFlow: StateFlow<SettingsState>
        get() = _settingsFlow.asStateFlow()

    private fun updateMapStyle(style: MapBasemap, fromUser: Boolean) {
        // The style preview must be set on the calculator before calculatePreviewLayers reads it.
        previewCalculator.stylePreview = findStylePreview(settings.styles, style)
        settings =
            settings.copy(
                previewLayers = calculatePreviewLayers(),
                selectedStyle = style,
            )
        // A user style change also reports the settings-changed event.
        asyncUpdate(appStateRepository, fromUser)
    }

    /**
     * The defaults read the current settings. A caller that has just built new values must pass
     * them in, or the preview will reflect the old state.
     */
    private fun calculatePreviewLayers(
        selectedOverlay: OverlayConfiguration? = settings.effectiveOverlay,
        addOns: List<AddOnSelection> = settings.effectiveAddOns,
    ): ImmutableList<RadarViewModel.MapPreviewLayer> = previewCalculator.calculatePreview(hosts, selectedOverlay, addOns)

    private fun findStylePreview(styles: ImmutableList<MapStyleConfiguration>, selectedStyle: MapBasemap): String? =
        styles.find { it.basemap == selectedStyle }?.styleConfig?.preview

    internal fun updateSettings(radarSettings: RadarSettings) {
        // The calculator is updated first so that the calculatePreviewLayers call below uses the
        // saved opacity, road ordering and style preview.
        previewCalculator.opacity = radarSettings.opacity.toFloat()
        previewCalculator.roadsAboveWeather = radarSettings.roadsAboveWeather
        radarSettings.basemap?.let { previewCalculator.stylePreview = findStylePreview(settings.styles, it) }

        // Apply the saved add-on selection; locked add-ons are never selected.
        val newAddOns =
            settings.addOns.map {
                // When localOnlyRadarSettings is null, no add-on is selected.
                val isSelected =
                    radarSettings.localOnlyRadarSettings
                        ?.mapAddOns
                        .orEmpty()
                        .contains(it.addOn.id)
                it.copy(
                    selected = isSelected && it.addOn.id !in settings.locks.addOns,
                )
            }.toPersistentList()

        // If the saved overlay has been locked, don't select it locally; fall back to Radar.
        val selectedOverlay =
            settings.overlays
                .find {
                    // If the saved key is missing or locked, the selection falls back to the
                    // "radar" overlay. If that is absent too, the selection is null.
                    it.overlay.id == radarSettings.localOnlyRadarSettings?.mapOverlayKey && it.overlay.id !in settings.locks.overlays
                }?.overlay ?: settings.overlays.find { it.overlay.id == "radar" }?.overlay

        // Apply the user's saved layer ordering.
        val order = radarSettings.localOnlyRadarSettings?.mapLayerOrder.orEmpty()
        val newOverlays = applyLayerOrder(settings.overlays, order)

        // Re-apply any active navigation override to the preview.
        val effectiveAddOns = settings.addOnsWithNavigationOverride(newAddOns)
        // The stored selectedOverlay stays the user's pick, and only the preview shows the
        // navigation override.
        val effectiveOverlay = settings.navigationOverlay ?: selectedOverlay

        settings =
            settings.copy(
                overlays = newOverlays,
                selectedOverlay = selectedOverlay,
                addOns = newAddOns,
                previewLayers = calculatePreviewLayers(effectiveOverlay, effectiveAddOns),
                selectedStyle = radarSettings.basemap,
                roadsAboveWeather = radarSettings.roadsAboveWeather,
                animationSpeed = radarSettings.animationSpeed,
                opacity = radarSettings.opacity.toFloat(),
                autoplay = radarSettings.autoplay,
            )
    }

    /**
     * Lays out fresh selection state from [overlays], [addOns], and [styles] under [locks].
     * Selection continuity carries over: the current overlay survives if still unlocked, add-on
     * toggles are preserved for unlocked add-ons, and the navigation override is dropped once its
     * target has been locked.
     */
    private fun setInitialState(
        overlays: ImmutableList<OverlayConfiguration>,
        addOns: ImmutableList<AddOnLayerConfiguration>,
        styles: ImmutableList<MapStyleConfiguration>,
        locks: RadarFeatureLocks,
        canPurchaseSubscriptions: Boolean = settings.canPurchaseSubscriptions,
    ) {
        // Locked overlays are never selected. The previous pick (or "radar" when there was none)
        // is tried first, then "radar". If neither is unlocked, the selection is null.
        val unlockedOverlays = overlays.filter { it.id !in locks.overlays }
        val newSelectedOverlay =
            unlockedOverlays.find { it.id == (settings.selectedOverlay?.id ?: "radar") }
                ?: unlockedOverlays.find { it.id == "radar" }
        // A navigation override whose overlay is now locked is dropped.
        val newNavigationOverlay = settings.navigationOverlay?.takeUnless { locks.overlays.containsKey(it.id) }
        // Taken from the previous state. On the first initialization the list is empty, so no
        // add-on starts selected.
        val checkedAddOns = settings.addOns.filter { it.selected }.map { it.addOn.id }
        val newAddOns =
            addOns
                .map { AddOnSelection(it, it.id in checkedAddOns && it.id !in locks.addOns, locks.addOns[it.id]) }
                .toPersistentList()
        settings =
            settings.copy(
                overlays = overlays.map { OverlaySelection(it, locks.overlays[it.id]) }.toPersistentList(),
                selectedOverlay = newSelectedOverlay,
                addOns = newAddOns,
                previewLayers = calculatePreviewLayers(
                    newNavigationOverlay ?: newSelectedOverlay,
                    settings.addOnsWithNavigationOverride(newAddOns),
                ),
                styles = styles,
                locks = locks,
                canPurchaseSubscriptions = canPurchaseSubscriptions,
                navigationOverlay = newNavigationOverlay,
            )
    }

    /**
     * The event is reported before the settings are stored. Both run in MainScope, so they
     * continue after the ViewModel is cleared.
     */
    private fun asyncUpdate(repository: AppStateRepository, setByUser: Boolean = false) {
        scope.launch {
            if (setByUser) {
                reportEvent("FrosElevateRadarSettingsChanged")
            }
            // The radar settings are stored in the app state when they changed.
            asyncUpdate(repository, this@RadarSettingsViewModel, setByUser)
        }
    }

    /** Reports a named radar-settings event; no analytics service takes free-named events, so it goes to the log. */
    private fun reportEvent(name: String) {
        logger.i("RadarSettingsViewModel", LoggingMetaTags.viewModel) { "event $name" }
    }

    data class SettingsState(
        val overlays: ImmutableList<OverlaySelection> = persistentListOf(),
        val selectedOverlay: OverlayConfiguration? = null,
        val addOns: ImmutableList<AddOnSelection> = persistentListOf(),
        val previewLayers: ImmutableList<RadarViewModel.MapPreviewLayer> = persistentListOf(),
        val showTabletOverlay: Boolean = false,
        val styles: ImmutableList<MapStyleConfiguration> = persistentListOf(),
        val selectedStyle: MapBasemap? = null,
        val roadsAboveWeather: Boolean = true,
        val animationSpeed: RadarAnimationSpeed = RadarAnimationSpeed.Medium,
        val opacity: Float = 1f,
        val autoplay: Boolean = false,
        // Current layer locks — the copies in `overlays`/`addOns` carry the same reasons.
        val locks: RadarFeatureLocks = RadarFeatureLocks(),
        // Whether the user can purchase subscriptions; decides whether locked layers are offered.
        val canPurchaseSubscriptions: Boolean = true,
        // Transient layer override kept outside [overlays]/[addOns] (the user-managed playlist
        // state). The renderers consume [effectiveOverlay]/[effectiveAddOns], which layer this
        // on top.
        val navigationOverlay: OverlayConfiguration? = null,
        val navigationAddOnId: String? = null,
    ) {
        /**
         * A layer is offered unless premiumFeatureVisibility rules it Hidden. A null lock counts
         * as unlocked.
         */
        private fun isOffered(lock: FeatureLock?): Boolean =
            premiumFeatureVisibility(
                lock == null,
                canPurchaseSubscriptions,
            ) != PremiumFeatureVisibility.Hidden

        /**
         * Marks the add-on whose id is [navigationAddOnId] as selected, unless it is locked.
         * Returns [addOns] unchanged when there is no navigation add-on.
         */
        fun addOnsWithNavigationOverride(
            addOns: ImmutableList<AddOnSelection>,
            navigationAddOnId: String? = this.navigationAddOnId,
        ): ImmutableList<AddOnSelection> {
            // With no navigation add-on, the same list instance is returned unchanged.
            navigationAddOnId ?: return addOns
            // Locked add-ons are never selected by the override.
            return addOns.map { entry ->
                if (entry.addOn.id == navigationAddOnId && entry.lock == null) entry.copy(selected = true) else entry
            }.toPersistentList()
        }

        /** The overlay actually rendered — the navigation override when active, else the user's pick. */
        val effectiveOverlay: OverlayConfiguration?
            get() = navigationOverlay ?: selectedOverlay

        /**
         * Recomputed on every read, so the override always reflects the current addOns and
         * navigationAddOnId.
         */
        val effectiveAddOns: ImmutableList<AddOnSelection>
            get() = addOnsWithNavigationOverride(addOns)

        /**
         * Offered (non-hidden) layers, as decided by [premiumFeatureVisibility] from the lock and
         * [canPurchaseSubscriptions].
         */
        val visibleAddOns: ImmutableList<AddOnSelection>
            get() = effectiveAddOns.filter { isOffered(it.lock) }.toPersistentList()

        val visibleOverlays: ImmutableList<OverlaySelection>
            get() = overlays.filter { isOffered(it.lock) }.toPersistentList()
    }

    /**
     * A null lock means the add-on is unlocked.
     */
    data class AddOnSelection(val addOn: AddOnLayerConfiguration, val selected: Boolean, val lock: FeatureLock? = null)

    /**
     * A null lock means the overlay is unlocked.
     */
    data class OverlaySelection(val overlay: OverlayConfiguration, val lock: FeatureLock? = null)
}

/** Tablets show the radar menus as side sheets (the overlay sheet replaces any open modal). */
private val com.weather.corgikit.context.AppState.DeviceClass.isTabletSheetLayout: Boolean
    get() = this == com.weather.corgikit.context.AppState.DeviceClass.Tablet
