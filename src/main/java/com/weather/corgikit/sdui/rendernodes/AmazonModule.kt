/*
 * Renders a server-driven promo tile that shows either a marketing content card image or a
 * bordered row with a title, a subtitle, an optional premium badge and a side image. AmazonModule
 * asks rememberMoEngageCardState for a card only when a content card tag is set, and the card's
 * image URL then overrides the supplied one. A single remembered click lambda first reports the
 * card click to the view model and then calls onTap. onTap logs analytics and runs the
 * dependency-bound actions. DisplayImage chooses between a full URL, a static-asset path and a
 * bundled drawable, and PremiumButton draws the badge.
 */
package com.weather.corgikit.sdui.rendernodes

import android.webkit.URLUtil
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.marketing.model.ContentCard
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.rememberStaticAssetsUrl
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.contentcard.ContentCardsUiState
import com.weather.corgikit.sdui.rendernodes.contentcard.ContentCardsViewModel
import com.weather.corgikit.sdui.rendernodes.contentcard.ContentCardsViewModelData
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

/**
 * Log tag shared by every logger call in this file.
 */
private const val TAG = "AmazonModule"

/**
 * The layout depends only on contentCardTag. A non-blank tag shows just the clickable card image
 * and ignores title, subTitle, premiumText and drawableName; otherwise the bordered row is drawn.
 * headerText, when non-null, sits above either layout. Logger, analytics and resources default to
 * Koin injection, so callers such as the preview can rely on a dependency provider.
 */
@Composable
fun AmazonModule(
    _id: String,
    modifier: Modifier,
    title: String,
    subTitle: String,
    drawableName: String?,
    imageUrl: String?,
    contentDescription: String?,
    colorKey: String?,
    headerText: String?,
    contentCardTag: String?,
    premiumText: String?,
    onTapActions: ImmutableList<Action>?,
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject(),
    resources: ResourceProvider = koinInject()
) {
    // Runs on every recomposition, not just the first composition.
    logger.d(TAG, LoggingMetaTags.module) { "composition of AmazonModule with _id=$_id, contentCardTag=$contentCardTag" }
    
    // Get MoEngage content card data if contentCardTag is provided
    val moEngageCardState = rememberMoEngageCardState(contentCardTag, _id, logger)
    
    // Use MoEngage card image if available, otherwise fallback to provided image
    val finalImageUrl = moEngageCardState.card?.imageUrl ?: imageUrl
    // Loading, Empty and Error states all yield a null card, so the card click is reported only
    // once a card has actually loaded.
    val hasMoEngageCard = moEngageCardState.card != null
    
    // Handle MoEngage card click with analytics - capture dependencies and parameters
    val dependencies = onTapActions?.map { it.withLocalDependencies() }
    // Both layouts share this one lambda, so tapping the card image and tapping the row behave the
    // same. It is rebuilt whenever any key changes, which keeps captured state current.
    val moEngageCardClick: () -> Unit = remember(
        hasMoEngageCard,
        moEngageCardState,
        logger,
        analyticsLogger,
        _id,
        onTapActions,
        dependencies
    ) {
        {
            // Report the MoEngage card click first, then run the module's own tap handling
            if (hasMoEngageCard) {
                moEngageCardState.onCardClicked()
            }
            // Runs even when there is no card. With null onTapActions, only logging and analytics
            // happen.
            onTap(logger = logger, analyticsLogger = analyticsLogger, id = _id, onTapActions = onTapActions, onTapWithDependencies = dependencies)
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header uses the colorKey color with panther as the fallback, and the 16dp gap below
        // it exists only when a header is present.
        headerText?.let { text ->
            LocalizedText(
                text = text,
                color = resources.color(colorKey, getAppColors().panther),
                style = AppTheme.typography.bodyLBold,
                modifier = Modifier.testTagId("AmazonModule.moduleTitle").padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        
        // Show the MoEngage card image when a content card tag is set, otherwise the original layout
        if (!contentCardTag.isNullOrBlank()) {
            // The caller's modifier goes on the outer Box in both branches. FillWidth with
            // wrapContentHeight keeps the image's aspect ratio. While the card loads,
            // finalImageUrl falls back to imageUrl.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                    AsyncImage(
                        model = finalImageUrl,
                        contentDescription = null, // TODO: Add accessibility description for MoEngage card
                        contentScale = ContentScale.FillWidth,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(16.dp))
                            .testTagId("AmazonModule.moEngageImage")
                            .clickable { moEngageCardClick() }
                    )
                }
        } else {
            // Original layout without MoEngage
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
            // The border is drawn at the row's outer edge, and the padding that follows insets the
            // text and image inside it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(
                        1.dp,
                        color = getAppColors().borderDefault,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 14.dp)
                    .testTagId("AmazonModule")
                    .clickable { moEngageCardClick() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) gives the text column whatever width the image leaves, so long titles
                // wrap instead of pushing the image out.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The badge and its 6dp gap above appear only when premiumText is non-null.
                    premiumText?.let {
                        Spacer(modifier = Modifier.height(6.dp))
                        PremiumButton(premiumText)
                    }

                    LocalizedText(
                        text = title,
                        style = AppTheme.typography.bodyLBold,
                        color = resources.color(colorKey, getAppColors().panther),
                        modifier = Modifier.testTagId("AmazonModule.title")
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    LocalizedText(
                        text = subTitle,
                        style = AppTheme.typography.bodyMRegular.copy(
                            lineHeight = 20.sp
                        ),
                        color = resources.color(colorKey, getAppColors().panther),
                        modifier = Modifier.testTagId("AmazonModule.subTitle")
                    )

                }

                // The image has its own clickable that calls the same lambda. The inner clickable
                // takes the tap, so the lambda runs once whether the image or the rest of the row
                // is tapped; an image tap also logs an extra line.
                DisplayImage(finalImageUrl, drawableName, moEngageCardClick, logger = logger, resourceProvider = resources)
                }
            }
        }
    }
}

