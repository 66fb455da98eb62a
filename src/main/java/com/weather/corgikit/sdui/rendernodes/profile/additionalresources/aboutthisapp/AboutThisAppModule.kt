package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.diagnostics.IsUnsecuredBuildProvider
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.uicontrols.modules.InAppWebView
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.views.featureState
import com.weather.corgikit.view.LocalModal
import com.weather.resources.appColors
import com.weather.resources.LocalTypography
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Entry point for the module. Every string except logoText is required, and the tap count and
 * reset delay are passed straight through to the version badge. The provider and repository
 * default to Koin lookups, so callers outside a Koin context must pass them explicitly.
 */
@Composable
fun AboutThisAppModule(
    modifier: Modifier = Modifier,
    logoImage: String,
    logoText: String?,
    version: String,
    copyright: String,
    resourcesHeader: String,
    resourcesLink: String,
    resourcesRightIcon: String,
    resourcesText: String,
    footerResourceImage: String,
    footerResourceLink: String,
    footerResourceText: String,
    adsTestModeTapCount: Int,
    adsTestModeResetDelayMs: Int,
    provider: ResourceProvider = koinInject(),
    repository: DiagnosticsRepository = koinInject(),
) {
    // SpaceBetween keeps the app-info section at the top and pushes the resources section to the
    // bottom of the filled height. The bottom padding is zero because the resources section ends
    // with its own tall spacer.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo key is resolved to a drawable ID here, because the section below hands it
        // straight to painterResource, which needs an Int.
        TwcAboutThisAppSection(
            logoImage = provider.drawable(logoImage),
            logoText = logoText,
            version = version,
            copyright = copyright,
            adsTestModeTapCount = adsTestModeTapCount,
            adsTestModeResetDelayMs = adsTestModeResetDelayMs,
            repository = repository,
        )

        TwcSecondPartyResourcesSection(
            logoTextKey = resourcesHeader,
            firstLink = resourcesLink,
            firstIcon = resourcesRightIcon,
            firstText = resourcesText,
            footerImage = footerResourceImage,
            footerLink = footerResourceLink,
            footerText = footerResourceText,
        )
    }
}

/**
 * Runs inside PreviewDependencyProvider so that the koinInject defaults for ResourceProvider and
 * DiagnosticsRepository can resolve without the real app graph.
 */
@ScreenClasses
@Composable
private fun AboutThisAppModulePreview() {
    PreviewDependencyProvider {
        AboutThisAppModule(
            logoImage = "${'$'}{drawable:twc_corgi_logo}",
            logoText = "Example App",
            version = "Version: 1.0.0 (1)",
            copyright = "© 2023 Example Co. All Rights Reserved.",
            resourcesHeader = "Resources",
            resourcesLink = "https://www.company.example/privacy",
            resourcesRightIcon = "${'$'}{drawable:twc_corgi_external_link}",
            resourcesText = "Privacy Policy",
            footerResourceImage = "${'$'}{drawable:ic_drawable_corgi_logo_small}",
            footerResourceLink = "https://kotlinlang.org/",
            footerResourceText = "Data from Google and Kotlin under license.",
            adsTestModeTapCount = 7,
            adsTestModeResetDelayMs = 3000,
        )

    }
}

