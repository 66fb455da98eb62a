/*
 * Stacks labelled rows of NavPill variants in one column so they can be compared side by side.
 * Each comparison is a header Row of two LocalizedText labels, then a fixed-height Box whose
 * SpaceEvenly Row places two pills under those labels, so label order must follow pill order.
 * Between these sections, helper rows show pills over drawable images and a glanceable variant,
 * each given a ColorScheme that suits its backdrop. The only shared value is pillBarHeight, which
 * keeps both pill bars the same height.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.appColors

/**
 * The function has no Preview annotation of its own, so it renders only where another composable
 * calls it.
 */
@Suppress("PreviewVisibility", "LongMethod")
@Composable
internal fun navPillPreviewContent() {
    // fillMaxSize with Arrangement.Top stacks the sections from the top in source order, centred
    // horizontally.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header rows use SpaceEvenly, like the pill rows below, so each label sits roughly
        // above the pill in the same slot.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LocalizedText("Place = True")
            LocalizedText("Place = False")
        }
        //
        // Show two pills over a dark background
        //
        val pillBarHeight = 70.dp
        // The whale4 backdrop is paired with ColorScheme.OnDark for both pills; contentAlignment
        // has little effect here because the inner Row fills the Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(pillBarHeight)
                .background(appColors.whale4),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left pill sets isPlace = true and passes a placeIcon, while the right one
                // leaves both at NavPill's defaults, matching the Place = False label.
                NavPill(
                    titleText = "Portland, OR",
                    placeIcon = R.drawable.preview_weather_icon,
                    colorScheme = ColorScheme.OnDark,
                    isPlace = true,
                    useGpsLocation = true
                )
                NavPill(
                    titleText = "Allergies",
                    colorScheme = ColorScheme.OnDark,
                    useGpsLocation = true
                )
            }
        }
        //
        // Show two pills over both light and busy images
        //
        NavPillOnImagePreviewRow(R.drawable.landing_header_blur, ColorScheme.OnImage)
        // The blurred header takes OnImage while the radar image takes OnLight, so each scheme
        // appears against its own kind of backdrop.
        NavPillOnImagePreviewRow(R.drawable.radar, ColorScheme.OnLight)
        //
        // Show two pills for the GPS comparison
        //
        Spacer(modifier = Modifier.fillMaxWidth().height(40.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LocalizedText("GPS = True")
            LocalizedText("GPS = False")
        }
        // Unlike the first bar, this Box draws no background, so these OnDark pills sit on
        // whatever the parent draws.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(pillBarHeight),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                NavPill(
                    titleText = "Portland, OR",
                    placeIcon = R.drawable.preview_weather_icon,
                    colorScheme = ColorScheme.OnDark,
                    isPlace = true,
                    useGpsLocation = true
                )
                NavPill(
                    titleText = "Portland, OR",
                    placeIcon = R.drawable.preview_weather_icon,
                    colorScheme = ColorScheme.OnDark,
                    useGpsLocation = true
                )
            }
        }
        //
        // Show glanceable pills over an image
        //
        NavPillGlanceablePreviewRow(ColorScheme.OnImage)
    }
}
