/*
 * Shows a full-screen onboarding carousel: a back button, a horizontally paged series of image,
 * title and subtitle slides, bar indicators for the current page, and a primary call-to-action
 * button. A secondary text action appears only on the last page. OnboardingValueProp owns one
 * PagerState that feeds both the pager and PagerIndicators, so a swipe or an automatic scroll
 * moves the slide and its highlighted bar together. Two coroutines share the flags
 * userHasInteracted and isProgrammaticScroll. One advances the pager every three seconds, and the
 * other stops that advance as soon as a scroll begins that the timer did not start. The three
 * preview functions feed fixed sample pages through a preview dependency provider.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.utils.compose.SduiImageWebP
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Preview with three sample pages and no secondary text, so the area under the primary button
 * stays empty even on the last page.
 */
@Composable
@ScreenClasses
fun OnboardingValuePropPreview() {
    // Maps each imageResource key used by the sample pages to a bundled drawable, so the slide
    // images can resolve inside a preview.
    PreviewDependencyProvider(
        PreviewResourceProvider(
            mapOf(
                "onboarding_customize_conditions" to com.weather.corgikit.R.drawable.onboarding_customize_conditions,
                "onboarding_content_tailored" to com.weather.corgikit.R.drawable.onboarding_content_tailored,
                "onboarding_personalize_places" to com.weather.corgikit.R.drawable.onboarding_personalize_places
            )
        )
    ) {
        OnboardingValueProp(
            pages = listOf(
                OnboardingPageData(
                    imageResource = "onboarding_customize_conditions",
                    title = "Customize your conditions",
                    subtitle = "Choose the weather details that matter to you."
                ),
                OnboardingPageData(
                    imageResource = "onboarding_content_tailored",
                    title = "Content tailored to you",
                    subtitle = "Get stories and alerts that fit your interests."
                ),
                OnboardingPageData(
                    imageResource = "onboarding_personalize_places",
                    title = "Personalize your places",
                    subtitle = "Save the locations you care about."
                )
            ),
            buttonText = "Create account"
        )
    }
}

/**
 * Same pages as the first preview but with secondaryButtonText set, which shows the extra action
 * once the pager reaches the last page.
 */
@Composable
@ScreenClasses
fun OnboardingValuePropPreview2() {
    PreviewDependencyProvider(
        PreviewResourceProvider(
            mapOf(
                "onboarding_customize_conditions" to com.weather.corgikit.R.drawable.onboarding_customize_conditions,
                "onboarding_content_tailored" to com.weather.corgikit.R.drawable.onboarding_content_tailored,
                "onboarding_personalize_places" to com.weather.corgikit.R.drawable.onboarding_personalize_places
            )
        )
    ) {
        OnboardingValueProp(
            pages = listOf(
                OnboardingPageData(
                    imageResource = "onboarding_customize_conditions",
                    title = "Customize your conditions",
                    subtitle = "Choose the weather details that matter to you."
                ),
                OnboardingPageData(
                    imageResource = "onboarding_content_tailored",
                    title = "Content tailored to you",
                    subtitle = "Get stories and alerts that fit your interests."
                ),
                OnboardingPageData(
                    imageResource = "onboarding_personalize_places",
                    title = "Personalize your places",
                    subtitle = "Save the locations you care about."
                )
            ),
            buttonText = "Create account",
            secondaryButtonText = "Not right now"
        )
    }
}

/**
 * Same as the second preview with the page order reversed, so a different slide is first and last.
 */
