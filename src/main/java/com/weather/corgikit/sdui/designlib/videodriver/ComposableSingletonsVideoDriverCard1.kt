/*
 * Holds one composable lambda that shows two full-width VideoDriverCard instances, stacked 16dp
 * apart in a padded, start-aligned column. The first is a video card with a smart label badge and
 * the second is an article card with no badge. Both cards have very long titles, so together they
 * show long-title layout for each pairing of content type and badge.
 */
package com.weather.corgikit.sdui.designlib.videodriver

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.viewdata.ContentType

internal object ComposableSingletonsVideoDriverCard1 {
    @JvmField
    val `lambda$-1119861911`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Badge.SmartLabel gets its three strings by position, using the same kind of label,
            // icon name and tint values that SmartLabelBadge receives by name.
            VideoDriverCard(
                title = "Extended Weather Forecast: Multiple Tropical Storm Systems Expected to Impact the Southeastern United States Throughout the Coming Week",
                contentType = ContentType.VIDEO,
                modifier = Modifier.fillMaxWidth(),
                onClick = null,
                badge = Badge.SmartLabel("breaking news alert", "Whale3", "PureWhite")
            )
            // Both onClick and badge are null here, so this article card has neither a badge nor a
            // click callback.
            VideoDriverCard(
                title = "Severe Weather Warning: National Weather Service Issues Emergency Alert for Residents in Multiple Counties Across the Southern Region",
                contentType = ContentType.ARTICLE,
                modifier = Modifier.fillMaxWidth(), onClick = null, badge = null
            )
        }
    }
}
