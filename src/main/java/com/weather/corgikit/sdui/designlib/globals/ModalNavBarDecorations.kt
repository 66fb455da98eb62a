package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Decorative chrome around the modal's bottom navbar: the "shelf" the navbar
 * sits on and the safe-area padding below it.
 */
data class ModalNavBarDecorations(
    /** Background color of the shelf. */
    val backgroundColor: Color = Color.Unspecified,
    /** Roundness of the shelf's top corners. */
    val cornerRoundness: Dp = 28.dp,
    /** Shape of the shelf; by default 28dp top corners and square bottom corners. */
    val shelfShape: Shape = RoundedCornerShape(
        topStart = 28.dp,
        topEnd = 28.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    ),
    /** Height of the safe-area padding drawn below the shelf. */
    val safeBottomPadding: Dp = 0.dp
)
