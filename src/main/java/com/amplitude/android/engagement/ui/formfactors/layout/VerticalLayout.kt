/*
 * Arranges a nudge step's slots from NudgeLayoutComponents in one column, a full-width top band
 * followed by a padded body. If the step's content holds an image or video block, the top band
 * shows the media with the close control laid over its top-right corner; otherwise it shows only
 * the close control. The body then stacks the header, markdown, survey, actions and footer in that
 * order.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.ImageBlock
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.VideoBlock

/**
 * VerticalLayout — Composes components in a top-to-bottom order.
 */
@Composable
public fun VerticalLayout(
    step: NudgeStep,
    components: NudgeLayoutComponents,
    modifier: Modifier = Modifier,
) {
    // Sets a floor of 20 dp on the outer column's height, whatever the slots emit.
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // True if at least one content block is an ImageBlock or VideoBlock; an empty content list
        // gives false and takes the close-only branch.
        val hasMedia = step.content.any { it is ImageBlock || it is VideoBlock }

        if (hasMedia) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Only the top corners are rounded, by 6 dp, so the media meets the body below
                // along a square edge.
                components.Media(
                    modifier = Modifier.clip(
                        RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                    ),
                )
                // Declared after Media and raised with zIndex 10 so the close control draws above
                // the media, pinned to the box's top-right corner.
                components.Close(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .zIndex(10f)
                )
            }
        } else {
            // Without media this box holds only the close control, still right-aligned, so the
            // band's height comes from that control alone.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                components.Close(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                )
            }
        }

        // The 16 dp padding on every side insets the body slots but not the top band, so the media
        // stays edge to edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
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
                components.Markdown(5)
            }

            components.Survey()

            // SpaceBetween puts the first action at the left edge and the last at the right; the 8
            // dp vertical padding separates the actions from the survey above and the footer
            // below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                components.Actions()
            }

            // Footer sits directly in the body column, outside any Row, as its last item.
            components.Footer()
        }
    }
}