@Composable
@ScreenClasses
fun OnboardingValuePropPreview3() {
    PreviewDependencyProvider(
        PreviewResourceProvider(
            mapOf(
                "onboarding_customize_conditions" to com.weather.corgikit.R.drawable.onboarding_customize_conditions,
                "onboarding_content_tailored" to com.weather.corgikit.R.drawable.onboarding_content_tailored,
                "onboarding_personalize_places" to com.weather.corgikit.R.drawable.onboarding_personalize_places
            )
        )
    ) {
        OnboardingValueProp(
            pages = listOf(
                OnboardingPageData(
                    imageResource = "onboarding_personalize_places",
                    title = "Personalize your places",
                    subtitle = "Save the locations you care about."
                ),
                OnboardingPageData(
                    imageResource = "onboarding_content_tailored",
                    title = "Content tailored to you",
                    subtitle = "Get stories and alerts that fit your interests."
                ),
                OnboardingPageData(
                    imageResource = "onboarding_customize_conditions",
                    title = "Customize your conditions",
                    subtitle = "Choose the weather details that matter to you."
                )
            ),
            buttonText = "Create account",
            secondaryButtonText = "Not right now"
        )
    }
}

/**
 * Draws a single slide: a rounded 300dp image panel, then a centred title and subtitle. The index
 * is used only to make the test tags unique for each slide.
 */
