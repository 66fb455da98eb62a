/*
 * Renders the onboarding ads-consent screen: a header, a title and description taken from the view
 * model's purpose, and two buttons pushed to the bottom. The page logs a screen view once, gets a
 * logger, a static assets repository and a keyed view model from Koin, and calls onStart on the
 * model whenever the id data, the static assets value or the post index changes. Each button first
 * records an analytics interaction under the page id and then hands off to the view model: the
 * primary saves consent and moves on, while the secondary opens the device's ad tracking settings.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * analyticsLogger defaults to the Koin instance, so a caller can pass its own logger without
 * changing anything else.
 */
@Composable
fun OnboardingAdsConsentPage(
    _id: String,
    subtitle: String,
    primaryButton: String,
    secondaryButton: String,
    analyticsLogger: AnalyticsOnboardingLogger = get()
) {
    // Keyed on Unit, so the screen view is tracked once when the page enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        analyticsLogger.trackScreenViewed(
            screen = OnboardingScreen.AdControl
        )
    }

    val context = LocalContext.current
    // The same GenericIdData is passed to the view model factory and to onStart, and it is also a
    // key of the DisposableEffect below.
    val data = GenericIdData(_id)
    val logger: Logger = get()
    val remoteAssetsRepository: StaticAssetsRepository = get()
    val localPostIndexId = LocalPostIndexId.current

    // The key joins the id, the view model class name and the post index, so pages that differ in
    // id or post index get separate view model instances instead of sharing one.
    val model: OnboardingAdsConsentViewModel = koinViewModel(
        key = "${data.id}-${OnboardingAdsConsentViewModel::class.simpleName}-${localPostIndexId}" +
                "-${null}",
        parameters = { parametersOf(data) },
    )

    // Re-run the view model setup whenever the data, static assets or post index change
    val staticAssets = remoteAssetsRepository.all.collectAsState()
    // The collected static assets value is used only as a restart key here. Each emission from the
    // repository reruns onStart with the current data and logger.
    DisposableEffect(data, staticAssets.value, localPostIndexId) {
        model.onStart(data, logger)
        // Nothing is released when the keys change or the page leaves composition.
        onDispose {}
    }

    Column(
        modifier = Modifier
            .background(appColors.dove)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(60.dp))
        LocalizedText(
            text = subtitle,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .testTagId("onboardingAdsConsentHeader"),
            style = AppTheme.typography.captionMBold,
            color = appColors.koala50
        )
        // The title and description come from the model's purpose and fall back to blank text
        // while purpose is null.
        LocalizedText(
            text = model.purpose?.title ?: "",
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp
                )
                .fillMaxWidth()
                .testTagId("onboardingAdsConsentTitle"),
            style = AppTheme.typography.headingH2,
            color = appColors.panther
        )
        LocalizedText(
            text = model.purpose?.description ?: "",
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .fillMaxWidth()
                .testTagId("onboardingAdsConsentDescription"),
            style = AppTheme.typography.bodyLRegular,
            color = appColors.panther
        )

        // A weight of 1f takes all leftover height in the Column, which pushes both buttons and
        // the bottom spacer down to the screen's lower edge.
        Spacer(modifier = Modifier.weight(1f))

        CtaButton(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                    vertical = 16.dp
                )
                .fillMaxWidth()
                .testTagId("onboardingAdsConsentPrimaryButton"),
            style = CtaButtonStyle.PrimaryAlt,
            text = primaryButton,
            onClick = { onContinueClicked(analyticsLogger, _id, model) },
        )
        // Without fillMaxWidth, this button wraps its text instead of spanning the full width like
        // the primary button.
        CtaButton(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .testTagId("onboardingAdsConsentSecondaryButton"),
            style = CtaButtonStyle.PrimaryAlt,
            text = secondaryButton,
            onClick = { onTurnOffAdTrackingClicked(analyticsLogger, _id, model, context) },
        )
        // Leaves 32 dp of space below the secondary button, together with any navigation bar inset
        // this modifier still applies.
        Spacer(modifier = Modifier
            .windowInsetsPadding(WindowInsets.navigationBars)
            .height(32.dp))
    }
}

private fun onContinueClicked(
    onboardingLogger: AnalyticsOnboardingLogger,
    id: String,
    model: OnboardingAdsConsentViewModel,
) {
    // The labels "continue" and "turn off" tell the two buttons apart in analytics under the same
    // id. Tracking is recorded before the model acts.
    onboardingLogger.trackInteraction(id, "continue")
    model.saveConsentAndNavigateToNextScreen()
}

private fun onTurnOffAdTrackingClicked(
    onboardingLogger: AnalyticsOnboardingLogger,
    id: String,
    model: OnboardingAdsConsentViewModel,
    context: Context
) {
    onboardingLogger.trackInteraction(id, "turn off")
    // The context captured from LocalContext during composition is handed to the model so that it
    // can open the settings screen.
    model.navigateToDeviceAdTrackingSettings(context)
}
