package com.weather.corgikit.maps.timeline

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.utils.AnimationTick
import com.weather.corgikit.sdui.utils.SliderColorPart
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State model for radar timeline view
 */
public data class RadarTimelineState(
    val enabled: Boolean = true,
    val isPlaying: Boolean = true,
    val playheadDuration: Float = 2f * 60f,
    val playheadProgress: Float = 0f,
    val time: String = "",
    val precipColor: Color? = null,
    val isPulsingAtNow: Boolean = false,
    val nowPosition: Float = 0.0f,
    val trackColors: ImmutableList<SliderColorPart> = persistentListOf(),
    val ticks: ImmutableList<AnimationTick> = persistentListOf(),
)
