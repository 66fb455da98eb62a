/*
 * Declares one private preview composable whose body is empty, so nothing renders.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.runtime.Composable

@PreviewSdui
@Composable
private fun previewGroupContent() {
}
