/*
 * Wraps YouPlacesEmptyStateCard in a composable lambda that forwards a title, a button label and
 * an add callback unchanged, and adds design-time previews. The previews pass fixed literals
 * straight to YouPlacesEmptyStateCard and YouPlacesListModule.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.actions.ClientAction
import kotlinx.collections.immutable.persistentListOf

/**
 * Renders the empty state card for the given texts.
 * @param title the title text.
 * @param btn the button label.
 * @param onAdd the callback on add action.
 */
internal val EmptyStateCardWithParams: @Composable (title: String, btn: String, onAdd: () -> Unit) -> Unit =
    { title, btn, onAdd ->
        YouPlacesEmptyStateCard(title, btn, onAdd)
    }

/**
 * The three empty-card previews pass the same strings and a no-op callback, so they differ only in
 * their preview annotations.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewEmptyStateCard() {
    YouPlacesEmptyStateCard("Places:noPlacesTitle", "Places:addPlace") { }
}

@Composable
@Preview(showBackground = true, name = "Default")
private fun PreviewEmptyStateCardDefault() {
    YouPlacesEmptyStateCard("Places:noPlacesTitle", "Places:addPlace") { }
}

@Composable
@Preview(showBackground = true, name = "With Action")
private fun PreviewEmptyStateCardAlt() {
    YouPlacesEmptyStateCard("Places:noPlacesTitle", "Places:addPlace") { }
}

@Composable
@Preview(showBackground = true)
private fun PreviewPlacesContent() {
    // Each list preview passes its own id string, and null as the second argument.
    YouPlacesListModule("preview_places", null)
}

@Composable
@Preview(showBackground = true, name = "Places Empty")
private fun PreviewPlacesEmptyContent() {
    YouPlacesListModule("preview_places_empty", null)
}

@Composable
@Preview(showBackground = true, name = "Places Edit")
private fun PreviewPlacesEditContent() {
    // Here the second argument is a persistent list holding one ClientAction whose onClick does
    // nothing.
    YouPlacesListModule(
        "preview_places_edit",
        persistentListOf(ClientAction(onClick = { }))
    )
}
