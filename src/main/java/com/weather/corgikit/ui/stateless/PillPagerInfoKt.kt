package com.weather.corgikit.ui.stateless

import androidx.compose.runtime.compositionLocalOf

/**
 * Provides [PillPagerInfo] to descendants; `null` when none is provided.
 */
val LocalPillPagerInfo = compositionLocalOf<PillPagerInfo?> { null }
