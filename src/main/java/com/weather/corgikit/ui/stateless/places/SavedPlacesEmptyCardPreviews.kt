/*
 * Previews SavedPlacesEmptyCard with a message, an action label and a no-op tap callback, passed
 * positionally in that order. The variants are a short message, a longer prompt, and a long
 * Spanish prompt with a Spanish label.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Represents the card when the user has no saved places.
 * Shows "No places yet." with an "Add a place" tap target.
 */
@Preview
@Composable
private fun NoPlacesYet() {
    SavedPlacesEmptyCard(
        "No places yet.",
        "Add a place",
        {}
    )
}

@Preview
@Composable
private fun AddPlacesEmptyCard() {
    SavedPlacesEmptyCard(
        "Add places you care about to get more out of your forecast.",
        "Add a place",
        {}
    )
}

@Preview
@Composable
private fun AnadirPlacesEmptyCard() {
    SavedPlacesEmptyCard(
        "Añade los lugares que te importan para sacar más partido a tu pronóstico del tiempo.",
        "Añadir un lugar",
        {}
    )
}
