/*
 * Renders one status banner for the debug UI: a full-width, rounded and bordered row, a leading
 * spinner or status icon, then a column with the message and any action content from the caller.
 * The status picks the fill and border pair in the when block. The icon, the spinner and the
 * message text all share status.getColor(). Nothing is stored, so every recomposition works out
 * the colors again from the arguments.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.ui.theme.DebugTheme

/**
 * A status message view that displays a status message with an icon and colors
 * chosen by its status.
 *
 * @param status The status type which determines the icon and colors
 * @param message The message text to display.
 * @param isLoading Whether to show a loading indicator instead of an icon (defaults to false)
 * @param actionContent Optional Composable content to display below the message.
 */
@Composable
fun StatusMessageView(
    status: DebugStatus,
    message: String,
    isLoading: Boolean = false,
    actionContent: @Composable (() -> Unit)? = null,
) {
    // Determine the background and border colors based on status
    val (backgroundColor, borderColor) =
        when (status) {
            // ERROR uses plain red at 10% and 20% alpha rather than theme tokens, so its border is
            // always twice as opaque as its fill.
            DebugStatus.ERROR ->
                Pair(
                    Color.Red.copy(alpha = 0.1f),
                    Color.Red.copy(alpha = 0.2f),
                )
            // Any status other than ERROR or INFO falls to the else branch and gets the notice
            // pair, so a new status value takes notice colors without any change here.
            DebugStatus.INFO ->
                Pair(
                    DebugTheme.alertInformativeMinus02,
                    DebugTheme.alertInformativeMinus01,
                )
            else ->
                Pair(
                    DebugTheme.alertNoticeMinus02,
                    DebugTheme.alertNoticeMinus01,
                )
        }

    // Background and border come before padding, so they cover the whole row while the padding
    // insets only the content. Both use the same corner radius, so the border follows the filled
    // shape.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    backgroundColor,
                    RoundedCornerShape(DebugTheme.smallGaps),
                ).border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(DebugTheme.smallGaps),
                ).padding(DebugTheme.mediumGaps),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Show either a loading indicator or the status icon
        if (isLoading) {
            // Loading indicator
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = status.getColor(),
                strokeWidth = 2.dp,
            )
        } else {
            // Status icon
            Icon(
                imageVector = status.getIcon(),
                contentDescription = status.name,
                modifier = Modifier.size(20.dp),
                tint = status.getColor(),
            )
        }

        // The gap between the 20dp icon or spinner and the text is the theme's small gap.
        Spacer(
            modifier =
                Modifier.width(
                    DebugTheme.smallGaps,
                ),
        )

        // weight(1f) gives the column all the width left after the icon and spacer, so long
        // messages wrap instead of running past the row's edge.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = message,
                color = status.getColor(),
                fontSize = DebugTheme.fontSizeMedium,
            )

            // When actionContent is null, neither the spacer nor any content is emitted, and the
            // banner shows only the message.
            actionContent?.let {
                // This spacer has no size of its own, and its top padding makes a vertical gap of
                // smallGaps between the message and the actions.
                Spacer(
                    modifier = Modifier.padding(top = DebugTheme.smallGaps),
                )
                it()
            }
        }
    }
}