/**
 * For a blank tag, returns an empty state with a no-op click and never creates a view model.
 * Otherwise it obtains ContentCardsViewModel through sduiViewModel, collects its uiState and turns
 * only Success into a card.
 */
@Composable
private fun rememberMoEngageCardState(
    contentCardTag: String?,
    id: String,
    logger: Logger
): MoEngageCardState {
    if (contentCardTag.isNullOrBlank()) {
        // The remembered no-op keeps the same instance across recompositions, so the caller's
        // remember keys stay stable.
        return MoEngageCardState(null, remember { {} })
    }
    val data = ContentCardsViewModelData(id = id, contentCardTag = contentCardTag)
    val viewModel = sduiViewModel<ContentCardsViewModel>(data)
    // Collection is lifecycle-aware: it pauses while the lifecycle is below STARTED and resumes
    // afterwards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val card: ContentCard? = when (val state = uiState) {
        is ContentCardsUiState.Success -> {
            // Keyed by card id, so onCardShown fires once per distinct card while it stays in
            // composition, not on every recomposition. A new card id cancels the old effect and
            // launches a new one.
            LaunchedEffect(state.card.id) {
                viewModel.onCardShown(state.card)
            }
            // Logs on every recomposition in the Success state.
            logger.d(TAG, LoggingMetaTags.module) { "MoEngage card loaded: imageUrl=${state.card.imageUrl}" }
            state.card
        }
        is ContentCardsUiState.Loading -> {
            logger.d(TAG, LoggingMetaTags.module) { "MoEngage card loading for contentCardTag=$contentCardTag" }
            null
        }
        is ContentCardsUiState.Empty -> {
            logger.d(TAG, LoggingMetaTags.module) { "No MoEngage card found for contentCardTag=$contentCardTag" }
            null
        }
        is ContentCardsUiState.Error -> {
            // Errors are logged at error level but render like Empty: the caller falls back to the
            // supplied imageUrl.
            logger.e(TAG, LoggingMetaTags.module) { "MoEngage card error for contentCardTag=$contentCardTag: ${state.message}" }
            null
        }
    }
    // The null check makes the click a no-op while no card has loaded.
    val onCardClicked: () -> Unit = remember(card, viewModel) {
        {
            if (card != null) {
                viewModel.onCardClicked(card)
            }
        }
    }
    return MoEngageCardState(card, onCardClicked)
}

