/*
 * Turns the server-driven view data for one id into a filtered list of editorial items, paired
 * with the user's premium status. The current id drives `viewData` through `flatMapLatest`.
 * `uiState` combines app state with that view data and passes each pair to `getUI`, which also
 * reads the feature-flag config once per emission. `isValid` is derived from `uiState`.
 * `onDataChanged` swaps the id, which restarts the view-data stream. All three state flows stop
 * collecting upstream five seconds after their last subscriber leaves.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.Subscription
import com.weather.corgikit.context.isAtLeastSubscribedTo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ContentMediaViewData
import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class EditorialListViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val logger: Logger,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {
    companion object {
        private const val TAG = "EditorialListViewModel"
        private const val STOP_TIMEOUT_MS = 5_000L

        @Composable
        fun get(
            id: String,
        ): EditorialListViewModel {
            // Keyed on id, so recompositions reuse the same data object until the id actually
            // changes.
            val genericIdData = remember(id) { GenericIdData(id) }

            return sduiViewModel<EditorialListViewModel>(
                data = genericIdData,
            )
        }
    }

    data class UI(
        val isPremiumUser: Boolean,
        val editorialListData: EditorialListData,
    )

    /**
     * Writing a new id here makes `flatMapLatest` cancel the previous provider flow and subscribe
     * to the one for the new id.
     */
    private val _dataId = MutableStateFlow(data.id)
    /**
     * Seeded with the provider's cached value, so a cached item shows at once instead of starting
     * from null.
     */
    private val viewData: StateFlow<ViewData?> =
        _dataId
            .flatMapLatest { id ->
                viewDataProvider.getData<ViewData>(id)
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
                initialValue = viewDataProvider.getCachedOrNull<ViewData>(data.id),
            )

    /**
     * Emits whenever app state or view data changes. The flag config is read with `first()` inside
     * `map`, so a flag change alone does not trigger a new UI. The initial value treats the user
     * as non-premium with upsell enabled, which means no premium filtering happens before the
     * first real emission.
     */
    val uiState: StateFlow<UI> =
        combine(
            appStateRepository.flow { this },
            viewData,
        ) { appState, resolved ->
            appState to resolved
        }.map { (appState, resolved) ->
            getUI(
                resolved,
                appState.isAtLeastSubscribedTo(Subscription.Premium),
                featureFlagsRepository.config.first().isPremiumUpsellDisabled,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
            initialValue =
                getUI(
                    viewDataProvider.getCachedOrNull<ViewData>(data.id),
                    isPremiumUser = false,
                    isPremiumUpsellDisabled = false,
                ),
        )

    private fun getUI(
        viewData: ViewData?,
        isPremiumUser: Boolean,
        isPremiumUpsellDisabled: Boolean,
    ): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }

        // Only `ContentMediaViewData` and `PersonalizedAssetsViewData` carry items. Any other
        // type, or null, becomes an empty list.
        val items =
            (
                if (viewData is ContentMediaViewData) {
                    viewData.response
                } else {
                    (viewData as? PersonalizedAssetsViewData)?.response
                }
            ) ?: emptyList()
        val itemDataList: ImmutableList<EditorialListItemData> =
            items.mapNotNull { instance ->
                // This further filters the data by checking they fit the model or the factory method fails
                EditorialListItemData.fromContentMedia(instance)
            }.toImmutableList()
        // Non-premium users don't get premium articles when the premium upsell is disabled.
        val filteredResponse =
            if (!isPremiumUser && isPremiumUpsellDisabled) {
                // For example, a non-premium user with the flag on and items [premium A, free B]
                // gets only [B].
                itemDataList.filterNot { it.isPremium }.toImmutableList()
            } else {
                itemDataList
            }
        // Is the list empty or unviewable by a non-premium user?
        val allArticlesArePremium = filteredResponse.isEmpty() || filteredResponse.all { it.isPremium }
        val listData =
            EditorialListData(
                articles = filteredResponse,
                isAllPremium = allArticlesArePremium,
            )
        return UI(
            isPremiumUser = isPremiumUser,
            editorialListData = listData,
        )
    }

    /**
     * Relies on `uiState` being declared above, because its `value` is read here during
     * construction.
     */
    override val isValid: StateFlow<Boolean> =
        uiState
            .map { ui -> ui.editorialListData.articles.isNotEmpty() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
                initialValue = uiState.value.editorialListData.articles.isNotEmpty(),
            )

    /**
     * `data` is replaced before the id is pushed, so the `getUI` log calls triggered by the new id
     * report the new id.
     */
    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        _dataId.value = data.id
    }

    override fun onCleanup() {
    }
}
