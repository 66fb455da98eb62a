package com.weather.corgikit.retromode

import androidx.compose.runtime.compositionLocalOf

/**
 * Whether retro mode is in effect for the composition below (RetroModeRepository.effectiveRetro,
 * provided by CorgiActivity). Without a provider retro mode is off.
 */
val LocalEffectiveRetro = compositionLocalOf { false }
