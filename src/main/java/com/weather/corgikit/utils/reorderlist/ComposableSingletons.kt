package com.weather.corgikit.utils.reorderlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// isEnabled is not used by the preview
@Preview
@Composable
private fun previewReorderList(
    pillList: List<String>,
    isEnabled: Boolean,
) {
    PreviewReorderList(pillList)
}

// isEnabled is not used by the preview
@Preview
@Composable
private fun previewReorderListVariant(
    pillList: List<String>,
    isEnabled: Boolean,
) {
    // Renders exactly as previewReorderList does, since both ignore isEnabled.
    PreviewReorderList(pillList)
}
