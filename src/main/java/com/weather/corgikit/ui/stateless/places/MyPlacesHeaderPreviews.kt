/*
 * Previews MyPlacesHeader with an English title and action, then with longer Spanish text, then
 * with editText left out so its default applies.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun PreviewMyPlacesHeaderEdit() {
    MyPlacesHeader(
        title = "My Places",
        editText = "Edit"
    )
}

@Preview
@Composable
internal fun PreviewMyPlacesHeaderSpanish() {
    MyPlacesHeader(
        title = "Mis lugares guardados",
        editText = "Editar"
    )
}

@Preview
@Composable
internal fun PreviewMyPlacesHeaderNoActions() {
    MyPlacesHeader(
        title = "My Places"
    )
}
