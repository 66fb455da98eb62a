package com.weather.corgikit.sdui.rendernodes.editoriallist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalNavigation
import com.weather.helios.ui.AdModule
import com.weather.resources.appColors
import com.weather.resources.localTypography
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

private const val TAG = "EditorialListModule"

/**
 * A titled list of editorial items (articles and videos) from the node's content view data. A tap
 * logs a click, opens the item (videos on [videoPageKey], articles on [articlePageKey]) and then
 * runs [onTapActions]. Premium videos open only for premium users; articles open for everyone.
 * With a [slotName], an ad follows the list for users without a subscription.
 */
@Composable
fun EditorialListModule(
    _id: String,
    modifier: Modifier = Modifier,
    videoPageKey: String,
    articlePageKey: String,
    slotName: String?,
    videoListIdOverride: String?,
    sectionTitle: String?,
    onTapActions: ImmutableList<Action>?,
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of EditorialListModule with _id=$_id" }
    val viewModel = EditorialListViewModel.get(_id)
    val ui = viewModel.uiState.collectAsState().value
    val articles = ui.editorialListData.articles
    if (articles.isEmpty()) return
    val navigation = LocalNavigation.current
    val isInForeground = LocalModalStatus.current.isInForeground.collectAsState()

    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        sectionTitle?.takeIf { it.isNotBlank() }?.let {
            LocalizedText(text = it, style = localTypography.current.bodyLBold, color = appColors.panther)
            Spacer(modifier = Modifier.height(12.dp))
        }
        articles.forEachIndexed { index, item ->
            if (index > 0) HorizontalDivider(color = appColors.panther10)
            EditorialListRow(item) {
                analyticsLogger.logClickEvent(_id, "${item.type.key.lowercase()} ${index + 1}", lockedContent = item.isPremium)
                when (item.type) {
                    ContentType.VIDEO -> if (ui.isPremiumUser || !item.isPremium) {
                        val params = mutableMapOf<NavigationParam, String>(DynamicContextParam.VideoId to item.id)
                        videoListIdOverride?.let { params[LocalNavigationParam.VideoListIdOverride] = it }
                        navigation.navigateTo(PageKey(videoPageKey), params)
                    }

                    ContentType.ARTICLE -> navigation.navigateTo(
                        PageKey(articlePageKey),
                        mapOf(DynamicContextParam.ArticleId to item.id),
                    )

                    else -> Unit
                }
                onTapActions?.forEach { it() }
            }
        }
        if (slotName != null) {
            AdModule(
                modifier = Modifier.padding(top = 16.dp),
                slotName = slotName,
                logger = logger,
                shouldShowAd = { !ui.isPremiumUser },
                isInForeground = { isInForeground.value },
            )
        }
    }
}

@Composable
private fun EditorialListRow(item: EditorialListItemData, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        item.imageUrl?.let {
            AsyncImage(
                model = it,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(width = 96.dp, height = 54.dp).clip(RoundedCornerShape(8.dp)),
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            if (item.iconLabel.isNotBlank()) {
                LocalizedText(text = item.iconLabel, style = localTypography.current.bodySBold, color = appColors.koala50)
            }
            LocalizedText(text = item.headline, style = localTypography.current.bodyMBold, color = appColors.panther, maxLines = 3)
        }
    }
}
