/*
 * Renders one hero news card on a server-driven screen and sends taps to a video or article page.
 * NewsHeroGroupModule gets a keyed NewsHeroGroupViewModel from Koin and wires its listeners
 * through parceableHandler inside a DisposableEffect. It draws NewsHeroGroup only after the view
 * model's uiState holds a content item. NewsHeroGroup logs an asset-viewed event when the card
 * becomes visible and a click event on tap, then picks the destination from the content type.
 * EditorialAttributionRow is a separate tinted icon-and-label row, and the two previews exercise
 * both entry points.
 */
package com.weather.corgikit.sdui.rendernodes.newsherogroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AssetViewedEvent
import com.weather.corgikit.analytics.util.VisibleEvent
import com.weather.corgikit.analytics.util.logAssetViewedEvent
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.onVisibilityChanged
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialThumbnail
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

private const val TAG = "NewsHeroGroupModule"

@Composable
fun NewsHeroGroupModule(
    _id: String,
    modifier: Modifier,
    videoPageKey: String,
    videoListIdOverride: String?,
    articlePageKey: String,
    isPremium: Boolean?,
    logger: Logger = get(),
) {
    // Logs at debug level on every composition of the module, so a high count of these lines
    // points to frequent recomposition.
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with id=$_id" }

    GenericIdData(_id).also { genericIdData ->
        val logger: Logger = get()
        val staticAssetsRepository = get<StaticAssetsRepository>()
        // The key ties the view model to both the module id and the post index, so the same module
        // on two posts gets two view models. For example, id "abc" at post index 3 gives
        // "abc-NewsHeroGroupViewModel-3-null".
        val key = "${genericIdData.id}-${NewsHeroGroupViewModel::class.simpleName}-${LocalPostIndexId.current}-null"
        // The lambda is remembered per genericIdData, so Koin sees the same parameters definition
        // across recompositions for the same id.
        val parametersDefinition = remember(genericIdData) { { parametersOf(genericIdData) } }

        val viewModel: NewsHeroGroupViewModel =
            koinViewModel<NewsHeroGroupViewModel>(
                key = key,
                parameters = parametersDefinition,
            )

        // Collecting the static asset state makes a change in it recompose this module and restart
        // the effect below.
        val staticAssets by staticAssetsRepository.all.collectAsState()
        val postIndexId = LocalPostIndexId.current

        // The block must return a DisposableEffectResult, so onDispose supplies the cleanup.
        // That cleanup runs before each re-setup when the id, assets or post index change, and
        // again when the module leaves composition.
        DisposableEffect(
            genericIdData,
            staticAssets,
            postIndexId,
        ) {
            viewModel.data = genericIdData
            viewModel.onDataChanged(genericIdData)
            onDispose { viewModel.onCleanup() }
        }

        // A null list means the view model has no content yet, and the module then draws nothing
        // at all.
        val contentMediaList = viewModel.uiState.contentMediaList
        if (contentMediaList != null) {
            NewsHeroGroup(
                _id = _id,
                data = contentMediaList,
                modifier = modifier,
                videoPageKey = videoPageKey,
                videoListIdOverride = videoListIdOverride,
                articlePageKey = articlePageKey,
                isPremiumUser = viewModel.uiState.isPremiumUser,
                isPremiumFlag = isPremium ?: false,
            )
        }
    }
}

