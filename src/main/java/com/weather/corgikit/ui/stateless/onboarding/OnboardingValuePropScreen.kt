package com.weather.corgikit.ui.stateless.onboarding

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.time.Duration.Companion.milliseconds
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.corgikit.ui.stateless.components.BackButton
import com.weather.corgikit.ui.stateless.components.PagerIndicators
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

/** Interval between automatic slide advances when auto-advance is enabled. */
private const val AUTO_ADVANCE_INTERVAL_MILLIS = 3_000L

/** Fixed height shared by every value-prop slide illustration. */
private val SLIDE_IMAGE_HEIGHT = 300.dp

/** Corner radius of the slide illustration container. */
private val SLIDE_IMAGE_CORNER_RADIUS = 16.dp

/** Height reserved for the secondary action slot so it never shifts the layout. */
private val SECONDARY_SLOT_HEIGHT = 47.dp

/** Inset between a slide illustration and its background. */
private val SLIDE_IMAGE_INSET = 16.dp

/** Horizontal gutter keeping slide text clear of the screen edges. */
private val SLIDE_TEXT_GUTTER = 16.dp

/** Vertical padding around the pager page indicators. */
private val INDICATOR_VERTICAL_PADDING = 8.dp

/** Spacing below the secondary action slot. */
private val VALUE_PROP_BOTTOM_SPACING = 50.dp

/**
 * Value-proposition onboarding screen: a carousel of pitch slides with page indicators,
 * back navigation, and primary / secondary call-to-action buttons.
 *
 * Every string, slide, and callback is supplied by [data]; when
 * [OnboardingValuePropScreenData.autoAdvance] is enabled the carousel advances on its own every
 * [AUTO_ADVANCE_INTERVAL_MILLIS] unless the user interacts or a screen reader is active.
 *
 * @param data Copy, slides, callbacks, and flags for the screen.
 * @param modifier The modifier to be applied to the root layout.
 */
