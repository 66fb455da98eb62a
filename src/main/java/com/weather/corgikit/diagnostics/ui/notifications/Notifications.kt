/*
 * Shows a scrolling diagnostics list with one full-width card per ChannelInfo entry, each
 * displaying that channel's id in body text.
 */
package com.weather.corgikit.diagnostics.ui.notifications

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.diagnostics.ui.DiagnosticsCard
import com.weather.corgikit.notifications.ChannelInfo
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

@Composable
fun Notifications() {
    // Remembering the list state keeps the scroll position across recompositions.
    val lazyState = rememberLazyListState()

    LazyColumn(state = lazyState) {
        // No key is given, so each card is tracked by its position in ChannelInfo.values() order.
        items(ChannelInfo.values()) { channel ->
            DiagnosticsCard(
                modifier = Modifier.fillMaxWidth(),
                onClick = {},
            ) {
                LocalizedText(
                    channel.id,
                    style = AppTheme.typography.bodyLRegular,
                    color = appColors.panther
                )
            }
        }
    }
}
