/*
 * Keeps an in-memory working model of the radar settings and publishes it as a nullable state
 * snapshot for the UI. On construction a collector coroutine is started that feeds each new
 * catalog and input set into applyInputs. User actions go through edit, which launches on the
 * repository scope, transforms the model under the mutex, publishes the result and usually
 * persists it to the app state. The layer order can also be replaced from the server, and a
 * reorder is sent to the server after the local save. Edits that arrive before the first model is
 * published are dropped.
 */
package com.weather.corgikit.ui.impl.radar.settings

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalOnlyRadarSettings
import com.weather.corgikit.context.RadarSettings
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.sortedByLayerOrder
import com.weather.corgikit.maps.config.AddOnLayerConfiguration
import com.weather.corgikit.maps.config.BasemapStyleConfig
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.MapStyleConfiguration
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.maps.config.RadarConfiguration
import com.weather.corgikit.maps.config.themeBasemap
import com.weather.corgikit.ui.impl.radar.premium.RadarLockState
import com.weather.corgikit.ui.impl.radar.premium.RadarTier
import com.weather.corgikit.ui.impl.radar.premium.radarLockState
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * All mutations run as fire-and-forget coroutines on scope, which by default uses the default
 * dispatcher, so callers never wait for an edit to be applied or saved.
 */
