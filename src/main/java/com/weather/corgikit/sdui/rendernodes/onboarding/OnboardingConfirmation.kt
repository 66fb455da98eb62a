/*
 * Shows the onboarding confirmation step as a full-screen loading screen with the given title and
 * subtitle, and records one screen-view analytics event when it enters composition. The logger and
 * analytics logger come from Koin by default, and the preview wraps the call in
 * PreviewDependencyProvider so those injections can resolve.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.onboarding.pages.LoadingScreen
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "OnboardingConfirmation"

@Composable
fun OnboardingConfirmation(
    _id: String,
    title: String,
    subTitle: String,
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsOnboardingLogger = koinInject()
) {
    // Keyed on Unit, so the screen view is tracked once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        analyticsLogger.trackScreenViewed(OnboardingScreen.Confirmation)
    }
    // Unlike the effect above, this runs on every recomposition, so one visible screen may log
    // several times.
    logger.d(
        TAG,
        LoggingMetaTags.module,
    ) { "composition of OnboardingConfirmation with _id=$_id" }

    LoadingScreen(
        modifier = Modifier.Companion.fillMaxSize(),
        title = title,
        subTitle = subTitle
    )
}

@ScreenClasses
@Composable
fun OnboardingConfirmationPreview() {
    PreviewDependencyProvider {
        OnboardingConfirmation(
            _id = "preview_id",
            title = "Identifying the Corgis...",
            subTitle = "Weâ€™re online and fetching updated content for you"
        )
    }
}
