/*
 * Renders a horizontally scrolling carousel of story thumbnails and opens a full-screen story
 * player in a modal when one is tapped. Stories lays out an optional title and a LazyRow with one
 * StoryItem per entry. Each StoryItem draws its thumbnail, tags and title, and reports taps back
 * with its Story. A tap logs a click event under the module id, then shows a full-screen modal
 * whose FullScreenStory gets the stories from the tapped one onward. A remembered flag in Stories
 * is updated by the player and passed to each newly opened player as its starting mute state.
 */
package com.weather.corgikit.sdui.designlib.premium.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTag
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.stories.FullScreenStory
import com.weather.corgikit.sdui.rendernodes.stories.Story
import com.weather.corgikit.sdui.utils.ScreenCategoryPreview
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.LocalTypography
import com.weather.resources.panther
import com.weather.resources.pureWhite
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

/** Thumbnail card for a single [Story]: image, title and optional "New" / "Local" tags.
 *  [onClick] is called with [data] when the card is tapped. */
@Composable
fun StoryItem(
    data: Story,
    modifier: Modifier = Modifier,
    onClick: (Story) -> Unit = {},
) {
    // The caller's modifier sets the card size. The image fills that box, and the tags and title
    // are drawn on top of it in declaration order.
    Box(
        modifier
            .clickable { onClick(data) },
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scaling fills the rounded box without letterboxing. The clip is applied to the
        // image only, so the 16dp corners come from the image and not from the clickable box.
        AsyncImage(
            data.thumbnailUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop
        )
        // The tags sit in the top padding area, and the title is anchored at the bottom. If a
        // three-line title is tall enough on a short card, the two can overlap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each flag adds its tag on its own, so a story can show neither tag, one tag, or both
            // side by side with 4dp spacing.
            if (data.isNew) {
                PremiumTag(
                    text = "Common:newUpperCase"
                )
            }
            if (data.isLocalIcon) {
                PremiumTag(
                    text = "NewsArticles:localUpperCase"
                )
            }
        }
        // With maxLines 3, long titles are cut off so the text stays near the bottom edge of the
        // card.
        LocalizedText(
            text = data.title,
            style = LocalTypography.current.headingH4,
            color = pureWhite,
            maxLines = 3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.BottomStart)
        )
    }
}

/**
 * Preview with both flags set, so both tags and a wrapped title are visible on a 300dp wide card.
 */
@Composable
@ScreenCategoryPreview
fun StoryItemPreview(){
    StoryItem(
        data = Story(id = "id", title = "What's Next In The Atlantic?", videoUrl = "videourl", thumbnailUrl = "imageUrl", isNew = true, isLocalIcon = true, videoLength = "", expirationDate = null),
        modifier = Modifier.width(300.dp)
    )
}

/** Horizontally-scrolling row of [StoryItem] thumbnails. Handles click → full-screen story modal,
 *  analytics logging, and mute state.
 *
 *  @param moduleId Identifier used in analytics events and the full-screen story modal.
 *  @param title    Section title displayed above the carousel when not blank.
 *  @param stories  Ordered list of stories to display and present in the modal player.
 *  @param onStorySeen Passed to the full-screen story player. */
@Composable
fun Stories(
    moduleId: String,
    title: String,
    stories: ImmutableList<Story>,
    onStorySeen: (Story) -> Unit,
    analyticsLogger: AnalyticsLogger = koinInject()
) {
    // The modal host is read from composition at this point, and the click lambdas below capture
    // it to show and dismiss the player.
    val modal = LocalModal.current
    // Mute state shared by every full-screen story modal opened from this row.
    var isPlayerMuted: Boolean by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A title that is empty or only whitespace is left out entirely, so the 24dp column gap
        // above the row does not appear.
        if (title.isNotBlank()) {
            LocalizedText(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTagId("sectionTitle"),
                style = AppTheme.typography.bodyLBold,
                color = panther,
            )
        }
        // The 16dp start and end padding matches the title's horizontal padding, so the first card
        // lines up with the title text.
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Adds one lazy item per story, with no keys. Each item captures its own index, which
            // is later used to slice the list.
            stories.forEachIndexed { index, story ->
                item {
                    // Every card gets the same fixed 194 by 294dp size. The StoryItem image fills
                    // that area.
                    StoryItem(
                        story,
                        modifier = Modifier
                            .width(194.dp)
                            .height(294.dp),
                        onClick = {
                            analyticsLogger.logClickEvent(moduleId)
                            modal.show(
                                variant = ModalVariant.FullScreen(),
                                backgroundColor = panther,
                            ) {
                                // The slice starts at the tapped story. For example, with five
                                // stories, tapping index 2 passes stories 2, 3 and 4, and tapping
                                // the last story passes a single-item list. startMuted reads the
                                // shared flag when the modal content composes.
                                FullScreenStory(
                                    moduleId = moduleId,
                                    id = story.id,
                                    stories = stories.subList(index, stories.size),
                                    startMuted = isPlayerMuted,
                                    onDismiss = { modal.dismiss() },
                                    onStoryClick = onStorySeen,
                                    onPlayingChanged = { isPlayerMuted = it },
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
