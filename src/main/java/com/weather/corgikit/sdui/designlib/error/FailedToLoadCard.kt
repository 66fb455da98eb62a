/*
 * Shows an error card saying content failed to load, with a retry button that calls the caller's
 * callback. The card caps font scaling for everything inside it by overriding LocalDensity. It
 * stacks three localized text lines in an inner padded column, with a primary call-to-action
 * button carrying a reload icon below them. A preview renders the card inside the preview
 * dependency provider with a no-op retry.
 */
package com.weather.corgikit.sdui.designlib.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

/**
 * The button's click is the only thing that invokes onRetry. The provider defaults to the
 * composition's resource provider and is used only to look up the reload icon drawable.
 */
@Composable
fun FailedToLoadCard(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
    provider: ResourceProvider = LocalResourceProvider.current,
) {
    // Font scale is capped at 1x so the card does not grow with the system font size.
    val density = Density(
        LocalDensity.current.density,
        LocalDensity.current.fontScale.coerceAtMost(1f)
    )
    // Every text and dp value inside the card resolves against the provided density. Only
    // fontScale changes, so dp sizes stay the same. For example, a system fontScale of 1.3 becomes
    // 1.0, while 0.85 stays 0.85.
    CompositionLocalProvider(LocalDensity provides density) {
        // Modifier order matters here. The caller's modifier comes first, outside everything else.
        // The horizontal padding comes before the background, so the rounded colored area is inset
        // from the edges by LocalHorizontalPadding. The 24.dp vertical padding comes after the
        // background, so it lies inside the colored area. The 17.dp spacing separates the text
        // block from the button.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = LocalHorizontalPadding.current)
                .background(
                    color = appColors.koala10, shape = RoundedCornerShape(12.dp)
                )
                .padding(vertical = 24.dp)
                .testTagId("failedToLoadCard"),
            verticalArrangement = Arrangement.spacedBy(17.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            // The 24.dp horizontal padding wraps only the texts, so it does not narrow the
            // button's space.
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LocalizedText(
                    text = "Common:failedToLoad",
                    style = AppTheme.typography.bodyMBold,
                    textAlign = TextAlign.Center,
                    color = appColors.panther
                )
                // Only this line has top padding, which separates the bold title from the two
                // message lines; the two message lines sit flush against each other.
                LocalizedText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = "Common:errorLoadingDataMessage",
                    style = AppTheme.typography.bodySRegular,
                    textAlign = TextAlign.Center,
                    color = appColors.koala50
                )
                LocalizedText(
                    text = "Common:clickToTryAgain",
                    style = AppTheme.typography.bodySRegular,
                    textAlign = TextAlign.Center,
                    color = appColors.koala50
                )
            }
            // The icon has no content description, so accessibility services rely on the button's
            // text alone. Tests can find the button by its own tag, separate from the card's tag.
            CtaButton(
                modifier = Modifier
                    .testTagId("failedToLoadCardRetryButton"),
                onClick = onRetry,
                style = CtaButtonStyle.Primary,
                text = "Common:retry",
                textStyle = AppTheme.typography.bodySBold,
                leadingContent = {
                    Icon(
                        painter = painterResource(provider.drawable("ic_reload_retry")),
                        modifier = Modifier.size(16.dp),
                        contentDescription = null,
                        tint = appColors.pureWhite
                    )
                },
                contentPadding = PaddingValues(vertical = 10.dp, horizontal = 12.dp),
                spacing = 8.dp
            )
        }
    }
}

@ScreenClasses
@Composable
fun FailedToLoadCardPreview() {
    PreviewDependencyProvider {
        // The preview's 16.dp padding is applied outside the card's own top and horizontal
        // padding, so the two add up.
        FailedToLoadCard(modifier = Modifier.padding(16.dp), onRetry = {})
    }
}