@Composable
private fun TwcAboutThisAppSection(
    logoImage: Int,
    logoText: String?,
    version: String,
    copyright: String,
    adsTestModeTapCount: Int,
    adsTestModeResetDelayMs: Int,
    repository: DiagnosticsRepository,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tint recolors the whole logo to one color, whatever colors the drawable itself has.
        Image(
            painter = painterResource(id = logoImage),
            contentDescription = null,
            modifier = Modifier.size(56.dp).testTagId("twcLogo"),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(color = appColors.blue80)
        )
        // The caption and the spacer above it appear only when logoText is neither null nor empty.
        // As a result, the gap between logo and version is 24dp without a caption and 36dp with
        // one.
        if (logoText.isNullOrEmpty().not()) {
            Spacer(modifier = Modifier.height(12.dp))
            // The toString() call gets around the nullable type. The branch is only reached for a
            // non-empty value, so it returns the caption itself.
            LocalizedText(
                text = logoText.toString(),
                modifier = Modifier.testTagId("logoText"),
                style = LocalTypography.current.bodyLRegular,
                color = appColors.panther,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Only version is passed by name; the other arguments are positional, so they must stay in
        // TwcVersioningText's parameter order.
        TwcVersioningText(version = version, adsTestModeTapCount, adsTestModeResetDelayMs, repository)
        Spacer(modifier = Modifier.height(16.dp))
        TwcCopyrightText(copyright = copyright)
    }
}

@Composable
private fun TwcCopyrightText(copyright: String, modifier: Modifier = Modifier) {
    LocalizedText(
        text = copyright,
        modifier = modifier.testTagId("copyrightText"),
        style = LocalTypography.current.bodySBold,
        color = appColors.panther,
        textAlign = TextAlign.Center,
    )
}

/**
 * Places a text label on the left and a small tinted icon on the right.
 */
@Composable
private fun TwcResourcesItem(text: String, icon: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight(1f) makes the text take the leftover width and wrap. Without it, a long label
        // could squeeze out the fixed 16dp icon.
        LocalizedText(
            text = text,
            modifier = Modifier
                .weight(1f)
                .testTagId("resourceItem"),
            style = LocalTypography.current.bodyLBold,
            color = appColors.panther,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp).testTagId("resourceIcon"),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(color = appColors.panther)
        )
    }
}

/**
 * A bordered card with a small header over one resource row. The caller's modifier comes first in
 * the chain, so a clickable passed in covers the border and the inner padding too.
 */
@Composable
private fun TwcResourcesSection(
    header: String,
    text: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier
) {
    // The border is applied before the padding, so the 16dp padding sits inside the rounded
    // outline.
    Column(
        modifier = modifier
            .border(1.dp, appColors.black10, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LocalizedText(
            text = header,
            modifier = Modifier.testTagId("twcResourceHeader"),
            style = LocalTypography.current.captionMBold,
            color = appColors.koala50,
        )

        Spacer(modifier = Modifier.height(16.dp))

        TwcResourcesItem(text = text, icon = icon)
    }
}

@Composable
private fun TwcSecondPartyResourcesSection(
    logoTextKey: String,
    firstLink: String,
    firstIcon: String,
    firstText: String,
    footerImage: String,
    footerLink: String,
    footerText: String,
    modifier: Modifier = Modifier,
    modal: Modal = LocalModal.current,
    provider: ResourceProvider = koinInject(),
) {
    // Both tap targets here share the same modal instance from LocalModal, so each opens its page
    // in the current screen's modal host.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tapping anywhere on the card opens firstLink; the icon is resolved from its key just as
        // the logo is.
        TwcResourcesSection(
            text = firstText,
            header = logoTextKey,
            icon = provider.drawable(firstIcon),
            modifier = Modifier.clickable { showFirstWebModal(modal, firstLink) }
        )

        Spacer(modifier = Modifier.height(24.dp))

        TwcSponsoredLogoAndText(
            footerText,
            provider.drawable(footerImage),
            Modifier.clickable { showSecondPartyModal(modal, footerLink) }
        )
        // The 120dp spacer leaves room at the bottom so the footer is not pressed against the
        // screen edge.
        Spacer(modifier = Modifier.height(120.dp))
    }
}

/**
 * Shows a full-screen, non-stacking modal with a transparent background that hosts an in-app web
 * view for the given URL.
 */
private fun showFirstWebModal(modal: Modal, url: String) {
    modal.show(
        variant = ModalVariant.FullNonStack(),
        backgroundColor = Color.Transparent,
        sheetContent = { InAppWebView(url = url) }
    )
}

/**
 * Shows the footer link in the same kind of modal as the resources card, with the same variant,
 * background and web view.
 */
private fun showSecondPartyModal(modal: Modal, url: String) {
    modal.show(
        variant = ModalVariant.FullNonStack(),
        backgroundColor = Color.Transparent,
        sheetContent = { InAppWebView(url = url) }
    )
}

/**
 * Unlike the other images in this module, the footer logo is not tinted and keeps the drawable's
 * own colors.
 */
@Composable
private fun TwcSponsoredLogoAndText(
    text: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 36 by 27dp box with Crop fills the box and trims any overflow, rather than
        // letterboxing the image.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(width = 36.dp, height = 27.dp).testTagId("sponsoredLogo"),
            contentScale = ContentScale.Crop
        )

        LocalizedText(
            text = text,
            modifier = Modifier.testTagId("sponsoredText"),
            style = LocalTypography.current.bodyLBold,
            color = appColors.panther,
        )
    }
}