class MainRadarSettingsRepository(
    radarConfiguration: Flow<RadarConfiguration>,
    internal val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    appDispatchers: AppDispatchers,
    internal val logger: Logger = Logger.Null,
    private val scope: CoroutineScope =
        createScope("RadarSettingsRepository", dispatcher = appDispatchers.default),
) : RadarSettingsRepository {

    /**
     * Serialises edits, reorders and the server layer-order load so that each one reads the model
     * and writes it back without interleaving.
     */
    internal val mutex = Mutex()

    /**
     * Stays null until the first publish; loadServerLayerOrder waits for it to turn non-null.
     */
    private val _settings = MutableStateFlow<RadarSettingsState?>(null)
    override val settings: StateFlow<RadarSettingsState?> = _settings.asStateFlow()

    /**
     * The last published model; publish sets it together with the snapshot, so a non-null snapshot
     * implies a non-null model.
     */
    private var model: Model? = null

    /**
     * Set only by a successful reorder and stays true until clearLayersReordered resets it.
     */
    private val _layersReordered = MutableStateFlow(false)
    override val layersReordered: StateFlow<Boolean> = _layersReordered.asStateFlow()

    override fun clearLayersReordered() {
        _layersReordered.value = false
    }

    init {
        // The collector receives this repository as its target, and starting it here means inputs
        // flow in from construction onward.
        scope.launch { MainRadarSettingsCollector(radarConfiguration, this@MainRadarSettingsRepository).run(this) }
    }

    /**
     * Builds the working model from the [Catalog] and the latest [Inputs] and publishes it.
     * The model is persisted when saved settings exist and their basemap differs from the
     * resolved style.
     */
    internal suspend fun applyInputs(config: Catalog, inputs: Inputs) {
        // The previous model is read only to carry forward a style choice made in memory that may
        // not yet be stored.
        val current = model

        val saved = inputs.radarSettings ?: RadarSettings()
        val local = saved.localOnlyRadarSettings
        // Any one of the three flags counts as a user choice; when none is set, for example on a
        // fresh install with no saved settings, the basemap follows the theme through
        // themeBasemap.
        val styleSelectedByUser = local?.userHasSelectedStyle == true ||
                local?.userHasSelectedLayer == true ||
                current?.userHasSelectedStyle == true

        val next = Model(
            catalog = config,
            tier = inputs.tier,
            canPurchaseSubscriptions = inputs.canPurchaseSubscriptions,
            canReorder = inputs.canReorder,
            layerOrder = local?.mapLayerOrder ?: emptyList(),
            savedOverlayId = local?.mapOverlayKey ?: DEFAULT_OVERLAY_ID,
            savedAddOnIds = (local?.mapAddOns ?: emptyList()).toSet(),
            style = if (styleSelectedByUser) saved.basemap else themeBasemap(inputs.theme),
            userHasSelectedStyle = styleSelectedByUser,
            roadsAboveWeather = saved.roadsAboveWeather,
            animationSpeed = saved.animationSpeed,
            opacity = saved.opacity.toFloat(),
            autoplay = saved.autoplay,
        )

        publish(next)

        // Writes back only when settings were already stored; e.g. a stored Light basemap, no user
        // choice and a theme that resolves to Dark leads to Dark being persisted. When nothing is
        // stored, this step never writes.
        if (inputs.radarSettings != null && saved.basemap != next.style) {
            persist(next, styleChosenByUser = false)
        }
    }

    /**
     * Replaces the layer order with the one stored on the server, once a settings snapshot
     * has been published. An empty or failed server result leaves the model unchanged.
     */
    internal suspend fun loadServerLayerOrder() {
        // A failed call becomes null through getOrNull, and null or empty returns before any
        // waiting or locking.
        val serverOrder = upsxLib.getMapLayerOrder().getOrNull()
        if (serverOrder.isNullOrEmpty()) return

        // Suspends until applyInputs has published once, so the server order is not applied to a
        // missing model.
        _settings.first { it != null }

        mutex.withLock {
            val current = model ?: return
            // The server list replaces the local order as a whole rather than being merged with
            // it.
            val reset = current.copy(layerOrder = serverOrder)
            publish(reset)
            persist(reset, styleChosenByUser = false)
        }
    }

    override fun selectOverlay(id: String) = edit {
        selectOverlayModel(id = id, model = it)
    }

    /**
     * An id missing from the catalog or not Available yields null, so edit leaves the model
     * untouched and nothing is saved.
     */
    override fun setAddOn(id: String, selected: Boolean) = edit { current ->
        val available = current.catalog.addOns.any { it.id == id } &&
                current.lockOf(id) == RadarLockState.Available
        if (available) {
            val addOns =
                if (selected) current.savedAddOnIds + id else current.savedAddOnIds - id
            current.copy(savedAddOnIds = addOns)
        } else {
            null
        }
    }

    override fun reorderOverlays(visibleOrderedIds: List<String>) {
        // The visible order is merged into the full overlay order, which is saved locally
        // and then sent to the server.
        scope.launch {
            // The block yields null when there is no model yet or reordering is disabled, and in
            // both cases the server is not called.
            val committedOrder = mutex.withLock {
                val current = model ?: return@withLock null
                if (!current.canReorder) return@withLock null

                val allOrdered = current.orderedOverlays().map { it.id }
                val merged = allOrdered.mergeVisibleOrder(visibleOrderedIds)

                val reordered = current.copy(layerOrder = merged)
                publish(reordered)
                _layersReordered.value = true
                persist(reordered, styleChosenByUser = false)
                merged
            }

            // The server write happens after the lock is released, so a slow network call does not
            // hold up other edits.
            committedOrder?.let { upsxLib.setMapLayerOrder(it) }
        }
    }

    /**
     * Passing styleChosenByUser makes persist store both user-selection flags as true.
     */
    override fun selectStyle(style: MapBasemap) = edit(styleChosenByUser = true) {
        selectStyleModel(basemap = style, model = it)
    }

    override fun selectAnimationSpeed(speed: RadarAnimationSpeed) = edit {
        selectAnimationSpeedModel(speed = speed, model = it)
    }

    /**
     * Drag updates are published without saving; the stored value changes only when commitOpacity
     * runs.
     */
    override fun setOpacity(opacity: Float) = edit(save = false) {
        it.copy(opacity = opacity)
    }

    /**
     * commitOpacityModel returns the model unchanged, so this call's only effect is the persist
     * inside edit, which stores the latest opacity.
     */
    override fun commitOpacity() = edit {
        commitOpacityModel(model = it)
    }

    /**
     * Runs [block] on the current working model under the mutex, publishes the result and
     * persists it when [save] is set. A null result leaves the model unchanged.
     */
    private fun edit(
        save: Boolean = true,
        styleChosenByUser: Boolean = false,
        block: (Model) -> Model?,
    ) {
        scope.launch {
            mutex.withLock {
                // return@launch ends the coroutine; withLock still releases the mutex on the way
                // out.
                val current = model ?: return@launch
                val next = block(current) ?: return@launch
                publish(next)
                if (save) persist(next, styleChosenByUser)
            }
        }
    }

    private suspend fun persist(next: Model, styleChosenByUser: Boolean) {
        // The stored settings are read both to carry the user flags forward and to skip a write
        // that would change nothing.
        val saved = appStateRepository.awaitActivation().radarSettings
        val existingLocal = saved?.localOnlyRadarSettings
        // Once stored, a user selection stays set; a manual style pick sets both flags.
        val userSelectedLayer = styleChosenByUser ||
                existingLocal?.userHasSelectedLayer == true
        // E.g. a stored userHasSelectedStyle of true stays true even when this edit passes
        // styleChosenByUser as false.
        val userSelectedStyle = styleChosenByUser ||
                existingLocal?.userHasSelectedStyle == true

        // `mapLayerOrder` persists the full ordered overlay list.
        val radarSettings = RadarSettings(
            animationSpeed = next.animationSpeed,
            autoplay = next.autoplay,
            opacity = next.opacity.toDouble(),
            roadsAboveWeather = next.roadsAboveWeather,
            basemap = next.style,
            localOnlyRadarSettings = LocalOnlyRadarSettings(
                mapOverlayKey = next.savedOverlayId,
                mapAddOns = next.savedAddOnIds.toList(),
                userHasSelectedLayer = userSelectedLayer,
                userHasSelectedStyle = userSelectedStyle,
                mapLayerOrder = next.orderedOverlays().map { it.id },
            ),
        )

        // Persist only when the derived settings differ from what is already stored.
        if (saved == radarSettings) return

        appStateRepository.update(inspectInfo()) { state ->
            state.copy(radarSettings = radarSettings)
        }
    }

    private fun publish(next: Model) {
        // The model is assigned before the flow value, so a collector reacting to the new snapshot
        // and any later edit both see the same model.
        model = next
        _settings.value = next.toState()
    }

    /** Latest saved settings, theme, tier and store state the working model is built from. */
    data class Inputs(
        val radarSettings: RadarSettings?,
        val theme: String?,
        val tier: RadarTier,
        val canPurchaseSubscriptions: Boolean,
        val canReorder: Boolean,
        val isSubscriptionReady: Boolean,
    )

    /**
     * The business model the public [RadarSettingsState] snapshot is derived from. Selected
     * ids stay raw; access state is evaluated when the snapshot is built.
     */
    data class Model(
        val catalog: Catalog,
        val tier: RadarTier,
        val canPurchaseSubscriptions: Boolean,
        val canReorder: Boolean,
        val layerOrder: List<String>,
        val savedOverlayId: String,
        val savedAddOnIds: Set<String>,
        val style: MapBasemap,
        val userHasSelectedStyle: Boolean,
        val roadsAboveWeather: Boolean,
        val animationSpeed: RadarAnimationSpeed,
        val opacity: Float,
        val autoplay: Boolean,
    ) {
        /**
         * Lock state depends only on the id, the tier and whether purchases are allowed, so it
         * changes when inputs bring a new tier.
         */
        fun lockOf(id: String): RadarLockState = radarLockState(id, tier, canPurchaseSubscriptions)

        /** All catalog overlays ordered by [layerOrder]. */
        fun orderedOverlays(): List<OverlayConfiguration> =
            catalog.overlays.sortedByLayerOrder(layerOrder) { it.id }

        /**
         * A saved add-on that becomes locked, for example after a tier change, drops out here but
         * stays in savedAddOnIds, so it shows again once it is available.
         */
        fun selectedAddOns(): List<AddOnLayerConfiguration> =
            catalog.addOns.filter { it.id in savedAddOnIds && lockOf(it.id) == RadarLockState.Available }

        /**
         * The saved overlay when it exists and is available, otherwise the default overlay
         * when the catalog has it.
         */
        fun selectedOverlay(): OverlayConfiguration? {
            // The saved id is used only when Available. E.g. a saved locked overlay falls back to
            // the "radar" overlay, and the result is null when the catalog lacks that as well.
            val saved = catalog.overlays
                .firstOrNull { it.id == savedOverlayId && lockOf(it.id) == RadarLockState.Available }
            return saved ?: catalog.overlays.firstOrNull { it.id == DEFAULT_OVERLAY_ID }
        }

        fun toState(): RadarSettingsState {
            // The selected ids are computed once so that every add-on option is checked against
            // the same filtered set.
            val selectedAddOnIds = selectedAddOns().map { it.id }.toSet()
            return RadarSettingsState(
                tier = tier,
                canPurchaseSubscriptions = canPurchaseSubscriptions,
                overlays = orderedOverlays()
                    .map { RadarOverlayOption(it, lockOf(it.id)) }
                    .toImmutableList(),
                selectedOverlay = selectedOverlay(),
                addOns = catalog.addOns
                    .map { RadarAddOnOption(it, it.id in selectedAddOnIds, lockOf(it.id)) }
                    .toImmutableList(),
                styles = catalog.styles,
                selectedStyle = style,
                roadsAboveWeather = roadsAboveWeather,
                animationSpeed = animationSpeed,
                opacity = opacity,
                autoplay = autoplay,
                canReorder = canReorder,
            )
        }
    }

    /**
     * A snapshot of the configuration's overlays, add-ons and styles that the model reads its
     * options from.
     */
    class Catalog(
        val overlays: ImmutableList<OverlayConfiguration>,
        val addOns: ImmutableList<AddOnLayerConfiguration>,
        val styles: ImmutableList<MapStyleConfiguration>,
    ) {
        companion object {
            /**
             * Styles are always the three basemaps in the order Light, Dark, Satellite; a basemap
             * without configuration gets a default BasemapStyleConfig.
             */
            fun from(configuration: RadarConfiguration) =
                Catalog(
                    overlays = configuration.overlays,
                    addOns = configuration.addOns,
                    styles = persistentListOf(MapBasemap.Light, MapBasemap.Dark, MapBasemap.Satellite)
                        .map { basemap ->
                            MapStyleConfiguration(
                                basemap,
                                configuration.styles[basemap] ?: BasemapStyleConfig(),
                            )
                        }
                        .toImmutableList(),
                )
        }
    }

    companion object {
        private const val TAG = "RadarSettingsRepository"

        val SUBSCRIPTION_WAIT: Duration = 5.seconds

        /** Id of the radar overlay; the default before a saved key exists. */
        private const val DEFAULT_OVERLAY_ID = "radar"

        /**
         * Returns null for an unknown or non-Available id; e.g. a locked id makes the edit a no-op
         * and the saved overlay stays as it was.
         */
        private fun selectOverlayModel(id: String, model: Model): Model? {
            val available = model.catalog.overlays.any { it.id == id } &&
                    model.lockOf(id) == RadarLockState.Available
            return if (available) model.copy(savedOverlayId = id) else null
        }

        /**
         * Also sets userHasSelectedStyle, so later applyInputs calls keep this basemap instead of
         * following the theme.
         */
        private fun selectStyleModel(basemap: MapBasemap, model: Model): Model =
            model.copy(
                style = basemap,
                userHasSelectedStyle = true,
            )

        private fun selectAnimationSpeedModel(
            speed: RadarAnimationSpeed,
            model: Model,
        ): Model =
            model.copy(animationSpeed = speed)

        /**
         * Identity transform; it exists so that commitOpacity can go through edit and trigger a
         * save.
         */
        private fun commitOpacityModel(model: Model): Model =
            model
    }
}
