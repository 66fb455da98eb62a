/*
 * Renders a server-driven shelf node centred in its column, with an optional width from
 * LocalRadarShelfWidth, rounded top corners and the app's dove background.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.resources.getAppColors

@Composable
internal fun ColumnScope.RadarShelfContent(shelf: SduiNodeDefinition) {
    // align works only because the receiver is ColumnScope, so this must be called inside a
    // Column.
    val baseModifierRaw = optionalWidth(
        Modifier,
        LocalRadarShelfWidth.current
    )
        .align(Alignment.CenterHorizontally)

    // Only the top corners are rounded, so the shelf reads as a sheet rising from the bottom.
    val shelfShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
    // Clip comes before background, so the background is painted inside the rounded shape.
    val baseModifier =
        baseModifierRaw
            .clip(shelfShape)
            .background(getAppColors().dove)

    Render(
        shelf,
        baseModifier,
    )
}
