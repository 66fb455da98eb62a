/*
 * Implements RadarEffects by handing each radar-page side effect to an injected repository or
 * service, such as keys, feature configuration, tropical track times, modals, static asset
 * actions, Helios events and app state. Most methods forward a single call. The suspend lookups
 * return null as soon as any needed input is missing or a fetch fails. App state updates are
 * launched on an owned scope on the default dispatcher, so callers never wait for them. The
 * methods that show modals differ only in page key, background colour and presentation options.
 */
package com.weather.corgikit.ui.impl.radar

import android.app.Application
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.radarConfiguration as featureRadarConfiguration
import com.weather.corgikit.maps.locationAvailabilityStream
import com.weather.corgikit.maps.TropicalTrackPointTime
import com.weather.corgikit.maps.resolveTropicalTrackPointTime
import com.weather.corgikit.maps.tropicalTimesSourceFor
import com.weather.corgikit.maps.config.RadarConfiguration
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.network.tropical.TropicalTimesRepository
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.globals.dismissAllModals
import com.weather.corgikit.security.Keys
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.ActionsFeatures
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.permissions.PermissionLevelReader
import com.weather.resources.LightColors
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.getOrNull
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * [RadarEffects] backed by the app's shared repositories and services.
 */
class MainRadarEffects(
    private val keys: Keys,
    private val featureProvider: FeatureProvider,
    private val application: Application,
    private val permissionLevelReader: PermissionLevelReader,
    private val applicationModal: ApplicationModal,
    private val tropicalTimesRepository: TropicalTimesRepository,
    private val staticAssetsActions: StaticAssetsActionsRepo,
    private val heliosCoreService: HeliosCoreService,
    private val appStateRepository: AppStateRepository,
    private val weatherIcons: WeatherIconResourceProvider,
    private val dispatchers: AppDispatchers,
    private val logger: Logger,
) : RadarEffects {
    /** Scope for app state updates, running on the default dispatcher. */
    private val scope = createScope(name = "MainRadarEffects", dispatcher = dispatchers.default)

    /**
     * Maps an icon code, which may be null, to a drawable resource id through the shared icon
     * provider.
     */
    override fun weatherIcon(iconCode: Int?): Int = weatherIcons.drawable(iconCode)

    override fun isModalOpen(): Flow<Boolean> = applicationModal.isModalOpen

    override fun locationAvailability(): Flow<Boolean> =
        locationAvailabilityStream(application, permissionLevelReader)

    /**
     * Both keys are required. If either lookup fails or has no apiKey, the result is null, so a
     * map key without a sun key still yields null.
     */
    override suspend fun mapKeys(): RadarMapKeys? {
        val map = keys.mapBox.key().getOrNull()?.apiKey ?: return null
        val sun = keys.sun.key().getOrNull()?.apiKey ?: return null
        return RadarMapKeys(map, sun)
    }

    /**
     * take(1) completes the flow after its first emission. flowOn runs the upstream feature lookup
     * on the default dispatcher, not on the collector's dispatcher.
     */
    override fun radarConfiguration(): Flow<RadarConfiguration> =
        // Only the first resolved configuration is used.
        featureProvider.featureRadarConfiguration()
            .take(1)
            .flowOn(dispatchers.default)

    /**
     * Returns null at the first gap: a storm_id that is absent or not a String, no times source
     * for the properties, or a failed fetch. Otherwise the fetched track points are matched
     * against the properties.
     */
    override suspend fun tropicalPointTime(properties: Map<String, Any>): TropicalTrackPointTime? {
        val stormId = properties["storm_id"] as? String ?: return null
        val source = tropicalTimesSourceFor(properties) ?: return null
        val result = tropicalTimesRepository.fetchTimes(stormId = stormId, source = source)
        val trackPoints = result.getOrNull() ?: return null

        return resolveTropicalTrackPointTime(properties, trackPoints)
    }

    override fun showAlertDetails(geocode: String) {
        // The geocode override is set before the modal is shown, so it is already in place when
        // show runs.
        NavigationParameters.set(mapOf(LocalNavigationParam.ViewedGeocodeOverride to geocode))
        applicationModal.show(
            backgroundColor = LightColors.pureWhite,
            pageKey = PageKey(ALERT_DETAILS_PAGE_KEY),
        )
    }

    /**
     * Shows the given page as a full-stack modal.
     */
    override fun showUpsell(pageKey: String) {
        applicationModal.show(
            backgroundColor = LightColors.dove,
            pageKey = PageKey(pageKey),
            variant = ModalVariant.FullStack,
        )
    }

    /**
     * Reads the current value of the static asset actions, not a stream, and casts it to
     * ActionsFeatures before calling it.
     */
    override fun showPremiumUpsell() {
        (staticAssetsActions.actions.value as ActionsFeatures).navigateToPremiumUpsell()
    }

    override fun requestRegistration() {
        (staticAssetsActions.actions.value as ActionsFeatures).signUpModal()
    }

    override fun openPlacesSearch() {
        applicationModal.show(
            backgroundColor = LightColors.dove,
            pageKey = PageKey("Places Page"),
        )
    }

    override fun updateLotame(segmentId: String?) {
        // Forwards the segment id, null included, as a Helios event. Nothing is returned or
        // awaited.
        heliosCoreService.emitEvent(HeliosEvent.UpdateLotame(segmentId))
    }

    override fun updateAppState(transform: (AppState) -> AppState) {
        // Evaluated on the caller's thread before launch, not inside the coroutine.
        val info = inspectInfo()
        // The method returns before the repository applies the transform.
        scope.launch { appStateRepository.update(info) { transform(it) } }
    }

    /**
     * Delegates to the dismissAllModals extension on ApplicationModal and passes the logger along.
     */
    override suspend fun dismissAllModals() {
        applicationModal.dismissAllModals(logger)
    }

    companion object {
        /**
         * Page key for the alert details modal that showAlertDetails opens.
         */
        const val ALERT_DETAILS_PAGE_KEY = "Alerts Details Page"
    }
}
