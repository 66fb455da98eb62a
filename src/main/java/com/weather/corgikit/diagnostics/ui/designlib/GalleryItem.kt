package com.weather.corgikit.diagnostics.ui.designlib

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** A single browsable design-library item: a display [name] plus the [preview] it opens into. */
internal data class GalleryItem(
    val name: String,
    val preview: @Composable ColumnScope.() -> Unit,
)
