/*
 * Builds the card list for an editorial carousel from server-driven view data, the app's
 * subscription tier, the screen size and a premium-upsell feature flag. A first state is computed
 * at construction from whatever view data is already held for the id, with no screen size and both
 * premium flags off. Each onDataChanged launches a coroutine that combines app state with the
 * observed view data and pushes a rebuilt UI into uiState. That coroutine is stored in job, which
 * onCleanup cancels.
 */
package com.weather.corgikit.sdui.rendernodes.cardstack

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.Subscription
import com.weather.corgikit.context.isAtLeastSubscribedTo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData
import com.weather.corgikit.sdui.viewdata.ContentMediaViewData
import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class EditorialSegmentsCarouselViewModel(
    private val logger: Logger,
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    data: GenericIdData,
): SduiViewModel<GenericIdData>(data) {
    companion object {
        private const val TAG = "EditorialSegmentsCarouselViewModel"
    }

    /**
     * Holds the coroutine launched by onDataChanged so that onCleanup can cancel it.
     */
    private var job: Job by cancelingJob()

    data class UI(
        val isPremiumUser: Boolean,
        val contentMediaList: ImmutableList<NewsNearYouCardData> = persistentListOf()
    )

    /**
     * Both flags start false, so the filter in getUI does not apply and premium cards stay in the
     * list until the first combined emission supplies real values.
     */
    private val _uiState = MutableStateFlow(getUI(null, viewDataProvider.get<ViewData>(data.id), false, false))
    val uiState: StateFlow<UI> = _uiState.asStateFlow()

    private fun getUI(
        screenLogicalSize: AppState.ScreenLogicalSize?,
        viewData: ViewData?,
        isPremiumUser: Boolean,
        isPremiumUpsellDisabled: Boolean
    ): UI {

        logger.d(
            TAG,
            LoggingMetaTags.viewModel,
        ) {
            "update ViewData; id=${data.id}, viewData=$viewData"
        }

        // Only ContentMediaViewData and PersonalizedAssetsViewData carry cards. Null or any other
        // type yields an empty card list.
        val contentMediaViewDataList = when(viewData) {
            is ContentMediaViewData -> viewData.response
            else -> (viewData as? PersonalizedAssetsViewData)?.response
        }

        // The screen size is passed to every card mapping and is null for the initial state.
        var newsNearYouCardDatas = contentMediaViewDataList?.map { contentMediaInstanceData ->
            ContentMediaToNewsNearYouCardMapper.fromContentMedia(contentMediaInstanceData, screenLogicalSize)
        } ?: emptyList()

        // Premium cards are removed only for a non-premium user while upsell is disabled. For
        // example, a free user with the flag on and three cards, one of them premium, gets two
        // cards. A premium user gets all three whatever the flag says.
        if (!isPremiumUser && isPremiumUpsellDisabled) {
            newsNearYouCardDatas = newsNearYouCardDatas.filterNot {
                it.isPremium
            }
        }


        val contentMediaList = newsNearYouCardDatas.toImmutableList()


        return UI(
            isPremiumUser = isPremiumUser,
            contentMediaList = contentMediaList
        )
    }

    override fun onCleanup() {
        job.cancel()
    }

    override fun onDataChanged(data: GenericIdData) {
        // The new data is assigned before launching so that getUI logs the new id.
        this.data = data

        job = viewModelScope.launch {
            // combine emits only after both flows have produced a value, then again whenever
            // either one changes.
            val uiStateFlow = appStateRepository.flow { it }.combine(
                viewDataProvider.observeViewDataOf<PersonalizedAssetsViewData, ContentMediaViewData>(data.id)
            ) { appState, (personalizedViewData, newsNearViewData) ->
                val viewData =
                    personalizedViewData ?: newsNearViewData // Personalized view data, with content media as a backup

                val isPremiumUser = appState.isAtLeastSubscribedTo(Subscription.Premium)
                // The flag is read again on every combined emission from the first config value. A
                // config flow that completes without a value yields false, which keeps premium
                // cards visible.
                val isPremiumUpsellDisabled = featureFlagsRepository.config.firstOrNull()?.isPremiumUpsellDisabled ?: false
                getUI(
                    appState.screenLogicalSize,
                    viewData,
                    isPremiumUser,
                    isPremiumUpsellDisabled
                )
            }

            // collect suspends until the job is cancelled, and each emission replaces the whole UI
            // state.
            uiStateFlow.collect { _uiState.value = it }
        }
    }
}
