package com.weather.corgikit.diagnostics.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.diagnostics.ui.components.DiagnosticsStyle

/**
 * A card of the diagnostics screens: an outlined, rounded box around [content], clickable when
 * [onClick] is given.
 */
@Composable
fun DiagnosticsCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    OutlinedCard(
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        shape = RoundedCornerShape(DiagnosticsStyle.CardCorner),
        border = BorderStroke(DiagnosticsStyle.CardBorderWidth, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Box(modifier = Modifier.padding(DiagnosticsStyle.CardPadding)) {
            content()
        }
    }
}
