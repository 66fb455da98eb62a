/*
 * Previews MyPlacesHeader with an English title and action, then with longer Spanish text, then
 * with actionText left out so its default applies.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewMyPlacesHeaderEdit() {
    MyPlacesHeader(
        title = "My Places",
        actionText = "Edit"
    )
}

@Preview
@Composable
private fun PreviewMyPlacesHeaderSpanish() {
    MyPlacesHeader(
        title = "Mis lugares guardados",
        actionText = "Editar"
    )
}

@Preview
@Composable
private fun PreviewMyPlacesHeaderNoActions() {
    MyPlacesHeader(
        title = "My Places"
    )
}
