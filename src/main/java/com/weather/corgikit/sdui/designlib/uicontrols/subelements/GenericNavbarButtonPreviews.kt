/*
 * Lays out three GenericNavbarButton samples side by side on a panther backdrop. The row compares
 * two enabled icons with a disabled copy of the first icon. Every onPress is a no-op.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.panther

@Composable
private fun GenericNavbarPreviewRow() {
    // background comes before padding in the chain, so the panther fill also covers the 16dp inset
    // around the row.
    Box(
        modifier = Modifier
            .background(panther)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            GenericNavbarButton(icon = R.drawable.ic_plus, onPress = {})
            GenericNavbarButton(icon = R.drawable.ic_close, onPress = {})
            // This button uses the same icon as the first one, so the only visible difference is
            // the disabled styling.
            GenericNavbarButton(icon = R.drawable.ic_plus, isEnabled = false, onPress = {})
        }
    }
}
