/*
 * Renders a rounded onboarding card that stacks a heading, body text, an optional looping Lottie
 * animation and a footer row with a page label and a dismiss button. The caller supplies every
 * string and the dismiss callback, so the card holds no state of its own. The optional raw
 * resource id decides whether the animation block is drawn at all. Three previews share one helper
 * that fills in sample copy and places the card inside TooltipScrim.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Alpha applied to the koala20 colour behind the animation, so that backdrop is a faint tint of
 * that colour.
 */
private const val ANIMATION_BACKGROUND_ALPHA = 0.3f
private val CARD_CORNER_RADIUS = 24.dp
private val ANIMATION_HEIGHT = 170.dp

/**
 * Onboarding card with a title, body, optional animation, page indicator and dismiss button.
 */
@Composable
public fun SwipeOnboardingCard(
    title: String,
    body: String,
    pageIndicator: String,
    dismissLabel: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    animation: Int? = null,
) {
    // The caller's modifier is applied first, so any padding it adds sits outside the card; the
    // preview's horizontal 16dp becomes a margin. Clip comes before background so the fill follows
    // the 24dp corners, and the 16dp padding comes after background so the inset lies inside the
    // coloured area.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(CARD_CORNER_RADIUS))
                .background(getAppColors().dove)
                .padding(16.dp)
                .testTagId("swipeOnboardingCard"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading semantics let accessibility services treat the title as a heading.
        LocalizedText(
            text = title,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics { heading() }
                    .testTagId("swipeOnboardingHeader"),
            style = AppTheme.typography.bodyMBold,
            color = getAppColors().panther,
        )

        Spacer(modifier = Modifier.height(8.dp))

        LocalizedText(
            text = body,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagId("swipeOnboardingBody"),
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().koala50,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // With a null id, neither the animation box nor its trailing spacer is added. The body and
        // the footer row then stay 8dp apart instead of 8dp + 170dp + 8dp.
        if (animation != null) {
            SwipeOnboardingAnimation(animation)
            Spacer(modifier = Modifier.height(8.dp))
        }

        // SpaceBetween pins the page label to the start and the button to the end.
        // CenterVertically lines the label up with the middle of the button when the button is
        // taller.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LocalizedText(
                text = pageIndicator,
                modifier = Modifier.testTagId("swipeOnboardingPagination"),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().koala50,
            )

            // The dismiss label is the button's text. The onDismiss callback is passed straight through as the click handler.
            CtaButton(
                modifier = Modifier.testTagId("swipeOnboardingGotItButton"),
                style = CtaButtonStyle.Primary,
                text = dismissLabel,
                textStyle = AppTheme.typography.bodyMBold,
                fillWidth = false,
                onClick = onDismiss,
            )
        }
    }
}

/**
 * Draws the Lottie animation from the given raw resource id inside a fixed 170dp box with a
 * tinted, 8dp-rounded background.
 */
@Composable
private fun SwipeOnboardingAnimation(rawRes: Int) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(ANIMATION_HEIGHT)
                .clip(RoundedCornerShape(8.dp))
                .background(getAppColors().koala20.copy(alpha = ANIMATION_BACKGROUND_ALPHA))
                .testTagId("swipeOnboardingAnimationContainer"),
        contentAlignment = Alignment.Center,
    ) {
        // The composition is remembered for the resource id and loads asynchronously. Its value is
        // null until loading finishes, so only the tinted box shows at first.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))

        // IterateForever replays the animation in a loop for as long as the card stays in
        // composition.
        LottieAnimation(
            composition = composition.value,
            modifier =
                Modifier
                    .fillMaxSize()
                    .testTagId("swipeOnboardingAnimation"),
            iterations = LottieConstants.IterateForever,
        )
    }
}

/**
 * Uses all the helper's defaults, which include the bundled animation resource.
 */
@ScreenClasses
@Composable
fun SwipeOnboardingCardPreview() {
    SwipeOnboardingCardPreviewContent()
}

@ScreenClasses
@Composable
fun SwipeOnboardingCardNoAnimationPreview() {
    // Passing null overrides the helper's default resource, which exercises the branch that leaves
    // out the animation block.
    SwipeOnboardingCardPreviewContent(animation = null)
}

@ScreenClasses
@Composable
fun SwipeOnboardingCardLongCopyPreview() {
    // The longer body checks line wrapping. The longer dismiss label checks how the button and the
    // "1 of 3" label share the SpaceBetween row.
    SwipeOnboardingCardPreviewContent(
        body =
            "Same app, just smoother. Use the new tabs at the top or simply swipe left and right to move through your " +
                "favorite weather content, as a translated locale with much longer copy might put it over several lines.",
        pageIndicator = "1 of 3",
        dismissLabel = "This is a long text",
    )
}

/**
 * Shared preview body. Each parameter defaults to sample content, so each preview overrides only
 * the values it tests.
 */
@Composable
private fun SwipeOnboardingCardPreviewContent(
    body: String =
        "Same app, just smoother. Use the new tabs at the top or simply swipe left and " +
            "right to move through your favorite weather content.",
    pageIndicator: String = "1 of 1",
    dismissLabel: String = "Got it",
    animation: Int? = R.raw.swipe_onboarding_animation,
) {
    PreviewDependencyProvider {
        // Both dismiss callbacks are no-ops, so tapping in a preview changes nothing.
        TooltipScrim(
            onScrimTap = { /* no-op for preview */ },
            content = {
                SwipeOnboardingCard(
                    title = "Everything’s a swipe away",
                    body = body,
                    pageIndicator = pageIndicator,
                    dismissLabel = dismissLabel,
                    onDismiss = {},
                    modifier = Modifier.padding(horizontal = 16.dp),
                    animation = animation,
                )
            },
        )
    }
}
