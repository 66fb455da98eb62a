/*
 * Publishes the landing tabs for the main shell as a flow. A navigation context is built from app
 * state and registration support, and it is combined with the tabs of the landing page's remote
 * config. The code catalogue is narrowed to that context and then merged with the remote tabs. The
 * remote tabs start as an empty list, so the catalogue tabs come through before the remote config
 * answers. Audience changes and config sources go to the debug log, and a failure in the pipeline
 * goes to the error log.
 */
package com.weather.corgikit.ui.impl.navigation

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.config.NavigationContext
import com.weather.corgikit.features.config.navigationContextOf
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.profile.ProfileRulesRepository
import com.weather.corgikit.sdui.composer.sdui.RemoteUIConfigs
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * The default [NavigationConfigRepository]: which landing tabs the main shell offers.
 *
 * The tab set is the code catalogue ([LANDING_TAB_CATALOG]) narrowed to the current
 * [NavigationContext] and merged with the tabs of the [LandingPage] config. A failure is logged
 * and ends the flow without a new answer.
 */
internal class MainNavigationConfigRepository(
    private val appState: AppStateRepository,
    private val profileRules: ProfileRulesRepository,
    private val remoteUIConfigs: RemoteUIConfigs,
    private val dispatchers: AppDispatchers,
    private val logger: Logger,
    private val tabCatalog: List<LandingTabSpec> = LANDING_TAB_CATALOG,
) : NavigationConfigRepository {

    override fun tabs(): Flow<NavigationTabs> {
        // Neither source flow runs here; both start only when the combined flow returned below is
        // collected.
        val context = navigationContext()
        // Each wrapper is logged with its source before its tabs are read. The logging step passes
        // the wrapper through unchanged.
        val page = remoteUIConfigs.config(LandingPage)
            .onEach { wrapper ->
                val metaTags = LoggingMetaTags.sduiV2
                // The adapter scan comes first, so the message string is built only when at least
                // one adapter accepts debug output for this tag and these meta tags.
                if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
                    val message = "${LandingPage.pageKey} answered from ${wrapper.source}"
                    for (adapter in logger.adapters) {
                        // Each adapter is checked again, because the any() above only shows that
                        // some adapter accepts.
                        if (adapter.filter.d(TAG, metaTags)) {
                            adapter.d(TAG, metaTags.distinct(), message)
                        }
                    }
                }
            }
        // The catalogue tabs are offered before the page config has answered.
        return combine(context, page.map { it.config.tabs }.onStart { emit(emptyList()) }) { navigationContext, fleetTabs ->
            tabCatalog.forContext(navigationContext).mergeWith(fleetTabs, navigationContext)
        }
            .distinctUntilChanged()
            .flowOn(dispatchers.default)
            .catch { e ->
                val metaTags = LoggingMetaTags.sduiV2
                // The catch comes after flowOn, so it sees failures from combine and its sources
                // on the default dispatcher but not from downstream collectors. It emits nothing
                // in their place.
                if (logger.adapters.any { it.filter.e(TAG, metaTags) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e(TAG, metaTags)) {
                            adapter.e(TAG, metaTags.distinct(), e, "tabs failed; the last answer stands")
                        }
                    }
                }
            }
    }

    /** Describes the audience fields of [state] for the log. */
    private fun audienceOf(state: AppState, registrationEnabled: Boolean): String =
        "geoIPCountry=${state.geoIPCountry}, viewedLocationCountry=${state.viewedLocation?.countryCode}" +
            ", deviceLocale=${state.deviceLocale}, deviceLanguage=${state.deviceLanguage}" +
            ", upsxIsRegistered=${state.upsxIsRegistered}, premiumSubscriptions=${state.premiumSubscriptions}" +
            ", appType=${state.appType}, deviceClass=${state.deviceClass.key}" +
            ", screenOrientation=${state.screenOrientation.key}, screenWidthDp=${state.screenWidth}" +
            ", registrationSupported=$registrationEnabled"

    /**
     * The [NavigationContext] the tabs are chosen for, derived from the app state and the
     * registration support. Each distinct audience is logged once.
     */
    private fun navigationContext(): Flow<NavigationContext> =
        combine(appState.flow { this }, registrationSupported()) { state, registrationEnabled ->
            audienceOf(state, registrationEnabled) to navigationContextOf(state, registrationEnabled)
        }
            .distinctUntilChanged()
            .onEach { (audience, _) ->
                val metaTags = LoggingMetaTags.sduiV2
                // The pair was deduplicated above, so this log runs once per distinct audience and
                // context pair. For example, a change in screen width alone is logged, even when
                // the resulting context is equal and the final distinctUntilChanged drops it.
                if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
                    val message = "tab audience: $audience"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, metaTags)) {
                            adapter.d(TAG, metaTags.distinct(), message)
                        }
                    }
                }
            }
            .map { it.second }
            .distinctUntilChanged()

    /**
     * Whether registration is supported; assumed `true` until the profile rules have produced
     * a value.
     */
    private fun registrationSupported(): Flow<Boolean> = profileRules.isRegistrationSupported
        .onStart { if (profileRules.isRegistrationSupported.replayCache.isEmpty()) emit(true) }
        .distinctUntilChanged()

    private companion object {
        // Log tag for every message in this class, and the tag the adapter filters are asked
        // about.
        const val TAG = "NavigationConfigRepository"
    }
}
