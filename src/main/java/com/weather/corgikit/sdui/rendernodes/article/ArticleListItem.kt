/*
 * Draws one editorial list entry as a tappable block. A row holds the headline and attribution in
 * a column on the left and a rounded 16:9 thumbnail on the right. For video entries a play icon
 * sits over the thumbnail. A thin divider closes the block. A preview function renders the item
 * with sample article data.
 */
package com.weather.corgikit.sdui.rendernodes.article

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.newsherogroup.EditorialAttributionRow
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Composable
fun ArticleListItem(
    modifier: Modifier = Modifier,
    editorialListItemData: EditorialListItemData,
    onClick: () -> Unit = {},
) {
    // Clickable is applied after the horizontal padding, so the 16dp side margins are outside the
    // tap target. The divider Spacer inside this column is still part of the tappable area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights 0.6 and 0.4 sum to 1, so the text takes 60% of the row and the image box
            // takes 40%. For example, a 360dp screen minus 32dp of padding leaves 328dp, split
            // into 196.8dp and 131.2dp.
            Column(
                modifier = Modifier
                    .weight(0.6f)
                    .fillMaxHeight()
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The headline is capped at three lines, and any longer text is cut off with an
                // ellipsis.
                LocalizedText(
                    editorialListItemData.headline,
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .testTagId("headline"),
                    style = AppTheme.typography.bodyLRegular,
                    color = appColors.panther,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )

                EditorialAttributionRow(
                    label = editorialListItemData.topic,
                    icon = editorialListItemData.icon ?: ""
                )
            }

            // The 16dp padding on all sides insets the image within its share of the row. In the
            // 131.2dp example, the image is about 99.2dp wide and about 55.8dp tall at 16:9.
            Box(
                modifier = Modifier
                    .weight(0.4f)
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // ContentScale.Crop fills the 16:9 frame and trims whatever does not fit. The clip
                // then rounds the frame's corners by 8dp.
                AsyncImage(
                    model = editorialListItemData.imageUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .aspectRatio(16 / 9f)
                        .clip(RoundedCornerShape(8.dp))
                        .fillMaxWidth()
                        .testTagId("thumbnail"),
                    contentScale = ContentScale.Crop
                )
                // The play icon is added only for VIDEO content and is centred over the thumbnail.
                // Its null content description means it has no label of its own.
                if (editorialListItemData.type == ContentType.VIDEO) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_play),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }

        // This 1dp full-width line sits 8dp below the row, because of the column's spacedBy
        // spacing.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(appColors.panther10))
    }
}

/**
 * The preview uses type ARTICLE and a null videoUrl, so it renders without the play icon.
 */
@ScreenClasses
@Composable
fun ArticleListItemPreview() {
    ArticleListItem(
        editorialListItemData = EditorialListItemData(
            id = "article-1",
            type = com.weather.corgikit.sdui.viewdata.ContentType.ARTICLE,
            headline = "Winter Storm Warning: Major Snowfall Expected Across Northeast",
            url = "https://forecast.example/article-1",
            caption = "Heavy snow and strong winds forecast",
            teaserTitle = "Winter Storm Warning",
            topic = "Winter Weather",
            topicBackgroundColor = "#1E88E5",
            imageUrl = "https://example.com/winter-storm.jpg",
            icon = "snow",
            videoUrl = null
        )
    )
}
