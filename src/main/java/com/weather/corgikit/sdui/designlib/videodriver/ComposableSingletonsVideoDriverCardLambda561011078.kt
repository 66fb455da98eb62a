/*
 * Holds one composable lambda that stacks two full-width VideoDriverCard instances, 16dp apart in
 * a padded, start-aligned column. Both cards carry the Premium badge and a null onClick.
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

object ComposableSingletonsVideoDriverCardLambda561011078 {
    /**
     * Only title and contentType differ between the two cards, with video first and article
     * second. This shows the Premium badge with each content type while every other argument stays
     * the same.
     */
    @JvmField
    val lambda561011078: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                VideoDriverCard(
                    title = "Extended Forecast: What to Expect This Week",
                    onClick = null,
                    contentType = ContentType.VIDEO,
                    badge = Badge.Premium,
                    modifier = Modifier.fillMaxWidth()
                )
                VideoDriverCard(
                    title = "Premium Weather Analysis",
                    onClick = null,
                    contentType = ContentType.ARTICLE,
                    badge = Badge.Premium,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}
