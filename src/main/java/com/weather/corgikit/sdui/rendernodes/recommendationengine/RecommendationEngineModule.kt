/*
 * Renders a server-driven recommendation carousel, building a RecommendationEngineData from the
 * arguments and collecting the matching view model's UI state in a lifecycle-aware way. Nothing is
 * drawn until that state is Success. At that point a module-viewed event is logged and the
 * carousel is shown. Clicking a card logs a click event and navigates to the video or article page
 * key carried in the success state, passing the card id as a dynamic context parameter.
 */
package com.weather.corgikit.sdui.rendernodes.recommendationengine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationEngineCarousel
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.view.LocalNavigation
import org.koin.compose.koinInject

@Composable
fun RecommendationEngineModule(
    _id: String,
    title: String?,
    count: Int,
    videoPageKey: String?,
    articlePageKey: String?,
    contentType: String,
    fallbackAssetID: String,
    viewVariant: String?,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    navigation: Navigation = LocalNavigation.current,
    logger: AnalyticsLogger = koinInject(),
) {
    val uiState =
        RecommendationEngineViewModel
            .get(
                RecommendationEngineData(
                    id = _id,
                    title = title,
                    count = count,
                    videoPageKey = videoPageKey,
                    articlePageKey = articlePageKey,
                    contentType = contentType,
                    fallbackAssetID = fallbackAssetID,
                    viewVariant = viewVariant,
                ),
            ).uiState
            .collectAsStateWithLifecycle()
            .value

    // Any state other than Success, such as loading or failure, makes the composable emit nothing
    // and skip the analytics below.
    val s = uiState as? RecommendationEngineViewModel.UiState.Success
    s ?: run {
        // empty states
        return
    }
    // Keyed on Unit, so this runs once each time this point enters composition; because it sits
    // after the early return, the viewed event fires only once a Success state has been reached.
    LaunchedEffect(Unit) {
        // The page context value is set before the viewed event is logged.
        logger.setContextValue("pageId", "you hub")
        logger.logModuleViewedEvent(_id)
    }
    RecommendationEngineCarousel(
        cards = s.cards,
        modifier = modifier,
        headerText = s.title,
        // The subtitle is hidden for the "picked for you" title
        sectionTitle = if (title == PICKED_FOR_YOU_TITLE_KEY) null else subtitle,
        onCardClick = { card ->
            logger.logClickEvent(_id, "card ${card.mediaType.key.lowercase()}")

            when (card.mediaType) {
                // If the success state has no page key for the card's type, the click is still
                // logged but no navigation happens; other content types only log.
                ContentType.VIDEO ->
                    s.videoPageKey?.let {
                        navigation.navigateTo(PageKey(it), mapOf(DynamicContextParam.VideoId to card.id))
                    }

                ContentType.ARTICLE ->
                    s.articlePageKey?.let {
                        navigation.navigateTo(PageKey(it), mapOf(DynamicContextParam.ArticleId to card.id))
                    }

                else -> Unit
            }
        },
    )
}

/**
 * Compared with title to decide whether the subtitle is hidden.
 */
private const val PICKED_FOR_YOU_TITLE_KEY: String = "LandingExperience:pickedForYou"
