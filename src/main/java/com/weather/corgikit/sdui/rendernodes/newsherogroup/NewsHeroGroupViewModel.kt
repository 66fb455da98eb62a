/*
 * Builds the display state for a news hero group from the first content-media item found for this
 * node, taken from either personalized-assets or content-media view data. The initial state comes
 * from whatever view data is cached, with subscription and the premium-upsell flag assumed false.
 * Each onDataChanged stores the new id and launches a job that combines app state with both view
 * data streams, recomputing uiState on every change. A premium item is dropped for users below
 * Premium when the premium upsell is disabled. onCleanup cancels the collecting job.
 */
package com.weather.corgikit.sdui.rendernodes.newsherogroup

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
import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.startWithNullable
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class NewsHeroGroupViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val logger: Logger,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {

    companion object {
        private const val TAG: String = "NewsHeroGroupViewModel"
    }

    /**
     * Holds the coroutine started in onDataChanged so that onCleanup can cancel it.
     */
    private var job by cancelingJob()

    /**
     * A null contentMediaList means there is no hero item to show, either because data is missing
     * or because a premium item was filtered out.
     */
    data class UI(val isPremiumUser: Boolean, val contentMediaList: PickedForYouModel?)

    /**
     * The screen size defaults to null only for the initial state, which is built before any app
     * state has been read.
     */
    private fun getUI(
        viewData: ViewData?,
        isPremiumUser: Boolean,
        isPremiumUpsellDisabled: Boolean,
        screenLogicalSize: AppState.ScreenLogicalSize? = null,
    ): UI {

        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }
        return UI(
            isPremiumUser,
            mapContentMediaToNewsHeroData(
                viewData,
                screenLogicalSize,
                isPremiumUser,
                isPremiumUpsellDisabled,
            ),
        )
    }

    /**
     * Returns null in three cases: no usable response, fromContentMedia returning null, or a
     * premium item that must be hidden.
     */
    private fun mapContentMediaToNewsHeroData(
        viewData: ViewData?,
        screenLogicalSize: AppState.ScreenLogicalSize?,
        isPremiumUser: Boolean,
        isPremiumUpsellDisabled: Boolean,
    ): PickedForYouModel? {
        // Only ContentMediaViewData and PersonalizedAssetsViewData carry a response here. Null or
        // any other type gives no response.
        val response: List<ContentMediaInstanceData>? =
            when (viewData) {
                is ContentMediaViewData -> {
                    viewData.response
                }

                else -> {
                    (viewData as? PersonalizedAssetsViewData)?.response
                }
            }
        // Covers both a missing response and an empty list, so first() below cannot throw.
        if (response.isNullOrEmpty()) {
            return null
        }
        // Only the first item becomes the hero, and any later items are ignored.
        val contentMedia = response.first()
        val mappedModel =
            PickedForYouModel.fromContentMedia(contentMedia, screenLogicalSize) ?: return null
        // For example, with isPremium true, isPremiumUser false and upsell disabled true, the item
        // is hidden. With upsell disabled false, the same item is still returned, so a non-premium
        // user sees it.
        return if (
            mappedModel.isPremium && !isPremiumUser && isPremiumUpsellDisabled
        ) {
            null
        } else {
            mappedModel
        }
    }

    /**
     * Looks up cached data of any ViewData type. Because subscription is taken as false here, a
     * premium item stays visible until the first combined emission replaces this state.
     */
    var uiState: UI by
        mutableStateOf(
            getUI(
                viewData = viewDataProvider.findViewData(data.id, ViewData::class.java),
                isPremiumUser = false,
                isPremiumUpsellDisabled = false,
            )
        )
        private set

    /**
     * Stores the new id before launching, so the logging in getUI and the lookups below use it.
     */
    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        job =
            viewModelScope.launch {
                // Maps to the whole AppState, so any app state change, not only a subscription or
                // screen size change, triggers a recomputation.
                val appStateFlow: Flow<AppState> =
                    appStateRepository.flow { it }

                // Logs the same kind of message the provider uses for observeViewDataOf, here
                // covering both requested types.
                viewDataProvider.logger.d("ViewDataProvider", LoggingMetaTags.viewData) {
                    "observeViewDataOf types=${PersonalizedAssetsViewData::class.java}, " +
                        "${ContentMediaViewData::class.java} of nodeId=${data.id} of resultSets=null, null"
                }

                val personalizedAssetsViewDataFlow =
                    viewDataProvider
                        .observeViewDataOf(
                            type = PersonalizedAssetsViewData::class.java,
                            nodeId = data.id,
                            resultSets = null,
                        )
                val cachedPersonalizedAssetsAssetsViewData =
                    viewDataProvider.findViewData(data.id, PersonalizedAssetsViewData::class.java)
                // Seeding with the cached value, even when it is null, gives combine a first
                // element from this stream without waiting for fresh data.
                val personalizedAssetsViewDataFlowWithCache =
                    personalizedAssetsViewDataFlow.startWithNullable(
                        cachedPersonalizedAssetsAssetsViewData
                    )

                val contentMediaViewDataFlow =
                    viewDataProvider
                        .observeViewDataOf(
                            type = ContentMediaViewData::class.java,
                            nodeId = data.id,
                            resultSets = null,
                        )
                val cachedContentMediaViewData =
                    viewDataProvider.findViewData(data.id, ContentMediaViewData::class.java)
                // Same seeding as above, for the content-media stream.
                val contentMediaViewDataFlowWithCache =
                    contentMediaViewDataFlow.startWithNullable(
                        cachedContentMediaViewData
                    )

                // Combine the two ViewData flows into a pair
                val viewDataFlow =
                    combine(
                        personalizedAssetsViewDataFlowWithCache,
                        contentMediaViewDataFlowWithCache,
                    ) { personalizedData, contentData ->
                        personalizedData to contentData
                    }
                        .distinctUntilChanged()

                // Personalized data wins whenever it is non-null, and content-media data is the
                // fallback. distinctUntilChanged skips repeated identical pairs. The feature flag
                // is read again on each emission, and a missing config counts as upsell enabled.
                appStateFlow
                    .combine(viewDataFlow) { appState, (personalizedData, contentData) ->
                        getUI(
                            viewData = personalizedData ?: contentData,
                            isPremiumUser = appState.isAtLeastSubscribedTo(Subscription.Premium),
                            isPremiumUpsellDisabled = featureFlagsRepository.config.firstOrNull()?.isPremiumUpsellDisabled ?: false,
                            screenLogicalSize = appState.screenLogicalSize
                        )
                    }
                    .collect { updatedUi -> uiState = updatedUi }
            }
    }

    /**
     * Stops collection so that no further uiState writes happen after cleanup.
     */
    override fun onCleanup() {
        job.cancel()
    }
}