/**
 * Sets the upsell placement context value before logging the click event with the fixed "cta" type
 * and "today banner" placement. onTapWithDependencies is derived from onTapActions, so both are
 * null or both are non-null. When present, each action is invoked in list order.
 */
private fun onTap(
    logger: Logger,
    analyticsLogger: AnalyticsLogger,
    id: String,
    onTapActions: ImmutableList<Action>?,
    onTapWithDependencies: List<Action>?
) {
    logger.d(TAG, LoggingMetaTags.module) { "module clicked" }
    analyticsLogger.setContextValue("sourceUpsellPlacement", "today banner")
    analyticsLogger.logClickEvent(id, "cta", "today banner")
    if (onTapActions != null && onTapWithDependencies != null) {
        onTapWithDependencies.forEach { it() }
    }
}

/**
 * The dependency provider lets the koinInject defaults resolve. A null contentCardTag exercises
 * the bordered row with the badge and a bundled drawable.
 */
@ScreenClasses
@Composable
fun AmazonModulePreview() {
    PreviewDependencyProvider {
        AmazonModule(
            _id = "1234",
            modifier = Modifier,
            title = "Weather 1+ Year",
            subTitle = "Â£1.49/month*",
            drawableName = "amazon_logo",
            imageUrl = null,
            contentDescription = null,
            colorKey = "#FFFF0000", // Red color as hex ARGB
            headerText = "Title",
            contentCardTag = null,
            premiumText = "Premium Only",
            onTapActions = null
        )
    }
}

@Composable
fun DisplayImage(
    url: String?,
    name: String?,
    onClick: (() -> Unit)? = null,
    onClickList: List<() -> Unit>? = null,
    logger: Logger,
    resourceProvider: ResourceProvider,
) {
    // A fixed 100dp height with FillHeight lets the width follow the image's aspect ratio. A tap
    // runs onClick first, then each onClickList entry in order.
    val display = Modifier
        .padding(start = 16.dp, top = 6.dp)
        .height(100.dp)
        .clickable {
            logger.d(TAG, LoggingMetaTags.module) { "more weather icon clicked" }
            onClick?.invoke()
            onClickList?.forEach { it.invoke() }
        }
    // A full http URL is loaded directly. A non-blank string that is not a valid URL, such as
    // images/logo.png, is resolved through rememberStaticAssetsUrl. A null or blank url falls
    // through to the drawable named by name.
    val urlTest = !url.isNullOrBlank() && URLUtil.isValidUrl(url)
    val newUrl = if (!url.isNullOrBlank() && !urlTest) {
        rememberStaticAssetsUrl { url }
    } else null

    if (urlTest) {
        AsyncImage(
            url,
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = display.testTagId("AmazonModule.$name")
        )
    } else if (newUrl != null) {
        AsyncImage(
            model = newUrl,
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = display.testTagId("AmazonModule.$name")
        )
    } else {
        // Fallback when no URL is usable. Unlike the URL branches, this one uses the fixed
        // premium_tile test tag instead of the name.
        val imageId = resourceProvider.drawable(name)
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = display.testTagId("AmazonModule.premium_tile")
        )
    }
}

/**
 * Draws a rounded whale3 badge holding a 16dp lock icon and white caption text.
 */
@Composable
fun PremiumButton(
    text: String
) {

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .background(
                getAppColors().whale3,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {

        Icon(
            painter = painterResource(id = LocalResourceProvider.current.drawable("premium_locked")),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = getAppColors().pureWhite
        )
        Spacer(modifier = Modifier.width(8.dp))
        LocalizedText(
            text,
            style = AppTheme.typography.captionMBold,
            color = getAppColors().pureWhite,
            modifier = Modifier.testTagId("AmazonModule.tag")
        )
    }
    // This spacer is emitted after the Row into the caller's Column, so the 8dp gap under the
    // badge comes from here, not from the caller.
    Spacer(modifier = Modifier.height(8.dp))

}