@Composable
private fun OnboardingPageContent(pageData: OnboardingPageData, index: Int, modifier: Modifier = Modifier) {
    // One 16 value, converted to dp, serves as the panel's corner radius, the image's inset inside
    // the panel and the text's side padding.
    val padding = 16f
    Column(modifier = modifier.testTagId("carouselSlide_$index"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clip comes before the background, so the whale1 fill takes the rounded shape and
        // does not spill past the corners.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .clip(RoundedCornerShape(padding.dp))
            .background(color = getAppColors().whale1),
            contentAlignment = Alignment.Center
        ) {
            // The title is passed alongside the image resource, so the slide's heading text also
            // goes with the image.
            SduiImageWebP(
                Modifier
                    .fillMaxSize()
                    .padding(padding.dp)
                    .testTagId("carouselSlideImage_$index"),
                pageData.imageResource,
                pageData.title
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        LocalizedText(
            text = pageData.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding.dp)
                .testTagId("carouselSlideTitle_$index"),
            style = AppTheme.typography.headingH2,
            color = getAppColors().panther,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        LocalizedText(
            text = pageData.subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding.dp)
                .testTagId("carouselSlideSubtitle_$index"),
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().panther,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Builds the whole onboarding screen around one pager. The callbacks default to no-ops, and a null
 * secondaryButtonText hides the last-page action entirely.
 */
@Composable
internal fun OnboardingValueProp(
    pages: List<OnboardingPageData>,
    buttonText: String,
    onPrimaryClick: () -> Unit = {},
    secondaryButtonText: String? = null,
    onSecondaryClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // The page count is read through a lambda from pages.size. An empty list gives zero pages, and
    // the pager then composes no slides.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    // Once set to true, this flag is never set back to false here, so auto-advance stays off for
    // as long as this composable remains in composition.
    var userHasInteracted by remember { mutableStateOf(false) }
    // Set only around animateScrollToPage, so the scroll watcher can tell the timer's own scrolls
    // apart from the user's.
    var isProgrammaticScroll by remember { mutableStateOf(false) }

    // A scroll that the auto-advance did not start counts as user interaction.
    LaunchedEffect(pagerState) {
        // collectLatest reacts to each change of isScrollInProgress. Only a change to true that
        // happens while the flag is off marks interaction, and the end of a scroll is ignored.
        snapshotFlow { pagerState.isScrollInProgress }.collectLatest { isScrolling ->
            if (isScrolling && !isProgrammaticScroll) {
                userHasInteracted = true
            }
        }
    }

    // Advances one page every 3 seconds until the last page or until the user interacts.
    LaunchedEffect(pagerState, userHasInteracted) {
        // userHasInteracted is a key of this effect, so setting it cancels the running loop and
        // relaunches the effect, which then ends here without scrolling.
        if (userHasInteracted) {
            return@LaunchedEffect
        }
        // For three pages this runs while currentPage is below 2: after 3s it goes to page 1,
        // after another 3s to page 2, then stops. With zero or one page the condition is false at
        // once and nothing scrolls.
        while (pagerState.currentPage < pages.size - 1) {
            delay(3000L)
            // Checked again after the wait, so a swipe made during the three seconds stops the
            // scroll that would otherwise follow.
            if (userHasInteracted) {
                return@LaunchedEffect
            }
            // The next page is taken from the current page after the wait, not from a counter, so
            // a page change during the delay is respected.
            val nextPage = pagerState.currentPage + 1
            // Keeps the target below pages.size even if currentPage moved to the last page while
            // the loop was waiting.
            if (nextPage < pages.size) {
                isProgrammaticScroll = true
                // This call suspends until the animation finishes, so the flag stays true for the
                // whole programmatic scroll.
                pagerState.animateScrollToPage(nextPage)
                isProgrammaticScroll = false
            }
        }
    }

    // Root container with the dove background and the screen-level test tag.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = getAppColors().dove)
            .testTagId("onboarding-value-prop-page"),
        contentAlignment = Alignment.TopStart
    ) {
        // Despite its name, this 16 value pads both sides and also the top, where it is added to
        // the status bar height.
        val horizontalPadding = 16f
        // The top padding is 16dp plus the status bar inset, so the back button row sits below the
        // system bar. For example, a 24dp inset gives 40dp.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding.dp)
            .padding(top = horizontalPadding.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 36dp row holds the back button so the content below starts at the same
            // height whatever the button's own size.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
                contentAlignment = Alignment.TopStart
            ) {
                RoundButton(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .testTagId("valuePropBackButton"),
                    style = RoundButtonStyle.OnboardingLocationLight,
                    contentDescription = "Back",
                    icon = com.weather.corgikit.R.drawable.chevron_left,
                    iconColor = getAppColors().panther,
                    color = getAppColors().panther5,
                    onClick = onBackClick
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Each slide gets its own index from the pager, always below pages.size, and that
            // index picks both the data and the test tags.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { pageIndex ->
                OnboardingPageContent(
                    pageData = pages[pageIndex],
                    index = pageIndex,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The indicators read the same pagerState as the pager, so the highlighted bar follows
            // every swipe and auto-advance.
            PagerIndicators(
                pagerState = pagerState,
                pageCount = pages.size,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            )
            // The weight takes all leftover height in the column, pushing the buttons to the
            // bottom of the screen.
            Spacer(modifier = Modifier.weight(1.0f))
            CtaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("createAccountButton"),
                style = CtaButtonStyle.Primary,
                text = buttonText,
                onClick = onPrimaryClick
            )
            // The 47dp height is fixed whether or not the secondary text is shown, so the primary
            // button does not shift when the last page appears.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(47.dp),
                contentAlignment = Alignment.Center
            ) {
                // Shown only on the last page and only when text was given. With zero pages, size
                // - 1 is -1, so it never shows.
                if (pagerState.currentPage == pages.size - 1 && secondaryButtonText != null) {
                    LocalizedText(
                        text = secondaryButtonText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSecondaryClick() }
                            .padding(vertical = 8.dp)
                            .testTagId("notRightNowButton"),
                        style = AppTheme.typography.bodyMBold,
                        color = getAppColors().panther,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}

/**
 * Draws one bar for each page and highlights the bar whose index equals the pager's current page.
 */
@Composable
private fun PagerIndicators(pagerState: PagerState, pageCount: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier.testTagId("carouselPageIndicators"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // pageCount drives the loop directly, so zero pages draws an empty row.
        var index1 = 0
        while (index1 < pageCount) {
            // Only the current page gets full panther, and the other bars use the same colour at
            // 10% opacity.
            val indicatorColor = if (pagerState.currentPage == index1) {
                getAppColors().panther
            } else {
                getAppColors().panther.copy(alpha = 0.1f)
            }
            // Padding comes after the 40dp size but before the clip and background, so each
            // visible bar is 36dp wide with 4dp of space between neighbouring bars.
            Box(modifier = Modifier
                .size(width = 40.dp, height = 3.dp)
                .padding(horizontal = 2.dp)
                .clip(CircleShape)
                .testTagId("carouselPageIndicator_$index1")
                .background(color = indicatorColor)
            )
            index1++
        }
    }
}