/**
 * Shows the version badge and, when the gesture is allowed, counts taps to toggle ads test mode.
 * tapCount and lastTapTime live in remembered state, so they persist across recompositions and
 * reset when the badge leaves composition.
 */
@Composable
private fun TwcVersioningText(
    version: String,
    adsTestModeTapCount: Int,
    adsTestModeResetDelayMs: Int,
    repository: DiagnosticsRepository,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The semantic version and build number come from app state. They fill the placeholders in the
    // version template below.
    val versionString: String by rememberAppStateValue { appSemVersion }
    val buildNumber by rememberAppStateValue { this.buildNumber }

    var tapCount by remember { mutableIntStateOf(0) }
    var lastTapTime by remember { mutableLongStateOf(0L) }

    val isUnsecuredBuild = koinInject<IsUnsecuredBuildProvider>().isUnsecuredBuild()
    val isAdsTestModeEnabled by featureState { isAdsTestModeInProdEnabled }

    // Both messages are resolved during composition because stringResource is composable and
    // cannot be called from inside the gesture callback or the coroutine.
    val testModeEnabledMessage = stringResource(R.string.common_adstestmodeenabled)
    val testModeDisabledMessage = stringResource(R.string.common_adstestmodedisabled)

    // Tapping the version text several times in a row toggles the ads test mode
    val tapModifier = if (isUnsecuredBuild || isAdsTestModeEnabled) {
        // The gesture detector restarts when the tap count or the delay changes. The handler reads
        // and writes the remembered state directly.
        Modifier.pointerInput(adsTestModeTapCount, adsTestModeResetDelayMs) {
            detectTapGestures {
                val currentTime = System.currentTimeMillis()

                // The delay limits the gap between consecutive taps, not the length of the whole
                // run. The very first tap always counts as 1, because lastTapTime starts at 0.
                // With a count of 7 and a delay of 3000ms, taps at 0s, 2s, 4s and so on up to 12s
                // reach 7. A pause of 3.5s after the fourth tap restarts the count at 1.
                tapCount = if (currentTime - lastTapTime > adsTestModeResetDelayMs) {
                    1
                } else {
                    tapCount + 1
                }
                lastTapTime = currentTime

                // Because the check uses >=, a tap count of 1 or less toggles on every tap.
                if (tapCount >= adsTestModeTapCount) {
                    // The toggle runs in the composition's coroutine scope, so leaving the screen
                    // cancels it. The returned state decides which message the toast shows.
                    scope.launch {
                        val isEnabled = repository.toggleAdsTestMode()
                        Toast.makeText(
                            context,
                            if (isEnabled) testModeEnabledMessage else testModeDisabledMessage,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }

                    // The counters reset at once, without waiting for the toggle to finish.
                    // Setting lastTapTime to 0 makes the next tap start a new run at 1.
                    tapCount = 0
                    lastTapTime = 0L
                }
            }
        }
    } else Modifier

    // wrapContentWidth sizes the badge to its text, and the tap modifier is added after it, so
    // only the badge itself responds to taps.
    Surface(
        modifier = modifier
            .wrapContentWidth()
            .then(tapModifier),
        shape = RoundedCornerShape(8.dp),
        color = appColors.elephant30,
    ) {
        // The version string is rendered as markdown, with the versionString and buildNumber
        // arguments substituted into the template. buildNumber is converted to a string so that
        // both argument values are text.
        LocalizedText(
            text = version,
            modifier = Modifier
                .padding(16.dp)
                .testTagId("appVersion"),
            args = mapOf(
                "versionString" to versionString,
                "buildNumber" to buildNumber.toString(),
            ),
            style = LocalTypography.current.captionSRegular,
            color = appColors.panther,
            textAlign = TextAlign.Center,
            letterSpacing = 1.sp,
        )
    }
}

/**
 * Flips the ads test mode kept in diagnostics and returns whether it is now on.
 */
private suspend fun DiagnosticsRepository.toggleAdsTestMode(): Boolean {
    var enabled = false
    write {
        enabled = !it.isAdsTestModeEnabled
        it.copy(isAdsTestModeEnabled = enabled)
    }
    return enabled
}
