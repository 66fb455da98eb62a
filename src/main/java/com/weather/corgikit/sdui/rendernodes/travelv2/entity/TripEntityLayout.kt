package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import androidx.compose.runtime.Composable

// Empty composable content.
internal val emptyContent: @Composable () -> Unit = {
}

// Content that shows the preview body placeholder.
internal val previewBodyContent: @Composable () -> Unit = {
    PreviewBodyPlaceholder()
}
