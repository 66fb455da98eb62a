package com.weather.corgikit.sdui.rendernodes.expandableheader

import androidx.compose.runtime.compositionLocalOf

/**
 * The state of the expandable header above the current page (offset, progress, expanded or
 * collapsed). Outside a header it reads as fully expanded with zero offset.
 */
val LocalExpandableHeader = compositionLocalOf { ExpandableHeaderState() }
