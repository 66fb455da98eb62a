/*
 * Renders a titled card gallery whose cards come from a CardStackViewModel bound to this module's
 * id, with two icon buttons that switch the gallery between stack and grid layouts. The view
 * model's uiState supplies the media list, the user's premium status and the current layout. Each
 * card lambda gets a click modifier that logs a click event and then navigates to an article or
 * video page. Swipe and view callbacks from the gallery pass an index, which is looked up in the
 * view model's current list to build the analytics events.
 */
package com.weather.corgikit.sdui.rendernodes.cardstack

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AssetViewedEvent
import com.weather.corgikit.analytics.util.logAssetViewedEvent
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logExpandEvent
import com.weather.corgikit.analytics.util.logSwipeEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.carousels.elements.CardStackGridViewCard
import com.weather.corgikit.sdui.designlib.carousels.elements.CardStackTopCard
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import unnamed.CardStackViewModel

private const val TAG = "CardStackModule"

/**
 * The page keys name the destinations for article and video cards; when videoListIdOverride is
 * non-null it is forwarded to the video page as an extra navigation parameter.
 */
@Composable
fun CardStackModule(
    _id: String,
    title: String,
    videoPageKey: String,
    articlePageKey: String,
    modifier: Modifier,
    videoListIdOverride: String?,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    navigation: Navigation = LocalNavigation.current,
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of CardStackModule with id=$_id" }

    // Keyed on _id, so a new GenericIdData, and with it the view model lookup input, is created
    // only when the id changes, not on every recomposition.
    val data = remember(key1 = _id) {
        GenericIdData(id = _id)
    }
    val viewModel = sduiViewModel<CardStackViewModel>(data)

    val uiState = viewModel.uiState
    val contentMediaList = uiState.contentMediaList
    val premiumUser = uiState.isPremiumUser
    val cardGalleryType = uiState.cardGalleryType
    logger.d(TAG, LoggingMetaTags.module) { "card stack subType=$cardGalleryType" }
    // Rebuilt on each composition: one composable lambda per media item, where the gallery
    // supplies the backdrop modifier and the click handling is layered on top of it.
    val rememberedCards =
        contentMediaList.mapIndexed { i: Int, item: PickedForYouModel ->
            @Composable
            { backdropModifier: Modifier ->
                val headerLayoutModifier = backdropModifier.withCardClickModifier(
                    analyticsLogger,
                    _id,
                    navigation,
                    articlePageKey,
                    premiumUser,
                    videoPageKey,
                    videoListIdOverride,
                    item
                )
                // The first card is always shown as the top card, even in grid mode
                if (cardGalleryType == CardGalleryType.Grid && i != 0) {
                    // In grid mode every item after index 0 uses the compact grid card; for three
                    // items that gives one top card followed by two grid cards.
                    CardStackGridViewCard(
                        modifier = headerLayoutModifier,
                        model = item
                    )
                } else {
                    CardStackTopCard(
                        modifier = headerLayoutModifier,
                        model = item
                    )
                }
            }
        }
    Column(
        modifier = Modifier.testTagId("CardStackModule"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LocalizedText(
                modifier = Modifier.testTagId("CardStackModule.title"),
                text = title,
                style = AppTheme.typography.sectionHeader,
                color = appColors.panther_0d7,
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon of the active layout uses its selected drawable and the other its
                // unselected one, so the pair always shows which layout is current.
                val stackResId = if (cardGalleryType == CardGalleryType.Stack) {
                    "card_stack_stack_icon_selected"
                } else {
                    "card_stack_stack_icon_unselected"
                }
                val gridResId = if (cardGalleryType == CardGalleryType.Grid) {
                    "card_stack_grid_icon_selected"
                } else {
                    "card_stack_grid_icon_unselected"
                }
                Image(
                    modifier = Modifier
                        .testTagId("CardStackModule.stack_button_image")
                        .clickable {
                            onStackButtonClicked(logger = logger, viewModel = viewModel)
                        },
                    painter = painterResource(
                        LocalResourceProvider.current.drawable(stackResId)
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(appColors.panther_0d7)
                )
                Image(
                    modifier = Modifier
                        .testTagId("CardStackModule.grid_button_image")
                        .clickable {
                            // cardGalleryType is the value read during this composition, which
                            // lets the handler tell whether the tap is a change from Stack.
                            onGridButtonClicked(
                                logger = logger,
                                analyticsLogger = analyticsLogger,
                                cardGalleryType = cardGalleryType,
                                id = _id,
                                viewModel = viewModel
                            )
                        },
                    painter = painterResource(
                        LocalResourceProvider.current.drawable(gridResId)
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(appColors.panther_0d7)
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The index-based callbacks read uiState at call time, so they depend on the gallery's
        // indexes matching the current contentMediaList.
        CardGallery(
            modifier = Modifier.fillMaxWidth(),
            type = cardGalleryType,
            onSwipe = { index -> analyticsLogger.logSwipeEvent(_id, index, viewModel) },
            onView = { index -> analyticsLogger.logAssetViewed(_id, index, viewModel) },
            cards = rememberedCards,
            logger = logger
        )
    }
}

// Functions to handle button clicks
private fun onStackButtonClicked(logger: Logger, viewModel: CardStackViewModel) {
    logger.d(TAG, LoggingMetaTags.module) { "stack button clicked" }
    // The view model holds the layout state; the new value reaches this module through uiState on
    // the next recomposition.
    viewModel.updateCardGalleryType(CardGalleryType.Stack)
}
private fun onGridButtonClicked(
    logger: Logger,
    analyticsLogger: AnalyticsLogger,
    cardGalleryType: CardGalleryType,
    id: String,
    viewModel: CardStackViewModel
) {
    logger.d(TAG, LoggingMetaTags.module) { "grid button clicked" }
    // The expand event is logged only on a Stack-to-Grid change; tapping Grid while already in
    // Grid logs nothing but still sets Grid again.
    if (cardGalleryType == CardGalleryType.Stack) {
        analyticsLogger.logExpandEvent(sduiId = id)
    }
    viewModel.updateCardGalleryType(CardGalleryType.Grid)
}
private fun AnalyticsLogger.logAssetViewed(
    id: String,
    index: Int,
    viewModel: CardStackViewModel
) {
    // The index must be within the current list, or this lookup throws.
    val model = viewModel.uiState.contentMediaList[index]
    // The asset type is derived from the content type's key string, and the headline and id of the
    // same item complete the event.
    val assetType = AssetViewedEvent.AssetMediaType.fromString(model.type.key)

    this.logAssetViewedEvent(
        title = model.headline,
        sduiId = id,
        assetType = assetType,
        assetId = model.id
    )
}
private fun AnalyticsLogger.logSwipeEvent(
    id: String,
    index: Int,
    viewModel: CardStackViewModel
) {
    // The swipe event carries the premium flag of the card at the reported index, read from the
    // current list.
    this.logSwipeEvent(
        sduiId = id,
        isPremium = viewModel.uiState.contentMediaList[index].isPremium
    )
}

// Helper function to handle card click logic
private fun Modifier.withCardClickModifier(
    analyticsLogger: AnalyticsLogger,
    id: String,
    navigation: Navigation,
    articlePageKey: String,
    premiumUser: Boolean,
    videoPageKey: String,
    videoListIdOverride: String?,
    model: PickedForYouModel
): Modifier {
    // Every tap logs the click event first, whatever the content type and whether or not
    // navigation follows.
    return this.clickable {
        analyticsLogger.logClickEvent(
            id,
            isPremium = model.isPremium
        )
        when (model.type) {
            // Articles open the page named by articlePageKey, with the item id passed as the
            // article id.
            ContentType.ARTICLE ->
                navigation.navigateTo(
                    pageKey = PageKey(value = articlePageKey),
                    params = mapOf(
                        DynamicContextParam.ArticleId to model.id
                    )
                )
            ContentType.VIDEO -> {
                // A video opens only if the user is premium or the video is not; a non-premium
                // user tapping a premium video gets the logged click but no navigation.
                if (premiumUser || !model.isPremium) {
                    navigation.navigateTo(
                        pageKey = PageKey(videoPageKey),
                        params = listOfNotNull(
                            DynamicContextParam.VideoId to model.id,
                            videoListIdOverride?.let { LocalNavigationParam.VideoListIdOverride to it }
                        ).toMap()
                    )
                }
            }
            else -> Unit
        }
    }
}
