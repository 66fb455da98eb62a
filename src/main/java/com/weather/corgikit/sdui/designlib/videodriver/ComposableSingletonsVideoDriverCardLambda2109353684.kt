/*
 * Holds one composable lambda that stacks two full-width video VideoDriverCard instances, 16dp
 * apart in a padded, start-aligned column. Both cards have short titles and carry Badge.SmartLabel
 * badges. The badges share a tint but differ in label and icon name, and neither card has an
 * onClick.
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

object ComposableSingletonsVideoDriverCardLambda2109353684 {
    /**
     * The two cards match in every argument except title and badge. Any visual difference between
     * them comes only from title length and from the badge's label and icon.
     */
    @JvmField
    val lambda2109353684: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                VideoDriverCard(
                    title = "Tropical Storm Chantal Inches Closer To Carolinas",
                    onClick = null,
                    contentType = ContentType.VIDEO,
                    badge = Badge.SmartLabel("live stream", "Whale3", "PureWhite"),
                    modifier = Modifier.fillMaxWidth()
                )
                VideoDriverCard(
                    title = "Breaking: Severe Weather Alert for Multiple Counties",
                    onClick = null,
                    contentType = ContentType.VIDEO,
                    badge = Badge.SmartLabel("breaking", "Volcano", "PureWhite"),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}
