/*
 * Renders an editorial 16:9 carousel of articles and videos with a right-aligned ad slot beneath
 * it, and routes card taps to an article page, a video page or a premium upsell. The card list and
 * the user's premium flag come from a view model keyed by the module id. The upsell action comes
 * from a repository flow collected as state. Each tap launches a coroutine in the composition
 * scope that first dismisses open modals when the local flag asks for it, then picks a
 * destination. The ad shows only while the app state reports no subscriptions.
 */
package com.weather.corgikit.sdui.rendernodes.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.actions.getLocalActionDependencyProvider
import com.weather.corgikit.sdui.designlib.carousels.modules.EditorialCarousel16_9
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.dismissAllModals
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalShouldCloseAllModals
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.helios.ui.AdModule
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

private const val TAG = "ArticleCarouselModule"

/**
 * _id keys both the carousel and its view model. adUnitId may be null and is handed to the ad as
 * its slot name unchanged. Logger, analytics, modal and repository default to Koin lookups and
 * navigation to the composition local, and any of them can be passed explicitly.
 */
@Composable
public fun ArticleCarouselModule(
    _id: String,
    title: String,
    adUnitId: String?,
    videoPageKey: String,
    articlePageKey: String,
    videoListIdOverride: String?,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    navigation: Navigation = LocalNavigation.current,
    applicationModal: ApplicationModal = get(),
    repo: StaticAssetsActionsRepo = get(),
) {
    // Runs on every recomposition, so this line repeats for the same _id.
    logger.d(TAG, LoggingMetaTags.module) { "composition of ArticleCarouselModule with _id=$_id" }
    // Delegated with by, so each read returns the current app-state result for whether the user
    // has no subscriptions.
    val hasNoSubscriptions by rememberAppStateValue { !hasSubscriptions() }
    // Collected as state so the ad's foreground lambda sees the latest modal status.
    val appInForeground by LocalModalStatus.current
      .isInForeground
      .collectAsState()
    // Remembered per _id, so a new data object, and with it a different view model key, is built
    // only when _id changes.
    val data: GenericIdData = remember(_id) { GenericIdData(_id) }
    // The view model is keyed by the data built from _id, so recompositions with the same _id
    // reuse it.
    val viewModel: ArticleCarouselViewModel = sduiViewModel<ArticleCarouselViewModel>(data)
    val media: ImmutableList<PickedForYouModel> = viewModel.uiState
      .contentMediaList
    val shouldCloseAllModals: Boolean = LocalShouldCloseAllModals.current
    val scope = rememberCoroutineScope()
    // The actions value used inside a tap is the one captured at the latest composition.
    val actions by repo.actions.collectAsState()
    val localDependencyProvider = getLocalActionDependencyProvider()
    Column {
      EditorialCarousel16_9(
        _id,
        title,
        media,
        logger = analyticsLogger,
      ) { carouselCard: PickedForYouModel ->
          scope.launch {
            // The flag is read at composition, and dismissal finishes before any navigation in the
            // same coroutine.
            if (shouldCloseAllModals) {
              applicationModal.dismissAllModals(logger)
            }

            // Non-premium users tapping premium content are sent to the upsell instead
            when (carouselCard.type) {
              ContentType.ARTICLE -> {
                // Navigation happens when the user is premium or the card is not. For example, a
                // non-premium user with a premium card gets the upsell, while the same user with a
                // free card opens the article with its id.
                if (viewModel.uiState.isPremiumUser || !carouselCard.isPremium) {
                  navigation.navigateTo(PageKey(articlePageKey), mapOf(DynamicContextParam.ArticleId to carouselCard.id))
                } else {
                  actions
                    .navigateToPremiumUpsell
                    .invoke(localDependencyProvider)
                }
              }

              // Same premium gate as articles, applied to the video page.
              ContentType.VIDEO -> {
                if (viewModel.uiState.isPremiumUser || !carouselCard.isPremium) {
                  // The video page gets the tapped video id and, when set, the playlist override,
                  // the same value the ad below receives as playlistId.
                  navigation.navigateTo(PageKey(videoPageKey), if (videoListIdOverride != null) mapOf(DynamicContextParam.VideoId to carouselCard.id, LocalNavigationParam.VideoListIdOverride to videoListIdOverride) else mapOf(DynamicContextParam.VideoId to carouselCard.id))
                } else {
                  actions
                    .navigateToPremiumUpsell
                    .invoke(localDependencyProvider)
                }
              }

              else -> {
              }
            }
          }
        }
      // The full-width box with end alignment pushes the ad to the right edge under the carousel.
      Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        // Visibility and foreground state are passed as lambdas reading delegated state, so the ad
        // reads the current values whenever it invokes them.
        AdModule(
          Modifier
            .padding(top = 16.dp, end = 16.dp)
            .offset(y = 8.dp),
          Alignment.CenterEnd,
          slotName = adUnitId,
          logger = logger,
          shouldShowAd = { hasNoSubscriptions },
          isInForeground = { appInForeground },
        )
      }
    }
}