@Composable
fun OnboardingValuePropScreen(data: OnboardingValuePropScreenData, modifier: Modifier = Modifier) {
    // The page count is read through a lambda, so the pager follows changes in data.slides size
    // without a new state.
    val pagerState = rememberPagerState(pageCount = { data.slides.size })
    // Latches true the first time the user manually interacts; stops auto-advance for good.
    var userHasInteracted by remember { mutableStateOf(false) }
    // Set immediately around our own animateScrollToPage so that scroll doesn't count as user input.
    var isProgrammaticScroll by remember { mutableStateOf(false) }
    // With a screen reader active, auto-advance is skipped (manual swiping still works).
    val touchExploration = rememberTouchExplorationEnabled()

    // Any scroll not started by auto-advance marks interaction, permanently pausing auto-advance.
    LaunchedEffect(pagerState) {
        // collectLatest reads isProgrammaticScroll at the moment scrolling starts; only
        // isScrollInProgress is tracked by the snapshot flow, so toggling the flag alone emits
        // nothing.
        snapshotFlow { pagerState.isScrollInProgress }.collectLatest { scrolling ->
            if (scrolling && !isProgrammaticScroll) userHasInteracted = true
        }
    }

    // Auto-advance: wait, then nudge to the next slide; repeat until auto-advance is off, the
    // user interacts, a screen reader is active, or the carousel lands on its last slide.
    LaunchedEffect(pagerState, userHasInteracted, data.autoAdvance, touchExploration) {
        // Each key change restarts this effect, so an interaction, a screen reader turning on, or
        // auto-advance being disabled cancels any pending delay and lands here.
        if (!data.autoAdvance || userHasInteracted || touchExploration) return@LaunchedEffect
        // With one slide (0 >= 0) or none (0 >= -1) there is nothing to advance to, so the effect
        // returns before waiting at all.
        if (pagerState.currentPage >= data.slides.size - 1) return@LaunchedEffect
        // The first slide stays on screen for a full interval before the first advance.
        delay(AUTO_ADVANCE_INTERVAL_MILLIS.milliseconds)
        // The loop condition rechecks interaction after each delay; a restart caused by the
        // userHasInteracted key would cancel the loop anyway.
        while (!userHasInteracted) {
            // Flag this jump as programmatic so the collector above doesn't treat it as user input.
            isProgrammaticScroll = true
            // This suspends until the animation finishes, so the flag stays true for the whole
            // programmatic scroll and the collector sees it when isScrollInProgress turns true.
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
            isProgrammaticScroll = false
            // Auto-advance never wraps around; it stops once the last slide is reached.
            if (pagerState.currentPage >= data.slides.size - 1) return@LaunchedEffect
            delay(AUTO_ADVANCE_INTERVAL_MILLIS.milliseconds)
        }
    }

    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(appColors.dove)
                .testTagId("onboarding-value-prop-page"),
    ) {
        // The top inset adds the safe area to a fixed 16 dp, so content clears the status bar.
        OnboardingScrollColumn(
            modifier = Modifier.fillMaxSize(),
            contentModifier =
                Modifier
                    .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
                    .padding(top = LocalSafeAreas.current.top + 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Back navigation sits at the start of the top row.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The back action is available on every slide, whether or not auto-advance is
                // still running.
                BackButton(
                    contentDescription = data.backContentDescription,
                    onTap = data.onTapBack,
                    modifier = Modifier.align(Alignment.CenterStart).testTagId("valuePropBackButton"),
                )
            }

            Spacer(Modifier.height(24.dp))

            // Slides are indexed directly by page, so the slide list and the pager count must stay
            // the same size.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
                val slide = data.slides[page]
                // With a screen reader, each slide is merged and announces its position;
                // otherwise the modifier is empty.
                val slideModifier = if (touchExploration) {
                    // Pages are 0-based but the announcement is 1-based; page 0 of three slides
                    // gives "1 of 3" with the preview formatter. With no slidePosition formatter,
                    // no state description is set.
                    val position = data.slidePosition?.invoke(page + 1, data.slides.size)
                    // Merging descendants makes the title and subtitle be read as one item per
                    // slide.
                    Modifier.semantics(mergeDescendants = true) {
                        position?.let {
                            stateDescription = it
                        }
                    }
                } else {
                    Modifier
                }
                // The page index is passed so each slide's test tags are unique across pages.
                ValuePropSlide(slide = slide, index = page, modifier = slideModifier)
            }

            Spacer(Modifier.height(24.dp))

            // The indicator follows pagerState.currentPage, which changes partway through a swipe,
            // not only once the swipe settles.
            PagerIndicators(
                count = data.slides.size,
                selected = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth().padding(vertical = INDICATOR_VERTICAL_PADDING),
                tag = "carouselPageIndicators",
                indicatorTag = "carouselPageIndicator_",
            )

            // Takes the remaining height so the actions sit at the bottom of the column.
            Spacer(Modifier.weight(1f))

            // The primary action is visible on every slide. It does not depend on the current
            // page.
            AppButton(
                text = data.primaryButtonText,
                onClick = data.onTapPrimary,
                style = AppButtonStyle.Filled,
                testTag = "createAccountButton",
            )

            // Same-height slot for the secondary action so the button doesn't reflow when it appears.
            // It is shown on the last slide, or on every slide when a screen reader is active.
            Box(
                modifier = Modifier.fillMaxWidth().height(SECONDARY_SLOT_HEIGHT),
                contentAlignment = Alignment.Center,
            ) {
                // The secondary action needs both conditions: the last slide (or a screen reader)
                // and non-null text. With an empty slide list, currentPage 0 never equals -1, so
                // only a screen reader shows it.
                if ((pagerState.currentPage == data.slides.size - 1 || touchExploration) && data.secondaryButtonText != null) {
                    AppButton(
                        text = data.secondaryButtonText,
                        onClick = data.onTapSecondary,
                        style = AppButtonStyle.Text,
                        testTag = "notRightNowButton",
                    )
                }
            }

            // The fixed bottom spacing holds the actions above the screen edge once the weighted
            // spacer has taken the rest of the height.
            Spacer(Modifier.height(VALUE_PROP_BOTTOM_SPACING))
        }
    }
}

/**
 * A single value-prop slide's visual content: the illustration in a rounded container, with a
 * title underneath and a supporting subtitle below that.
 */
