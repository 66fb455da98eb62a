/*
 * Holds one horizontal inset value for sheet header titles.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SheetHeaderDefaults {
    val TitleHorizontalInset: Dp = 52.dp
}
