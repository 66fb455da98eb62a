/*
 * Renders one tappable video playlist row: a fixed-size thumbnail beside a column with an optional
 * up-next label, an optional premium lock tag and the title, followed by a 24dp spacer. When the
 * row becomes visible it logs an asset-viewed analytics event, and a tap hands the item back
 * through onClick. A preview composable feeds it a sample video with placeholder fields and a
 * preview analytics logger.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AssetViewedEvent
import com.weather.corgikit.analytics.util.VisibleEvent
import com.weather.corgikit.analytics.util.logAssetViewedEvent
import com.weather.corgikit.analytics.util.onVisibilityChanged
import com.weather.corgikit.di.PreviewAnalyticsLogger
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialThumbnail
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTag
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.testTagId

/**
 * The moduleId parameter is used only for analytics. The isHighlighted flag only hides the
 * thumbnail's play icon. The showUpNext flag only controls the up-next label.
 */
@Composable
fun VideoPlayerPlaylistRow(
    item: VideoListItem.Video,
    showUpNext: Boolean,
    isHighlighted: Boolean,
    moduleId: String,
    analyticsLogger: AnalyticsLogger,
    modifier: Modifier = Modifier,
    onClick: (VideoListItem.Video) -> Unit = {}
) {
    // Modifier order matters here. Because clickable comes before padding, the 16dp horizontal
    // padding is inside the tap target. Width filling and visibility tracking also cover that
    // padded area.
    val rowModifier = modifier
        .fillMaxWidth()
        .onVisibilityChanged {
            // Only a Visible event logs anything. The logger receives the title, module id, the
            // VIDEO media type and the item id, in that order.
            if (it is VisibleEvent.Visible) {
                analyticsLogger.logAssetViewedEvent(
                    item.title,
                    moduleId,
                    AssetViewedEvent.AssetMediaType.VIDEO,
                    item.id
                )
            }
        }
        .clickable {
            // The whole item is passed back, not just its id.
            onClick(item)
        }
        .padding(horizontal = 16.dp)
        .testTagId("videoPlayPlaylistRow")

    // Top alignment keeps the thumbnail at the top edge when the title wraps to several lines. The
    // 24dp gap separates the thumbnail from the text column.
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // The thumbnail is fixed at 113 by 64 dp with 8dp rounded corners.
        EditorialThumbnail(
            imageUrl = item.thumbnailUrl,
            type = ContentType.VIDEO,
            modifier = Modifier
                .width(113.dp)
                .height(64.dp)
                .testTagId("videoThumbnail"),
            hidePlayIcon = isHighlighted,
            shape = RoundedCornerShape(8.dp)
        )
        Column(modifier = Modifier
            .wrapContentHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start) {
            // The label text is a lookup key, so it is passed with translate set to true. The
            // title below is passed without that flag.
            if (showUpNext) {
                LocalizedText(
                    text = "Common:upNext",
                    modifier = Modifier
                        .padding(
                            bottom = 4.dp,
                        )
                        .testTagId("upNextLabel"),
                    style = AppTheme.typography.captionMBold,
                    color = LightColors.pureWhite,
                    maxLines = 1,
                    translate = true
                )
            }
            // Blocked items get a lock icon and the uppercase premium string, with 8dp of space
            // before the title.
            if (item.isBlockedContent) {
                PremiumTag(
                    modifier = Modifier.padding(bottom = 8.dp),
                    iconRes = R.drawable.ic_locked,
                    text = stringResource(id = R.string.premium_tag_uppercase)
                )
            }
            // Long titles are cut at three lines with an ellipsis.
            LocalizedText(
                text = item.title,
                modifier = Modifier.testTagId("videoTitle"),
                style = AppTheme.typography.bodyMRegular,
                color = LightColors.pureWhite,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
    // The spacer sits outside the Row and its modifier, so it is neither clickable nor tracked for
    // visibility. It becomes a separate child of whatever layout calls this function.
    Spacer(Modifier.height(24.dp))
}

@ScreenClasses
@Composable
fun VideoPlayerPlaylistRowPreview(){

    // The pill is built from two empty strings because the preview needs no real pill content.
    val pill = Pill("","")
    // The long title exercises wrapping and ellipsis, and showUpNext is true so the label is
    // shown.
    VideoPlayerPlaylistRow(
        item = VideoListItem.Video(
            "",
            pill,
            false,
            "Facing a dire storm forecast, Florida officials delayed evacuation orders and longer",
            "",
            "",
            null,
        "",
            "",
            "",
            null,
            null,
            "",
            "",
            false,
        false,
            false,
            null,
            "",
            "",
            ),
        showUpNext = true,
        isHighlighted = false,
        moduleId = "preview",
        analyticsLogger = PreviewAnalyticsLogger
    )
}
