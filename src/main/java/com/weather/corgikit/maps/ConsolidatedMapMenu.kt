/*
 * Supplies small composables for the map menu: two checkmarks that differ only in tint, a lock
 * icon, a lazy-list spacer, and custom thumb and track content for an opacity slider whose track
 * layers a value-sized fill over a background.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Both checkmarks share the "selected" test tag, so tests cannot tell them apart by tag.
 */
@Composable
internal fun doveSelectedCheckmark() {
    Icon(
        painter = painterResource(R.drawable.ic_checkmark_rounded),
        contentDescription = null,
        modifier = Modifier.size(16.dp).testTagId("selected"),
        tint = appColors.dove,
    )
}

@Composable
internal fun koalaSelectedCheckmark() {
    Icon(
        painter = painterResource(R.drawable.ic_checkmark_rounded),
        contentDescription = null,
        modifier = Modifier.size(16.dp).testTagId("selected"),
        tint = appColors.koala40,
    )
}

/**
 * Decorative only: with a null contentDescription, accessibility services skip it.
 */
@Composable
private fun premiumLockIcon() {
    Icon(
        painter = painterResource(R.drawable.premium_lock),
        contentDescription = null,
        modifier = Modifier.size(16.dp).testTagId("lockIcon"),
        tint = appColors.pureWhite,
    )
}

/**
 * The receiver limits this to lazy item content, where it reserves 24dp of height.
 */
@Composable
private fun LazyItemScope.lazyItemPlaceholder() {
    Spacer(Modifier.height(24.dp))
}

/**
 * The state is not read, so the thumb looks the same at every value.
 */
@Composable
private fun sliderThumbContent(state: SliderState) {
    Box(
        modifier =
            Modifier
                .size(20.dp)
                .clip(CircleShape)
                .background(appColors.panther)
                .testTagId("opacitySliderThumb"),
    )
}

@Composable
private fun sliderTrackContent(state: SliderState) {
    // Clamping keeps the fill inside the track: 0.4 fills 40% of the width, while 1.3 is held at 1
    // and fills it all.
    val fraction = state.value.coerceIn(0f, 1f)
    // TopStart anchors the fill at the start edge, so it grows from there.
    Box(modifier = Modifier.fillMaxWidth().height(8.dp), contentAlignment = Alignment.TopStart) {
        // Drawn first so the fill paints on top of it.
        Box(
            modifier =
                Modifier
                    .matchParentSize()
                    .clip(CircleShape)
                    .background(appColors.elephant30)
                    .testTagId("opacitySliderTrack"),
        )
        // Filled part of the track, as wide as the current slider value.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(fraction = fraction)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .background(appColors.koala50)
                    .testTagId("opacitySliderTrackFill"),
        )
    }
}
