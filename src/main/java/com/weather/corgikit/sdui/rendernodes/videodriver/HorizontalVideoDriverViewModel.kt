/*
 * Turns a video driver block's data into a UI state stream. Each data change resets the state to
 * Loading and starts an observation that merges three view-data sources with app state, takes the
 * first non-empty video list, and passes it to the transformer along with the user's premium flag.
 * The result is published as Success or Empty. The validity flag is derived from that state, and a
 * Composable accessor returns the instance through sduiViewModel.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.Subscription
import com.weather.corgikit.context.isAtLeastSubscribedTo
import com.weather.corgikit.sdui.designlib.videodriver.VideoDriverCardData
import com.weather.corgikit.sdui.viewdata.ContentMediaViewData
import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.SmartContentViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for the horizontal video driver. Observes smart content, personalized assets and
 * content media view data together with the app state and turns them into a [UiState].
 */
class HorizontalVideoDriverViewModel(
    data: HorizontalVideoDriverData,
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val transformer: VideoDriverDataTransformer,
) : SduiViewModel<HorizontalVideoDriverData>(data) {

    /**
     * Loading lasts until the first combined emission. Empty covers missing videos, an empty card
     * list and any error in the stream.
     */
    sealed class UiState {
        data class Success(
            val title: String?,
            val cards: ImmutableList<VideoDriverCardData>,
            val videoPageKey: String,
            val articlePageKey: String,
        ) : UiState()

        data object Loading : UiState()
        data object Empty : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * Validity starts as true, so the block is not treated as invalid while it loads, and it turns
     * false only on Empty. WhileSubscribed(5_000) keeps this mapping running for five seconds
     * after the last collector leaves.
     */
    private val _isValid = _uiState
        .map { it !is UiState.Empty }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    override val isValid: StateFlow<Boolean> get() = _isValid

    /**
     * Holds the running observation, and each onDataChanged call assigns a new one.
     */
    private var observationJob by cancelingJob()

    override fun onDataChanged(data: HorizontalVideoDriverData) {
        this.data = data
        // Resetting to Loading means the cards from the previous data are not shown while the new
        // sources load, and validity reads true again.
        _uiState.value = UiState.Loading

        observationJob = viewDataProvider.observeViewDataOf<
            SmartContentViewData,
            PersonalizedAssetsViewData,
            ContentMediaViewData,
            >(data.id)
            .combine(
                appStateRepository.flow { this }, // also emit when app state changes, so premium access is recomputed
            ) { (smart, personalized, contentMedia), state ->
                // First non-empty source wins: smart content, then personalized assets, then content media
                val videos = smart?.response?.takeIf { it.isNotEmpty() }
                    ?: personalized?.response?.takeIf { it.isNotEmpty() }
                    ?: contentMedia?.response
                // This is recomputed on every app-state emission, so a subscription change
                // rebuilds the cards without any new view data.
                val isPremium = state.isAtLeastSubscribedTo(Subscription.Premium)
                when {
                    // Suppose smart content returns an empty list, personalized assets return null
                    // and content media has three items. Then videos is those three items. If all
                    // three sources are null or empty, the result is Empty.
                    videos.isNullOrEmpty() -> UiState.Empty
                    else -> {
                        transformer
                            .transform(videos, isPremium)
                            .let { cards ->
                                if (cards.isEmpty()) {
                                    // A transform that yields no cards is treated the same as
                                    // having no videos.
                                    UiState.Empty
                                } else {
                                    UiState.Success(
                                        title = data.title,
                                        cards = cards,
                                        videoPageKey = data.videoPageKey,
                                        articlePageKey = data.articlePageKey,
                                    )
                                }
                            }
                    }
                }
            }.onEach { newState ->
                _uiState.value = newState
            }.catch {
                // catch completes the flow, so after an error the state stays Empty until the next
                // onDataChanged call starts a new observation.
                _uiState.value = UiState.Empty
            }.launchIn(viewModelScope)
    }

    /**
     * Nothing extra is released here, because the observation runs in viewModelScope.
     */
    override fun onCleanup() = Unit

    companion object {
        @Composable
        operator fun get(
            data: HorizontalVideoDriverData,
        ): HorizontalVideoDriverViewModel {
            // Lets composables obtain the instance as HorizontalVideoDriverViewModel[data].
            return sduiViewModel(data)
        }
    }
}
