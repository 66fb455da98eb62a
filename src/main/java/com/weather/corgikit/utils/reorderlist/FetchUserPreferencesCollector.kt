/*
 * Loads the user's saved preferences each time a user type is emitted, and keeps only the favorite
 * component ids that are also known pills. On failure it only logs the error, and no state is
 * touched. On success the filtered order is written to the shared AppState through the repository.
 * It is also written to the view model's initialPillsOrder and reorderListAppState.
 */
package com.weather.corgikit.utils.reorderlist

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector to handle fetching user preferences data.
 */
@Suppress("ComplexInterface")
internal class FetchUserPreferencesCollector(private val viewModel: ReorderListViewModel) : FlowCollector<CurrentUserType> {

    /**
     * Every emission triggers a new fetch, and the emitted user type is used only to set
     * isRegisteredUser.
     */
    override suspend fun emit(value: CurrentUserType) {
        val preferencesResult = viewModel.upsxLib.getPreferences()
        if (preferencesResult.isFailure) {
            // exceptionOrNull is non-null whenever isFailure is true, so this check never fails
            // here.
            val e = checkNotNull(preferencesResult.exceptionOrNull())
            viewModel.logger.e("ReorderListViewModel", LoggingMetaTags.viewModel) {
                "Error getting preferences=${e.message}"
            }
        } else {
            val preferences = preferencesResult.getOrNull()
            val favoriteComponentIds = preferences
                ?.favoriteWeatherComponents
                ?.map { it.id }
            // intersect keeps the favorites' order and drops duplicates and unknown ids; for
            // example, favorites [b, x, a, b], where only a and b are default pills, give [b, a].
            // An empty result stays empty, and only a null result falls back to the defaults.
            val locallyAvailablePills = favoriteComponentIds
                ?.intersect(ReorderListViewModel.defaultPillsOrder.toSet())
                ?.toList()
            // The app state and the screen state both get only the favorite ids that are known pills
            viewModel.appStateRepository.update(inspectInfo()) {
                applyPillsOrder(locallyAvailablePills, this)
            }
            // This must be assigned before the copy below, which reads it for pillsOrder.
            viewModel.initialPillsOrder = locallyAvailablePills ?: ReorderListViewModel.defaultPillsOrder
            viewModel.reorderListAppState = viewModel.reorderListAppState.copy(
                userPrefs = preferences,
                pillsOrder = viewModel.initialPillsOrder,
                isRegisteredUser = value == CurrentUserType.Registered,
            )
            viewModel.logger.d("ReorderListViewModel", LoggingMetaTags.viewModel) {
                "fetchUserPreferencesData reorderListAppState=${viewModel.reorderListAppState}"
            }
        }
    }

    public companion object {

        /**
         * The returned copy is the new state the update block produces.
         */
        private fun applyPillsOrder(locallyAvailablePills: List<String>?, appState: AppState) = appState.copy(
            pillsOrder =
            (locallyAvailablePills ?: ReorderListViewModel.defaultPillsOrder).toImmutableList(),
        )
    }
}