@Composable
private fun ValuePropSlide(
    slide: OnboardingValuePropSlide,
    index: Int,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
) {
    // The test tag is applied first and the caller's modifier is appended after it, so the
    // caller's semantics wrap the tagged column.
    Column(
        modifier = Modifier.Companion.testTagId("carouselSlide_$index").then(modifier),
        horizontalAlignment = Alignment.Companion.CenterHorizontally,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(SLIDE_IMAGE_HEIGHT)
                    .clip(RoundedCornerShape(SLIDE_IMAGE_CORNER_RADIUS))
                    .background(appColors.whale1),
            contentAlignment = Alignment.Companion.Center,
        ) {
            // Fit keeps the whole illustration visible inside the inset rather than cropping it to
            // the 300 dp box.
            Image(
                painter = painterResource(id = slide.image),
                contentDescription = null, // Decorative; the illustration is not announced by screen readers.
                contentScale = ContentScale.Fit,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(SLIDE_IMAGE_INSET)
                        .testTagId("carouselSlideImage_$index"),
            )
        }

        Spacer(Modifier.height(24.dp))

        LocalizedText(
            text = slide.title,
            style = AppTheme.typography.headingH2,
            color = appColors.panther,
            textAlign = TextAlign.Companion.Center,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SLIDE_TEXT_GUTTER)
                    .testTagId("carouselSlideTitle_$index"),
        )

        Spacer(Modifier.height(8.dp))

        LocalizedText(
            text = slide.subtitle,
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            textAlign = TextAlign.Companion.Center,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SLIDE_TEXT_GUTTER)
                    .testTagId("carouselSlideSubtitle_$index"),
        )
    }
}

/** Preview covering the default three slides, back handler, and secondary CTA. */
@ScreenClasses
@Composable
private fun OnboardingValuePropScreenPreview() {
    OnboardingPreviewScaffold {
        OnboardingValuePropScreen(data = fakeValuePropData())
    }
}

/** Preview without the secondary action. */
@ScreenClasses
@Composable
@Suppress("ktlint:standard:function-naming") // Compose preview functions use PascalCase naming.
private fun OnboardingValuePropScreenNoSecondaryPreview() {
    OnboardingPreviewScaffold {
        // The 47 dp slot is still reserved here, so the primary button stays in the same place
        // without a secondary action.
        OnboardingValuePropScreen(data = fakeValuePropData().copy(secondaryButtonText = null))
    }
}

/** Fake screen data with three slides. */
fun fakeValuePropData() =
    OnboardingValuePropScreenData(
        slides = fakeValuePropSlides(),
        primaryButtonText = "Create an account",
        onTapPrimary = {},
        backContentDescription = "Back",
        onTapBack = {},
        secondaryButtonText = "Not right now",
        onTapSecondary = {},
        autoAdvance = false,
        slidePosition = { position, total -> "$position of $total" },
    )

/** Preview with a single slide. */
@ScreenClasses
@Composable
@Suppress("ktlint:standard:function-naming") // Compose preview functions use PascalCase naming.
private fun OnboardingValuePropScreenSingleSlidePreview() {
    OnboardingPreviewScaffold {
        // With one slide, the secondary action is visible at once and auto-advance returns
        // immediately.
        OnboardingValuePropScreen(
            data = fakeValuePropData().copy(slides = persistentListOf(fakeValuePropSlides().first())),
        )
    }
}

/** Fake onboarding value-proposition copy with three slides. */
fun fakeValuePropSlides(): ImmutableList<OnboardingValuePropSlide> =
    persistentListOf(
        OnboardingValuePropSlide(
            image = R.drawable.onboarding_customize_conditions,
            title = "Customize the conditions you care about",
            subtitle = "Pick the alerts and insights that matter where you live.",
        ),
        OnboardingValuePropSlide(
            image = R.drawable.onboarding_content_tailored,
            title = "Content tailored to you",
            subtitle = "Forecasts, stories and video chosen for your interests.",
        ),
        OnboardingValuePropSlide(
            image = R.drawable.onboarding_personalize_places,
            title = "Personalize your places",
            subtitle = "Save the places you check most and switch between them instantly.",
        ),
    )
