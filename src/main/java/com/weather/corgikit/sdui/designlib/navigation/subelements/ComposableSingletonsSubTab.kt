/*
 * Wraps each of four SubTab variants in its own PreviewGroup inside one full-width Row, so the sub
 * tab states can be compared in a single preview.
 */
package com.weather.corgikit.sdui.designlib.navigation.subelements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.utils.PreviewGroup
import com.weather.resources.appColors

// Shows selected and unselected sub tabs, with default and custom colors, side by side.
@Composable
private fun previewSubTabRow() {
    // The pure white background and SpaceEvenly arrangement place the four tabs against one shared
    // backdrop with equal gaps between them, centred vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = appColors.pureWhite),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first two tabs leave out subTabColor, so they show SubTab's default coloring in the
        // selected and unselected states.
        PreviewGroup {
            SubTab(
                modifier = Modifier,
                text = "Selected",
                isSelected = true
            )
        }
        PreviewGroup {
            SubTab(
                modifier = Modifier,
                text = "Unselected",
                isSelected = false
            )
        }
        // These last two pass subTabColor, jungle for the selected tab and plains for the
        // unselected one, to show custom colors in both states.
        PreviewGroup {
            SubTab(
                modifier = Modifier,
                text = "Selected",
                isSelected = true,
                subTabColor = appColors.jungle
            )
        }
        PreviewGroup {
            SubTab(
                modifier = Modifier,
                text = "Unselected",
                isSelected = false,
                subTabColor = appColors.plains
            )
        }
    }
}
