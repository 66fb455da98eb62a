/*
 * Wraps preview content in the preview dependency graph and composition locals that the onboarding
 * screens read. It takes the form factor from the caller and derives the orientation from the
 * window's container size. Tablet status is passed to PreviewDependencyProvider, and the form
 * factor, orientation and PreviewSafeAreas are provided to content.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalWindowInfo
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.ui.stateless.FormFactor
import com.weather.corgikit.ui.stateless.LocalFormFactor
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.LocalScreenOrientation
import com.weather.corgikit.ui.stateless.ScreenOrientation
import com.weather.corgikit.ui.stateless.PreviewSafeAreas

/**
 * Wraps onboarding preview content with preview dependencies and provides the form factor,
 * the orientation derived from the window size, and preview safe areas.
 */
@Composable
fun OnboardingPreviewScaffold(
    factor: FormFactor = FormFactor.Phone,
    content: @Composable () -> Unit
) {
    val windowSize = LocalWindowInfo.current.containerSize
    // Only a strictly wider window counts as landscape, so a square window such as 800×800 is
    // treated as Portrait.
    val orientation = if (windowSize.width > windowSize.height) {
        ScreenOrientation.Landscape
    } else {
        ScreenOrientation.Portrait
    }
    // The dependency provider's tablet flag is derived from the same factor that LocalFormFactor
    // receives, so the two always agree.
    PreviewDependencyProvider(
        isTablet = factor == FormFactor.Tablet
    ) {
        CompositionLocalProvider(
            LocalFormFactor provides factor,
            LocalScreenOrientation provides orientation,
            LocalSafeAreas provides PreviewSafeAreas
        ) {
            content()
        }
    }
}
