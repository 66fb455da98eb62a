/*
 * Registers an unnamed Compose preview for the search fields with default preview settings.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun searchFieldsPreview() {
}
