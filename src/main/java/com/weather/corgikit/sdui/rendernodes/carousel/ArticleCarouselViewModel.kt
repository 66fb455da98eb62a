/*
 * Builds the display state for an article carousel node from its content-media view data, the app
 * state and a feature flag. At construction it reads the node's current view data once, with no
 * screen size and the user treated as non-premium. After onDataChanged, it observes that view data
 * combined with app state and replaces uiState on every emission. getUI turns each content item
 * into a PickedForYouModel, dropping any item that cannot be converted, and may hide premium
 * items. onCleanup stops the collection.
 */
package com.weather.corgikit.sdui.rendernodes.carousel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.Subscription
import com.weather.corgikit.context.isAtLeastSubscribedTo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel
import com.weather.corgikit.sdui.viewdata.ContentMediaInstanceData
import com.weather.corgikit.sdui.viewdata.ContentMediaViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class ArticleCarouselViewModel(

    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val logger: Logger,
    data: GenericIdData,

) : SduiViewModel<GenericIdData>(data) {
    /**
     * Holds the coroutine that collects the combined flows; it is reassigned in onDataChanged and
     * cancelled in onCleanup.
     */
    private var job: Job by cancelingJob()

    /**
     * The starting state, shown until the observation started in onDataChanged first emits.
     */
    @Stable
    var uiState: UI by mutableStateOf(
        getUI(
            viewData = viewDataProvider.getViewDataOf<ContentMediaViewData>(
                nodeId = data.id,
                resultSet = null
            ),
            screenLogicalSize = null,
            isPremiumUser = false,
            isPremiumUpsellDisabled = false
        )
    )
        private set

    private fun getUI(
        viewData: ContentMediaViewData?,
        screenLogicalSize: AppState.ScreenLogicalSize?,
        isPremiumUser: Boolean,
        isPremiumUpsellDisabled: Boolean
    ): UI {
        logger.d(
            TAG,
            LoggingMetaTags.viewModel
        ) { "update ViewData; id=${this.data.id}, viewData=$viewData" }

        // A null view data or null response yields an empty list, and items for which
        // fromContentMedia returns null are skipped.
        val list = persistentListOf<PickedForYouModel>().builder().apply {
            (viewData?.response ?: emptyList()).forEach { datum: ContentMediaInstanceData ->
                PickedForYouModel.fromContentMedia(
                    datum,
                    screenLogicalSize
                )?.let { add(it) }
            }
        }.build()

        return UI(
            isPremiumUser = isPremiumUser,
            contentMediaList = if (!isPremiumUser && isPremiumUpsellDisabled) {
                list.filter { contentMediaModel -> !contentMediaModel.isPremium }
                    .toImmutableList()
            } else { list }
        )
    }

    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        job = viewModelScope.launch {
            // combine emits only after both flows have emitted once, then again whenever either of
            // them emits.
            viewDataProvider.observeViewDataOf(
                type = ContentMediaViewData::class.java,
                nodeId = data.id,
                resultSets = null
            ).combine(
                appStateRepository.flow { it }
            ) { viewData: ContentMediaViewData?, appState: AppState ->
                getUI(
                    viewData = viewData,
                    screenLogicalSize = appState.screenLogicalSize,
                    isPremiumUser = appState.isAtLeastSubscribedTo(Subscription.Premium),
                    isPremiumUpsellDisabled = featureFlagsRepository.config.firstOrNull()?.isPremiumUpsellDisabled ?: false
                )
            }.collect { uiState = it }
        }
    }

    data class UI(
        val isPremiumUser: Boolean = false,
        val contentMediaList: ImmutableList<PickedForYouModel> = persistentListOf()
    )

    override fun onCleanup() {
        /**
         * Stops the view-data and app-state collection so that uiState is no longer updated.
         */
        job.cancel()
    }

    companion object {
        private const val TAG = "ArticleCarouselViewModel"
    }
}
