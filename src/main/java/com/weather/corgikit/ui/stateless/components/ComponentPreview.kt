/*
 * Wraps preview content in PreviewDependencyProvider and centers it in a full-size Box with 16 dp
 * of horizontal padding.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider

@Composable
fun ComponentPreview(content: @Composable () -> Unit) {
    // The provider sits outside the Box, so the layout and the content both compose inside its
    // scope.
    PreviewDependencyProvider {
        Box(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}
