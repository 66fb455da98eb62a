/*
 * Shows a sheet with two stacked, full-width tappable rows that let the user pick a scan source:
 * take a photo or choose one from the photo library. TravelScanSourceSheet gives each row a label,
 * the caller's click callback and a fixed test tag. The private row composable draws the label and
 * a thin divider under it. No state is kept here, and taps go straight to the caller's callbacks.
 * Labels default to translation keys, which the previews map to readable text through
 * PreviewResourceProvider.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

/**
 * A row never gets shorter than this, so a one-word label such as "Camera" still gets a 56dp tall
 * tap area, while wrapped labels make the row taller.
 */
private val ROW_MIN_HEIGHT = 56.dp
private val ROW_VERTICAL_PADDING = 16.dp

@Composable
private fun TravelScanSourceRow(
    title: String,
    onClick: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // Modifier order matters here. Because clickable comes before padding, the 16dp vertical
    // padding falls inside the tap area. Merging descendants under Role.Button makes the label
    // part of a single button node for accessibility.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = ROW_MIN_HEIGHT)
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = true) { role = Role.Button }
            .padding(vertical = ROW_VERTICAL_PADDING)
            .testTagId(testTag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            text = title,
            style = AppTheme.typography.bodyLBold,
            color = appColors.panther,
        )
    }
    // The divider is outside the clickable Row, so it is not part of the tap area. Every row draws
    // one, including the last.
    HorizontalDivider(
        thickness = 1.dp,
        color = appColors.panther10,
    )
}

/**
 * The sheet and each row get fixed test tags, so the callers can change the labels without
 * changing any tag.
 */
@Composable
fun TravelScanSourceSheet(
    onTakePhoto: () -> Unit,
    onChoosePhoto: () -> Unit,
    modifier: Modifier = Modifier,
    takePhotoText: String = "TravelHub:scanTakePhoto",
    choosePhotoText: String = "TravelHub:scanChooseFromPhotos",
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .testTagId("travelScanSourceSheet"),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // The call order sets the order on screen, with take photo above choose from photos.
    TravelScanSourceRow(
        title = takePhotoText,
        onClick = onTakePhoto,
        testTag = "travelScanTakePhoto",
    )
    TravelScanSourceRow(
        title = choosePhotoText,
        onClick = onChoosePhoto,
        testTag = "travelScanChoosePhoto",
    )
}

/**
 * Maps the two default label keys to English so the basic preview shows readable text and not raw
 * keys.
 */
private val previewTranslations = mapOf(
    "TravelHub:scanTakePhoto" to "Take photo",
    "TravelHub:scanChooseFromPhotos" to "Choose from photos",
)

@ScreenClasses
@Composable
private fun TravelScanSourceSheetPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            translations = previewTranslations,
        ),
    ) {
        TravelScanSourceSheet(
            onTakePhoto = {},
            onChoosePhoto = {},
        )
    }
}

/**
 * Long labels check that the text wraps and the row grows past ROW_MIN_HEIGHT. The same strings
 * are passed as labels and in the translation map.
 */
@ScreenClasses
@Composable
private fun TravelScanSourceSheetLongTextPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            translations = mapOf(
                "TravelHub:scanTakePhoto" to
                    "Take a photo of your boarding pass with the camera on this device",
                "TravelHub:scanChooseFromPhotos" to
                    "Choose a boarding pass photo, screenshot or itinerary from your photo library",
            ),
        ),
    ) {
        TravelScanSourceSheet(
            takePhotoText = "Take a photo of your boarding pass with the camera on this device",
            choosePhotoText =
                "Choose a boarding pass photo, screenshot or itinerary from your photo library",
            onTakePhoto = {},
            onChoosePhoto = {},
        )
    }
}

/**
 * Very short labels check that the rows still keep the minimum height.
 */
@ScreenClasses
@Composable
private fun TravelScanSourceSheetShortTextPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            translations = mapOf(
                "TravelHub:scanTakePhoto" to "Camera",
                "TravelHub:scanChooseFromPhotos" to "Photos",
            ),
        ),
    ) {
        TravelScanSourceSheet(
            takePhotoText = "Camera",
            choosePhotoText = "Photos",
            onTakePhoto = {},
            onChoosePhoto = {},
        )
    }
}
