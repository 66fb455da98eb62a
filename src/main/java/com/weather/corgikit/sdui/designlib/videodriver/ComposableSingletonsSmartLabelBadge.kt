/*
 * Holds three composable lambdas that each render SmartLabelBadge with fixed sample text. One is a
 * padded column of two badges, one is a badge with only a label, and one is a short badge with an
 * icon and tint. Each value is created once, when the object initializes, and can then be invoked
 * from any composable scope.
 */
package com.weather.corgikit.sdui.designlib.videodriver

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSmartLabelBadge {
    /**
     * Stacks two long-label badges that use different icons and the same tint, start-aligned, 8dp
     * apart, inside 16dp padding.
     */
    internal val `lambda$1220539103`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                SmartLabelBadge(label = "breaking news alert emergency", iconName = "Whale3", iconTint = "PureWhite")
                SmartLabelBadge(label = "live weather coverage", iconName = "Volcano", iconTint = "PureWhite")
            }
        )
    }


    /**
     * Passes only a label, so icon and tint take whatever defaults SmartLabelBadge declares.
     */
    internal val `lambda$-1451514380`: @Composable () -> Unit = {
        SmartLabelBadge(label = "breaking news")
    }


    /**
     * Pairs a one-word label with an icon and tint, in contrast to the long labels above.
     */
    internal val `lambda$-2093542501`: @Composable () -> Unit = {
        SmartLabelBadge(label = "live", iconName = "Whale3", iconTint = "PureWhite")
    }
}
