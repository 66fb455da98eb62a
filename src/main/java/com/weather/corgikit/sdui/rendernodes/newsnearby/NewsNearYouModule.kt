/*
 * Renders a server-driven "news near you" carousel. The composable packs its arguments into a
 * NewsNearYouData, gets a view model keyed by it, and draws cards only in the Success state. A
 * card tap logs a click, then navigateToCard asks navigationParamFor for the card's context param,
 * and unknown types stop there. Configured tap actions receive that param in place of default
 * navigation. Otherwise navigation picks the video or article page key carried by the Success
 * state.
 */
package com.weather.corgikit.sdui.rendernodes.newsnearby

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCarousel
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

private const val TAG = "NewsNearYouModule"

@Composable
fun NewsNearYouModule(
    _id: String,
    videoPageKey: String,
    articlePageKey: String,
    modifier: Modifier = Modifier,
    contentId: String? = null,
    postIndex: Int? = null,
    postCount: Int? = null,
    onCardTapAction: ImmutableList<Action>? = null,
    navigation: Navigation = LocalNavigation.current,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    // This runs on every recomposition, not just the first, so it can repeat many times for one
    // module.
    logger.d(TAG, LoggingMetaTags.module) { "composition of NewsNearYouModule with _id=$_id" }
    val data = NewsNearYouData(
        _id,
        contentId,
        videoPageKey,
        articlePageKey,
        postIndex,
        postCount,
    )
    val viewModel = sduiViewModel<NewsNearYouViewModel>(data)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Loading and Empty emit nothing, so the module shows no UI until cards arrive.
    when (val state = uiState) {
        is NewsNearYouViewModel.UiState.Loading,
        is NewsNearYouViewModel.UiState.Empty,
        -> Unit

        is NewsNearYouViewModel.UiState.Success -> {
            // Keyed on state, so the viewed event fires when a Success value first appears and
            // again whenever it changes, not on every recomposition.
            LaunchedEffect(state) {
                analyticsLogger.logModuleViewedEvent(_id)
            }
            NewsNearYouCarousel(
                state.cards,
                _id,
                modifier,
                state.title,
                analyticsLogger,
                { card ->
                    analyticsLogger.logClickEvent(_id, "news near you (today)")
                    navigateToCard(
                        card = card,
                        state = state,
                        onCardTapAction = onCardTapAction,
                        navigation = navigation,
                        logger = logger,
                    )
                },
            )
        }
    }
}

private fun navigateToCard(
    card: NewsNearYouCardData,
    state: NewsNearYouViewModel.UiState.Success,
    onCardTapAction: ImmutableList<Action>?,
    navigation: Navigation,
    logger: Logger,
) {
    // The lookup precedes both branches, so a card with an unsupported content type neither runs
    // custom actions nor navigates; it is only logged.
    val navParam = navigationParamFor(card.contentType) ?: run {
        logger.d(TAG, LoggingMetaTags.module) { "Unknown content type for navigation: ${card.contentType}" }
        return
    }
    if (onCardTapAction != null) {
        // Custom tap actions take precedence over the default navigation.
        val deps = LocalActionDependencyProvider(
            mapOf(
                ActionNavigationParams::class.java to mapOf(navParam to card.id)
                    .toActionNavigationParams(),
            ),
        )
        // Every action gets the same provider, whose navigation params hold one entry such as
        // ArticleId to the card id, and the actions run in list order. An empty list does nothing
        // and still skips default navigation.
        onCardTapAction.forEach { it.invoke(deps) }
        return
    }
    // Default: navigate directly to the target detail page using the page key.
    val pageKey = if (card.contentType == ContentType.VIDEO) {
        // LIVEBLOG cards reach the else branch only because navigationParamFor accepted them.
        state.videoPageKey
    } else {
        // ARTICLE + LIVEBLOG both route to articlePageKey
        state.articlePageKey
    }
    // The card id goes under the same param the actions would get; a video card with id "v1" opens
    // PageKey(videoPageKey) with VideoId mapped to "v1".
    navigation.navigateTo(
        PageKey(pageKey),
        mapOf(navParam to card.id),
    )
}

/**
 * Maps a [ContentType] to the dynamic-context param used to identify it when
 * navigating to the detail page. Returns null for content types we don't know
 * how to navigate — caller logs and bails.
 */
private fun navigationParamFor(contentType: ContentType): DynamicContextParam? = when (contentType) {
    ContentType.VIDEO -> DynamicContextParam.VideoId
    // Liveblogs share ArticleId, consistent with their routing to articlePageKey.
    ContentType.ARTICLE, ContentType.LIVEBLOG -> DynamicContextParam.ArticleId
    else -> null
}
