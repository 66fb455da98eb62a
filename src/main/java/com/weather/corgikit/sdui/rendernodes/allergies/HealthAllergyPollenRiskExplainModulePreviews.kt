/*
 * Builds three preview chains for the pollen-risk explain UI: the explanation content alone, and
 * the explain module for "grass" and for "tree". Each chain nests the same way, with RewriteTheme
 * outermost, then LocalResourceProvider bound to previewResourceProvider, then the composable
 * itself, so that the composable can read both the theme and the preview resources.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.RewriteTheme

@Composable
private fun previewExplainContentWithTheme() {
    RewriteTheme {
        previewExplainContentWithResources()
    }
}

@Composable
private fun previewExplainContentWithResources() {
    // Inside this block, LocalResourceProvider resolves to previewResourceProvider instead of any
    // outer value.
    CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
        previewExplainContent()
    }
}

@Composable
private fun previewExplainContent() {
    HealthAllergyPollenRiskExplainContent()
}

@Composable
private fun previewGrassWithTheme() {
    RewriteTheme {
        previewGrassWithResources()
    }
}

@Composable
private fun previewGrassWithResources() {
    CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
        previewGrassModule()
    }
}

@Composable
private fun previewGrassModule() {
    // The string "grass" is the only difference from the tree chain. fillMaxWidth makes the module
    // span the full preview width.
    HealthAllergyPollenRiskExplainModule(
        "grass",
        Modifier.fillMaxWidth(),
    )
}

@Composable
private fun previewTreeWithTheme() {
    RewriteTheme {
        previewTreeWithResources()
    }
}

@Composable
private fun previewTreeWithResources() {
    CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
        previewTreeModule()
    }
}

@Composable
private fun previewTreeModule() {
    HealthAllergyPollenRiskExplainModule(
        "tree",
        Modifier.fillMaxWidth(),
    )
}