@Composable
fun NewsHeroGroup(
    _id: String,
    data: PickedForYouModel,
    videoPageKey: String,
    videoListIdOverride: String?,
    articlePageKey: String,
    isPremiumUser: Boolean,
    isPremiumFlag: Boolean,
    modifier: Modifier = Modifier,
    navigation: Navigation = LocalNavigation.current,
    analyticsLogger: AnalyticsLogger = get(),
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("newsHeroGroupModule")
            .background(AppTheme.colors.background)
            .onVisibilityChanged { visibility ->
                if (visibility is VisibleEvent.Visible) {
                    // Fires each time the visibility callback reports Visible, not once per item.
                    // The media type is parsed from the content type's key.
                    analyticsLogger.logAssetViewedEvent(
                        data.headline,
                        _id,
                        AssetViewedEvent.AssetMediaType.fromString(data.type.key),
                        data.id,
                    )
                }
            },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The click is logged before the type check, so a tap on a locked premium
                    // video is still recorded even though it leads nowhere.
                    analyticsLogger.logClickEvent(_id, "news hero group", lockedContent = data.isPremium)
                    when (data.type) {
                        ContentType.VIDEO -> {
                            // Premium videos only open for premium users
                            if (isPremiumUser || !data.isPremium) {
                                // With isPremiumUser false and data.isPremium true, the check
                                // above fails and the tap has no effect. The map is mutable so the
                                // list override is added only when one was given.
                                val params = mutableMapOf<NavigationParam, String>(DynamicContextParam.VideoId to data.id)
                                if (videoListIdOverride != null) {
                                    params[LocalNavigationParam.VideoListIdOverride] = videoListIdOverride
                                }
                                navigation.navigateTo(PageKey(videoPageKey), params)
                            }
                        }

                        // Articles open whatever the premium status of the user or the item. Types
                        // other than video and article ignore the tap apart from the click event.
                        ContentType.ARTICLE -> navigation.navigateTo(
                            PageKey(articlePageKey),
                            mapOf(DynamicContextParam.ArticleId to data.id),
                        )

                        else -> Unit
                    }
                },
        ) {
            // The thumbnail gets the same 16dp horizontal inset as the text below it and has
            // rounded corners.
            EditorialThumbnail(
                data.backgroundImageUrl,
                data.type,
                Modifier.padding(horizontal = 16.dp),
                shape = RoundedCornerShape(16.dp),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background),
            ) {
                // The gap of 4dp sits between the label and the headline. Only the text column has
                // top padding, which separates it from the thumbnail.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                ) {
                    // Both text lines are capped at three lines with an ellipsis, so a long
                    // headline cannot push the card to an unbounded height.
                    LocalizedText(
                        text = data.iconLabel,
                        modifier = Modifier.testTagId("iconLabel"),
                        style = AppTheme.typography.bodyMBold,
                        color = appColors.koala50,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                    LocalizedText(
                        text = data.headline,
                        modifier = Modifier.testTagId("headline"),
                        style = AppTheme.typography.headingH2,
                        color = appColors.panther,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }
            }
        }
    }
}

/**
 * Draws a 16dp icon beside a label, with each color given by name and passed to the resource
 * provider along with koala50 as the fallback argument.
 */
@Composable
fun EditorialAttributionRow(
    label: String,
    icon: String,
    modifier: Modifier = Modifier,
    labelColor: String? = null,
    iconColor: String? = null,
) {
    // The icon color becomes a tint filter, so the drawable's own colors are replaced by the
    // resolved color.
    val iconColorFilter = ColorFilter.tint(LocalResourceProvider.current.color(iconColor, appColors.koala50))
    val textColor = LocalResourceProvider.current.color(labelColor, appColors.koala50)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon drawable is looked up by name through the resource provider and has no content
        // description, so only the label is read out. The 2dp top padding lines the icon up with
        // the first text line, and the test tag includes the icon name to tell rows apart.
        Image(
            painter = painterResource(LocalResourceProvider.current.drawable(icon)),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 2.dp)
                .size(16.dp)
                .testTagId("iconImage-$icon"),
            colorFilter = iconColorFilter,
        )
        LocalizedText(
            text = label,
            modifier = Modifier.testTagId("iconLabel"),
            style = AppTheme.typography.bodyMBold,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

/**
 * Runs the full module path inside PreviewDependencyProvider, so what it shows depends on the view
 * model that the preview dependencies provide.
 */
@Composable
@ScreenClasses
fun NewsHeroGroupPreview() {
    PreviewDependencyProvider {
        NewsHeroGroupModule(
            _id = "default",
            modifier = Modifier,
            videoPageKey = "videoPager",
            videoListIdOverride = null,
            articlePageKey = "articlePage",
            isPremium = null,
        )
    }
}

/**
 * Feeds NewsHeroGroup a fixed ARTICLE model, so no view model is involved. A tap in this preview
 * would go to the article page key.
 */
@Composable
@ScreenClasses
fun FloatingNewsHeroGroupPreview() {
    PreviewDependencyProvider {
        NewsHeroGroup(
            _id = "default",
            data = PickedForYouModel(
                id = "VP1234",
                headline = "Watch: Jordan Ellery discusses some of the worst possible storms West Virginia could see this year",
                type = ContentType.ARTICLE,
                iconLabel = "What to Know",
                backgroundImageUrl = "",
                backgroundColor = "appColors.frog70",
                textColor = "appColors.pureWhite",
                iconColor = "appColors.pureWhite",
                topicTagColor = "appColors.pureWhite",
                author = "",
                timestamp = TextTemplate(text = ""),
                url = "",
                isPremium = false,
            ),
            modifier = Modifier,
            videoPageKey = "videoPager",
            videoListIdOverride = null,
            articlePageKey = "articlePage",
            isPremiumFlag = false,
            isPremiumUser = false,
        )
    }
}
