/*
 * Turns each app state emission into a derived trending-conditions state, the user's weather
 * interest ids and a unit key, then hands that bundle to AppStateTripleCollector. collectLatest
 * cancels the handling of an older emission once a newer one arrives, so only the latest app state
 * is sure to be fully processed.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsAppState
import com.weather.upsx.model.CurrentUserType
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects app state for the given user type and passes each resulting triple to AppStateTripleCollector
 */
internal class AppStateFlowCollector(private val viewModel: RoutineTrendingConditionsViewModel) {
    /**
     * Suspends for as long as the repository flow keeps emitting, and builds a fresh
     * AppStateTripleCollector for each emission.
     */
    suspend operator fun invoke(currentUser: CurrentUserType) {
        viewModel.appStateRepository
            .flow { createAppStateTriple(viewModel, currentUser, it) }
            .collectLatest { triple ->
                AppStateTripleCollector(viewModel).invoke(triple)
            }
    }

    companion object {
        /**
         * Creates a Triple containing the updated TrendingConditionsAppState, pills order, and unit system key
         */
        private fun createAppStateTriple(
            viewModel: RoutineTrendingConditionsViewModel,
            currentUser: CurrentUserType,
            appState: AppState
        ): Triple<TrendingConditionsAppState, ImmutableList<String>, String> {
            val locale = LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore)
            // Copying the current state carries other fields such as pillsOrder over unchanged;
            // isUSUser needs a US geo-IP country and an en_US or es_US locale, so en_GB inside the
            // US gives false.
            val newState = viewModel._trendingConditionsAppState.value.copy(
                isRegisteredUser = currentUser == CurrentUserType.Registered,
                isUSUser = appState.geoIPCountry == "US" && listOf("en_US", "es_US").contains(locale),
            )
            val unit = AppState.UnitSystem.fromPrefsStringId(appState.upsxUnitsPreference).key

            return Triple(
                first = newState,
                second = appState.weatherInterestIds,
                third = unit
            )
        }
    }
}
