/*
 * Registers two Compose previews in the tooling panel, labelled for empty input fields and for
 * input fields.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview("Empty input fields")
@Composable
fun emptyFieldsContent() {
}

@Preview("Input fields")
@Composable
fun inputFieldsContent() {
}
