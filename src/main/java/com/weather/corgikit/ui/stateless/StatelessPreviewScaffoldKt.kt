/*
 * Wraps preview content in the preview dependencies and the fixed PreviewSafeAreas, so stateless
 * composables render with bar-sized insets without reading real window insets.
 */
@file:JvmName("StatelessPreviewScaffoldKt")

package com.weather.corgikit.ui.stateless

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.weather.corgikit.di.PreviewDependencyProvider

/**
 * Preview scaffold for stateless composables.
 *
 * Provides preview dependencies and the preview safe-area values.
 *
 * @param content Composable tree to render inside the stateless preview scaffold.
 */
@Composable
fun StatelessPreviewScaffold(content: @Composable () -> Unit) {
    PreviewDependencyProvider {
        // Nested inside the dependency provider, so content sees both.
        CompositionLocalProvider(
            LocalSafeAreas provides PreviewSafeAreas,
            content = content
        )
    }
}
