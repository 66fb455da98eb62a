/*
 * Holds one composable lambda that renders a single full-width video VideoDriverCard with a short
 * title, no badge and a null onClick.
 */
package com.weather.corgikit.sdui.designlib.videodriver

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.viewdata.ContentType

object ComposableSingletonsVideoDriverCardLambda1027374346 {
    /**
     * The padding comes after fillMaxWidth in the chain, so the card first takes the full width
     * and then insets its content by 16dp on each side.
     */
    @JvmField
    val lambda1027374346: @Composable () -> Unit = {
        VideoDriverCard(
            title = "Today's Weather Update: Sunny Skies Expected Throughout the Region",
            onClick = null,
            contentType = ContentType.VIDEO,
            badge = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 16.dp)
        )
    }
}
