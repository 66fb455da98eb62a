/*
 * Lays out a nudge step horizontally. A close control floats over the top-end corner. Below it, a
 * row holds a padded text column and, when the step's content has an image or video block, a media
 * pane on one side of it. The text column stacks the header, markdown, survey, actions and footer,
 * all drawn by the passed NudgeLayoutComponents. MediaContainer wraps the components' media in a
 * full-height box with rounded end corners.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.amplitude.android.engagement.types.ImageBlock
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.VideoBlock

@Composable
fun HorizontalLayout(
    step: NudgeStep,
    components: NudgeLayoutComponents,
    modifier: Modifier = Modifier,
) {
    // The 20dp minimum height keeps the box from collapsing to nothing when every component draws
    // no content.
    Box(
        modifier = modifier.defaultMinSize(minHeight = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Close is declared before the Row, so without the zIndex the Row would be drawn on top of
        // it; 10f lifts it above.
        components.Close(Modifier.align(Alignment.TopEnd).zIndex(10f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Media goes before the text column when positioned "left", after it otherwise.
            var hasMedia: Boolean = false
            // The scan stops at the first image or video block; an empty content list leaves
            // hasMedia false, so the text column alone takes the full row width.
            for (block in step.content) {
                if (block is ImageBlock || block is VideoBlock) {
                    hasMedia = true
                    break
                }
            }
            if (hasMedia && step.formFactor.mediaPosition == "left") {
                // Both the media pane and the text column carry weight 1f, so they split the row
                // evenly; a 360dp row gives each 180dp.
                MediaContainer(components, Modifier.weight(1f))
            }
            Column(
                modifier = Modifier.weight(1f).fillMaxHeight().padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    components.Header()
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    components.Markdown(2)
                }
                components.Survey()
                Row(
                    modifier =
                        Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // SpaceBetween on this row spreads whatever Actions emits across the width,
                    // pushing the first and last items to the edges.
                    components.Actions()
                }
                components.Footer()
            }
            for (block in step.content) {
                if (block is ImageBlock || block is VideoBlock) {
                    hasMedia = true
                    break
                }
            }
            // Any mediaPosition other than "left" puts the media after the text column, so exactly
            // one of the two MediaContainer calls runs when media exists.
            if (hasMedia && step.formFactor.mediaPosition != "left") {
                MediaContainer(components, Modifier.weight(1f))
            }
        }
    }
}

@Composable
fun MediaContainer(
    components: NudgeLayoutComponents,
    modifier: Modifier = Modifier,
) {
    // Only the end-side corners are rounded, at 6dp; the start corners stay square whichever side
    // the pane sits on.
    Box(
        modifier =
            modifier
                .fillMaxHeight()
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 6.dp,
                        bottomEnd = 6.dp,
                        bottomStart = 0.dp,
                    ),
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        components.Media(Modifier.fillMaxHeight())
    }
}
