/*
 * Two private composables used only in this file: a fixed-height spacer item for a lazy list and a
 * bold label for a row.
 */
package com.weather.corgikit.diagnostics.ui.environments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText

@Composable
private fun LazyItemScope.hostInfoItem() {
    // The item has no content and only reserves 70 dp of vertical space.
    Spacer(Modifier.height(70.dp))
}

@Composable
private fun RowScope.overrideLabel() {
    // The fixed literal is sent to LocalizedText in bold.
    LocalizedText(text = "Override", fontWeight = FontWeight.Bold)
}
