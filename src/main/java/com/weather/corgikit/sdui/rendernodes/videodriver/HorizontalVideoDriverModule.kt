/*
 * Renders a server-driven horizontal carousel of video and article cards and routes taps on them.
 * The composable packs its parameters into HorizontalVideoDriverData, gets a
 * HorizontalVideoDriverViewModel from sduiViewModel with that data, and draws only while the
 * observed state is Success. Loading and Empty draw nothing. A Success state logs a module-viewed
 * event, and each card tap logs a click event and then opens the premium upsell for locked cards,
 * or the video or article page. A private preview shows the carousel with fixed sample cards.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.videodriver.Badge
import com.weather.corgikit.sdui.designlib.videodriver.HorizontalVideoDriverCarousel
import com.weather.corgikit.sdui.designlib.videodriver.TagState
import com.weather.corgikit.sdui.designlib.videodriver.VideoDriverCardData
import com.weather.corgikit.sdui.rendernodes.videodriver.HorizontalVideoDriverViewModel.UiState
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get

private const val TAG = "HorizontalVideoDriverModule"

/**
 * The page-key parameters are not used directly for navigation; the click handler reads the page
 * keys from the Success state instead.
 */
@Composable
public fun HorizontalVideoDriverModule(
    _id: String,
    videoPageKey: String,
    articlePageKey: String,
    modifier: Modifier = Modifier,
    videoListId: String? = null,
    title: String? = null,
    navigation: Navigation = LocalNavigation.current,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    repo: StaticAssetsActionsRepo = get(),
) {
    // This runs on every recomposition, not only the first composition, so it can log many times
    // for one module.
    logger.d(TAG, LoggingMetaTags.module) { "composition of HorizontalVideoDriverModule with _id=$_id" }

    val inputData =
        HorizontalVideoDriverData(
            id = _id,
            videoListIdOverride = videoListId,
            title = title,
            videoPageKey = videoPageKey,
            articlePageKey = articlePageKey,
        )

    // The view model receives the raw videoListId as an override. Null leaves the list choice to
    // the view model.
    val viewModel = sduiViewModel<HorizontalVideoDriverViewModel>(inputData)

    // collectAsState is called without an initial value, so uiState must be a StateFlow. Each new
    // state value recomposes this function.
    val uiState by viewModel.uiState.collectAsState()

    // Only Success draws any UI. While loading or empty, the module takes no space at all.
    when (val state = uiState) {
        is UiState.Loading -> {
            // Do nothing while loading
        }

        is UiState.Empty -> {
            // Do nothing - hide module when there's no content
        }

        is UiState.Success -> {
            // Log module viewed once content is available
            LaunchedEffect(uiState) {
                // The effect is keyed on the state, so a new Success value logs again. Leaving
                // Success and later returning to it also logs again, because the effect leaves
                // composition.
                analyticsLogger.logModuleViewedEvent(_id)
            }

            HorizontalVideoDriverCarousel(
                cards = state.cards,
                modifier = modifier,
                sectionTitle = state.title,
                onCardClick = { card ->
                    val contentType = card.mediaType.key.lowercase()
                    val cardLabel = "card $contentType"

                    analyticsLogger.logClickEvent(
                        _id,
                        cardLabel,
                        lockedContent = card.tagState == TagState.LOCKED,
                    )

                    if (card.tagState == TagState.LOCKED) {
                        // Locked content - show premium upsell
                        repo.actions.value.navigateToPremiumUpsell.invoke()
                    } else {
                        // Normal navigation based on media type
                        when (card.mediaType) {
                            // Media types other than VIDEO and ARTICLE fall through to the empty
                            // else branch. Their tap is still logged as a click but goes nowhere.
                            ContentType.VIDEO -> {
                                navigation.navigateTo(
                                    pageKey = PageKey(state.videoPageKey),
                                    navigationParam =
                                        buildMap {
                                            put(DynamicContextParam.VideoId, card.id)
                                            // The list id comes from the composable's own
                                            // parameter, not from the state. With videoListId =
                                            // null, the map holds only VideoId, for example
                                            // {VideoId: "1"}.
                                            videoListId?.let { put(DynamicContextParam.VideoListId, it) }
                                        },
                                )
                            }
                            // Articles carry only their id. No list id is passed, even when
                            // videoListId is set.
                            ContentType.ARTICLE -> {
                                navigation.navigateTo(
                                    pageKey = PageKey(state.articlePageKey),
                                    navigationParam =
                                        buildMap {
                                            put(DynamicContextParam.ArticleId, card.id)
                                        },
                                )
                            }
                            else -> {}
                        }
                    }

                    logger.d(TAG, LoggingMetaTags.module) {
                        "Card clicked: id=${card.id}, mediaType=${card.mediaType}, locked=${card.tagState == TagState.LOCKED}"
                    }
                },
            )
        }
    }
}

/**
 * The preview uses literal data and calls the carousel directly, so no view model, analytics or
 * navigation run.
 */
@ScreenClasses
@Composable
private fun HorizontalVideoDriverModulePreview() {
    // The cards cover both tag states: two use TagState.NONE with SmartLabel badges, and the third
    // uses the Premium badge with TagState.LOCKED.
    val sampleCards =
        persistentListOf(
            VideoDriverCardData(
                "1",
                "Tropical Storm Chantal Inches Closer To Carolinas",
                null,
                ContentType.VIDEO,
                Badge.SmartLabel("live stream", "Whale3", "PureWhite"),
                TagState.NONE,
            ),
            VideoDriverCardData(
                "2",
                "Breaking: Severe Weather Alert for Multiple Counties",
                null,
                ContentType.VIDEO,
                Badge.SmartLabel("breaking", "Volcano", "PureWhite"),
                TagState.NONE,
            ),
            VideoDriverCardData(
                "3",
                "Extended Forecast: What to Expect This Week",
                null,
                ContentType.VIDEO,
                Badge.Premium,
                TagState.LOCKED,
            ),
        )
    PreviewDependencyProvider {
        // No onCardClick is passed here, so taps in the preview trigger none of the module's click
        // handling.
        HorizontalVideoDriverCarousel(
            cards = sampleCards,
            modifier = Modifier.padding(vertical = 16.dp),
            sectionTitle = "Top Headlines",
        )
    }
}
