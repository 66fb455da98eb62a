/*
 * Renders a titled carousel of editorial article and video cards for one module id, backed by a
 * Koin-provided EditorialSegmentsCarouselViewModel. The composable logs its composition, gets a
 * keyed view model, starts it inside a DisposableEffect and stops it on dispose. It then reads
 * uiState for the premium flag and the card list. Taps go through a remembered callback that logs
 * a click and navigates to the article or video page with the card id.
 */
package com.weather.corgikit.sdui.rendernodes.cardstack

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCarousel
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

private const val TAG = "EditorialSegmentsCarouselModule"

@Composable
fun EditorialSegmentsCarouselModule(
    _id: String,
    title: String,
    videoPageKey: String,
    articlePageKey: String,
    modifier: Modifier,
    videoListId: String?,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    navigation: Navigation = LocalNavigation.current
) {
    // Only build the message when at least one adapter accepts this tag
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of $TAG with id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                // The filter is checked again for each adapter, so adapters that reject this tag
                // are skipped.
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    val genericIdData = GenericIdData(_id)
    val viewModelLogger: Logger = get()
    val staticAssetsRepository: StaticAssetsRepository = get()
    // Each id and post index pair gets its own view model. For example, id "abc" at post index 3
    // gives "abc-EditorialSegmentsCarouselViewModel-3-null".
    val viewModelKey =
        "${genericIdData.id}-${EditorialSegmentsCarouselViewModel::class.simpleName}-${LocalPostIndexId.current}-null"
    // Remembered per genericIdData so the parameters lambda keeps its identity across
    // recompositions.
    val viewModelParameters = remember(genericIdData) { { parametersOf(genericIdData) } }
    val viewModel = koinViewModel<EditorialSegmentsCarouselViewModel>(
        key = viewModelKey,
        parameters = viewModelParameters
    )
    val staticAssets by staticAssetsRepository.all.collectAsState()
    val postIndexId = LocalPostIndexId.current
    // When the id, static assets or post index changes, onCleanup runs and then onDataChanged runs
    // again. So every new staticAssets emission restarts the view model, and onCleanup also runs
    // when this leaves composition.
    DisposableEffect(genericIdData, staticAssets, postIndexId) {
        viewModel.data = genericIdData
        viewModel.onDataChanged(genericIdData)
        onDispose {
            viewModel.onCleanup()
        }
    }

    val uiState by viewModel.uiState.collectAsState()
    val isPremiumUser = uiState.isPremiumUser
    val carouselData = uiState.contentMediaList

    // The keys list every captured value, so a new callback is built when any of them changes. For
    // example, when isPremiumUser flips, videos are not gated by the old state.
    val cardStackCallback = remember(
        analyticsLogger,
        _id,
        navigation,
        articlePageKey,
        isPremiumUser,
        videoPageKey,
        videoListId
    ) {
        { card: NewsNearYouCardData ->
            analyticsLogger.logClickEvent(moduleId = _id, lockedContent = card.isPremium)
            // The click is logged before branching, so taps on other content types are logged but
            // navigate nowhere.
            when (card.contentType) {
                ContentType.ARTICLE -> {
                    navigation.navigateTo(
                        PageKey(articlePageKey),
                        mapOf(DynamicContextParam.ArticleId to card.id)
                    )
                }
                ContentType.VIDEO -> {
                    /***
                     * Should we hard gate & not allow pro-video to be played by free-user
                     * And if not should we restrict video on client with time limit?
                     */
                    if (isPremiumUser || !card.isPremium) {
                        // A free user tapping a premium card gets no navigation: with
                        // isPremiumUser false and card.isPremium true, the condition is false.
                        navigation.navigateTo(
                            PageKey(videoPageKey),
                            listOfNotNull(
                                DynamicContextParam.VideoId to card.id,
                                videoListId?.let { LocalNavigationParam.VideoListIdOverride to it }
                            ).toMap()
                        )
                    }
                }

                else -> {}
            }
        }
    }

    // The carousel calls cardStackCallback with the tapped card.
    NewsNearYouCarousel(
        cards = carouselData,
        moduleId = _id,
        modifier = modifier,
        title = title,
        onCardClick = cardStackCallback,
    )
}
