/*
 * Preview composables that render the radar timeline, the speed menu and the seek-bar thumb grip
 * with fake data from RadarPreviewFakes. Each timeline preview wraps RadarTimeline in a Box with
 * the same background and horizontal padding, and changes only the fake state and the boolean
 * argument, so the three can be compared side by side. All of them pass NoOpRadarScreenActions, so
 * they need no real action handling.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

@Composable
internal fun previewRadarTimelineDefault() {
    Box(
        modifier = Modifier
            .background(getAppColors().dove)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The baseline case: not scrubbing, with the default tint and the boolean argument false.
        RadarTimeline(RadarPreviewFakes.timeline(scrubbing = false), false, NoOpRadarScreenActions)
    }
}

@Composable
internal fun previewRadarTimelineScrubbing() {
    Box(
        modifier = Modifier
            .background(getAppColors().dove)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Scrubbing is switched on and a custom tint colour is passed, so the scrubbing appearance
        // shows up against the default preview.
        RadarTimeline(
            RadarPreviewFakes.timeline(scrubbing = true, tint = Color(0xFF1E9F34)),
            false,
            NoOpRadarScreenActions,
        )
    }
}

@Composable
internal fun previewRadarTimelineTinted() {
    Box(
        modifier = Modifier
            .background(getAppColors().dove)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The only preview that passes true for the boolean argument, paired with timelineTinted
        // set to false in the fake state.
        RadarTimeline(
            RadarPreviewFakes.timeline(scrubbing = false, timelineTinted = false),
            true,
            NoOpRadarScreenActions,
        )
    }
}

@Composable
internal fun previewRadarSpeedMenu() {
    Box(
        modifier = Modifier
            .background(getAppColors().whale4)
            .padding(16.dp),
    ) {
        // expanded = true renders the menu already open, and any selection is dropped.
        RadarSpeedMenu(
            speed = RadarPreviewFakes.speed(expanded = true),
            onSpeedSelected = {},
        )
    }
}

@Composable
internal fun previewSeekBarThumbGrip() {
    Image(
        painter = painterResource(R.drawable.ic_scrubber_drag),
        contentDescription = null,
        modifier = Modifier.size(width = 11.dp, height = 15.dp).testTagId("seekBarThumbGrip"),
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * Emits no UI at all and simply returns Unit.
 */
@Composable
internal fun previewEmptyContent() = Unit
