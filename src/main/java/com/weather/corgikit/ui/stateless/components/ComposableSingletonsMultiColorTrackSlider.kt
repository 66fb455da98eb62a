/*
 * Renders MultiColorTrackSlider in three IDE previews: a 0f..100f range starting at 40f, a
 * three-color segmented track inside a padded column, and a variant with a bordered thumb. Each
 * preview passes its own no-op function by reference as onChange, so none of them holds state or
 * reacts to drags.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentListOf

/**
 * Each handler drops the reported progress and returns Unit, so a drag in a preview has no side
 * effect.
 */
private fun ignorePreviewSeekBarChange(progress: Float) = Unit
private fun ignoreColorSegmentsChange(progress: Float) = Unit
private fun ignoreBorderedSeekBarChange(progress: Float) = Unit

@Preview
@Composable
private fun previewSeekBar() {
    // The initialProgress of 40f lies inside the explicit progressRange of 0f..100f.
    MultiColorTrackSlider(
        initialProgress = 40f,
        onChange = ::ignorePreviewSeekBarChange,
        segmentRatios = PreviewSegments,
        iconResId = "seekBar",
        modifier = Modifier.fillMaxWidth(),
        false,
        progressRange = 0f..100f,
    )
}

@Preview
@Composable
private fun previewColorSegments() {
    Column(
        modifier = Modifier
            .background(appColors.dove)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The segments cover 0.0 to 1.0 with no gaps, because each toRatio equals the next
        // fromRatio (0.3 ends alpine and starts plains). No progressRange is passed, so an
        // initialProgress of 1.0f is read against the slider's default range.
        MultiColorTrackSlider(
            initialProgress = 1.0f,
            onChange = ::ignoreColorSegmentsChange,
            segmentRatios = persistentListOf(
                ColorTrackSegment(color = appColors.alpine, fromRatio = 0.0f, toRatio = 0.3f),
                ColorTrackSegment(color = appColors.plains, fromRatio = 0.3f, toRatio = 0.6f),
                ColorTrackSegment(color = appColors.severe, fromRatio = 0.6f, toRatio = 1.0f),
            ),
            iconResId = "seekBar",
            modifier = Modifier.fillMaxWidth(),
            trackHeight = 6.dp,
        )
    }
}

@Preview
@Composable
private fun previewBorderedSeekBar() {
    // This matches the first preview, with one change: a 1.5.dp white BorderStroke on the thumb.
    MultiColorTrackSlider(
        initialProgress = 40f,
        onChange = ::ignoreBorderedSeekBarChange,
        segmentRatios = PreviewSegments,
        iconResId = "seekBar",
        modifier = Modifier.fillMaxWidth(),
        progressRange = 0f..100f,
        thumbBorder = BorderStroke(1.5.dp, Color.White),
    )
}
