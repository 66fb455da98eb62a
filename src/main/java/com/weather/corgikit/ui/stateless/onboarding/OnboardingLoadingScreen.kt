/*
 * Draws a full-screen onboarding loading view, with a cropped background image beneath a column of
 * optional message and title text and a loading indicator. OnboardingLoadingScreen reads both
 * texts from its data argument and takes the indicator from a content slot, which falls back to
 * DefaultSpinner. The previews cover three cases of empty and non-empty text. Test tags on the
 * root, the texts and the spinner let UI tests find each element.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Spinner with no progress value, so it keeps animating until it leaves the composition; it is
 * white and SPINNER_SIZE square.
 */
@Composable
internal fun DefaultSpinner() {
    CircularProgressIndicator(
        modifier = Modifier.size(SPINNER_SIZE).testTagId("loadingScreenAnimation"),
        color = LightColors.pureWhite,
    )
}

/**
 * Full-screen loading layout.
 *
 * Renders the onboarding background image, an optional [data] message and title,
 * followed by [content], which defaults to [DefaultSpinner].
 *
 * @param data configurable presentation data; empty strings hide the matching text element.
 * @param content loading indicator shown below the texts; defaults to [DefaultSpinner].
 */
@Composable
fun OnboardingLoadingScreen(
    data: OnboardingLoadingScreenData,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = { DefaultSpinner() },
) {
    // Box draws its children in order, so the image goes beneath the column. The caller's modifier
    // is extended with fillMaxSize, so the screen always fills the space it is given.
    Box(
        modifier = modifier.fillMaxSize().testTagId("onboarding-app-customization-page"),
        contentAlignment = Alignment.Center,
    ) {
        // Crop scales the image to cover the whole box and trims the overflow instead of
        // letterboxing. With a null description, accessibility services skip the image.
        Image(
            painter = painterResource(R.drawable.onboarding_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // This column fills the Box, so the Box's center alignment has no effect here. Items stack
        // from the top edge, starting 80 dp down.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp)
                    .padding(top = CONTENT_TOP_SPACING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each spacer sits inside its if, so a hidden text leaves no gap. With only a title,
            // the title starts at 80 dp, followed by a 40 dp gap and then the indicator.
            if (data.message.isNotEmpty()) {
                LocalizedText(
                    text = data.message,
                    modifier = Modifier.fillMaxWidth().testTagId("appCustomizationMessage"),
                    style = AppTheme.typography.bodyMRegular,
                    color = LightColors.pureWhite,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(24.dp))
            }

            if (data.title.isNotEmpty()) {
                LocalizedText(
                    text = data.title,
                    modifier = Modifier.fillMaxWidth().testTagId("appCustomizationTitle"),
                    style = AppTheme.typography.headingH2,
                    color = LightColors.pureWhite,
                    textAlign = TextAlign.Center,
                )
                // When both texts are empty, the indicator sits directly at the 80 dp top offset.
                Spacer(modifier = Modifier.height(40.dp))
            }

            // Comes last and is centered horizontally; any lambda the caller passes here takes the
            // place of the spinner.
            content()
        }
    }
}

// Previews

@ScreenClasses
@Composable
private fun OnboardingLoadingScreenPreview() =
    OnboardingPreviewScaffold(content = {
        OnboardingLoadingScreen(data = OnboardingLoadingScreenData(message = "Message", title = "Title"))
    })

/**
 * An empty message hides both the message and its 24 dp spacer.
 */
@ScreenClasses
@Composable
private fun OnboardingLoadingScreenTitleOnlyPreview() =
    OnboardingPreviewScaffold(content = {
        OnboardingLoadingScreen(data = OnboardingLoadingScreenData(message = "", title = "Title"))
    })

/**
 * With both texts empty, only the background and the spinner remain.
 */
@ScreenClasses
@Composable
private fun OnboardingLoadingScreenSpinnerOnlyPreview() =
    OnboardingPreviewScaffold(content = {
        OnboardingLoadingScreen(data = OnboardingLoadingScreenData(message = "", title = ""))
    })

// Constants

// Distance from the top of the screen to the app customization message.
private val CONTENT_TOP_SPACING = 80.dp

// Size of the default spinner.
private val SPINNER_SIZE = 100.dp
