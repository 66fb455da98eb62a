/*
 * Shared padding and title text style for travel sheet shelves, with the style taken from the app
 * theme.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.resources.AppTheme

/**
 * Gives 16dp on the left and right and 12dp on the top and bottom.
 */
val travelSheetShelfPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)

val travelSheetTitleStyle: TextStyle
    /**
     * The getter is composable so it can read AppTheme during composition; it copies titleSmall
     * with letter spacing tightened to -0.4sp.
     */
    @Composable
    get() = AppTheme.typography.titleSmall.copy(letterSpacing = (-0.4).sp)
