/*
 * Draws a full-width, clickable debug row: a white rounded box with a thin border holding a 16 dp
 * icon, a small gap, then a label, all styled from DebugTheme. A tap anywhere in the row calls the
 * given action.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.ui.theme.DebugTheme

@Composable
internal fun ActionButton(
    action: () -> Unit,
    icon: ImageVector,
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier starts the chain. Background and border come before clickable and
    // padding, so the click area covers the whole box and the padding only insets the content.
    // Horizontal padding is the mean of mediumGaps and smallGaps.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(DebugTheme.smallGaps),
                ).border(
                    width = 1.dp,
                    color = DebugTheme.monochromeMinus03,
                    shape = RoundedCornerShape(DebugTheme.smallGaps),
                ).clickable { action() }
                .padding(
                    horizontal = (DebugTheme.mediumGaps + DebugTheme.smallGaps) / 2,
                    vertical = DebugTheme.smallGaps,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label text doubles as the icon's content description.
        Icon(
            imageVector = icon,
            contentDescription = text,
            modifier = Modifier.size(16.dp),
            tint = DebugTheme.monochromePlus05,
        )
        // Uses the same smallGaps value as the corner radius and vertical padding.
        Spacer(modifier = Modifier.width(DebugTheme.smallGaps))
        Text(
            text = text,
            color = DebugTheme.monochromePlus05,
            fontSize = DebugTheme.fontSizeMedium,
        )
    }
}
