/*
 * Shows a server-driven onboarding flow as a paged carousel that the user cannot swipe, with the
 * page, header and footer taken from OnboardingSequenceViewModel's UiState. The page composable
 * asks the view model to filter the visible modules and then observes the state it returns. Each
 * change to currentIndex animates the pager and then logs a screen view. System back, the nav
 * bar's back button and the popPage of the provided LocalNavigation all call the view model's
 * back(). The footer reads per-module button state from the view model and sends clicks to submit
 * or skip with the current module's id.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptionsBuilder

import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarousel
import com.weather.corgikit.sdui.designlib.carousels.modules.PaginationType
import com.weather.corgikit.sdui.designlib.navigation.elements.NavBar
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.StatusBarDarkIcons
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList

import org.koin.androidx.compose.get

private const val TAG = "OnboardingSequencePage"

/**
 * _id is used only in the composition log line; the analytics logger and app logger default to
 * instances resolved through Koin's get().
 */
@Composable
fun OnboardingSequencePage(
    _id: String,
    headers: List<Header>,
    modules: ImmutableList<SduiNodeDefinition>,
    footers: List<Footer>,
    analyticsOnboardingLogger: AnalyticsOnboardingLogger = get(),
    appLogger: Logger = get(),
) {
    appLogger.d(TAG, LoggingMetaTags.module) { "composition of OnboardingSequencePage with nodeInfo=${_id}" }
    val viewModel: OnboardingSequenceViewModel = singleViewModel()
    // Holds the view model's MutableState itself rather than a copy of its value, so reading
    // .value below recomposes on every view model update; it is null until the effect runs, so the
    // first frame draws nothing.
    var uiState: MutableState<UiState>? by remember { mutableStateOf(null) }
    // Keyed on the three inputs, so new header, module or footer lists rerun the filtering and
    // replace the observed state holder.
    LaunchedEffect(headers, modules, footers) {
        uiState = viewModel.filterVisibleModules(headers, modules, footers).uiState
    }
    uiState?.value?.let { nonNullUiState ->
        val keyboardController = LocalSoftwareKeyboardController.current
        // An empty module list draws nothing, which also keeps modules[currentIndex] below from
        // being read on an empty list.
        if (nonNullUiState.modules.isEmpty()) return@let

        val focusManager = LocalFocusManager.current

        // The page count lambda is read by the pager, while the pager state itself is remembered
        // once for this composition.
        val pagerState = rememberPagerState { nonNullUiState.pageCount }
        val scope = rememberCoroutineScope()

        // animateScrollToPage suspends until the spring settles, so the screen view is logged only
        // after arrival; if currentIndex changes mid-animation this effect is cancelled and the
        // interrupted page is never logged.
        LaunchedEffect(nonNullUiState.currentIndex) {
            pagerState.animateScrollToPage(
                page = nonNullUiState.currentIndex,
                animationSpec = spring(
                    stiffness = Spring.StiffnessLow
                )
            )
            viewModel.getCurrentScreenForAnalytics()?.let {
                analyticsOnboardingLogger.trackScreenViewed(it)
            }
        }

        // Intercepts the system back press while this page is composed, so it steps back within
        // the sequence instead of leaving it.
        BackHandler { viewModel.back() }

        StatusBarDarkIcons()

        // Nested modules that call popPage step back through the sequence; navigateTo and
        // clearStackToRoot do nothing here, isRoot is false and size reports 0.
        CompositionLocalProvider(
            LocalNavigation provides object : Navigation {
                override fun clearStackToRoot() {}

                override fun isRoot(): Boolean = false

                override fun navigateTo(
                    pageKey: PageKey,
                    navigationParam: Map<out NavigationParam, String>,
                    builder: ((NavOptionsBuilder) -> Unit)?,
                ) {}

                override fun popPage() {
                    // Focus is cleared before stepping back, so no field on the page being left
                    // keeps focus.
                    focusManager.clearFocus()
                    viewModel.back()
                }

                override fun size(): Int = 0
            }
        ) {
            // Tapping empty space hides the keyboard, and the test tag follows the current
            // module's name, for example "Location Permission" becomes "location-permission".
            Column(
                modifier = Modifier.background(appColors.dove)
                    .noRippleClickable { keyboardController?.hide() }
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .fillMaxSize()
                    .padding(top = LocalPageLayoutInfo.current.statusBarHeight)
                    .testTagId(nonNullUiState.modules[nonNullUiState.currentIndex]._name.lowercase().replace(" ", "-"))
            ) {
                // The pages change only through the view model (the pager takes no swipes); the
                // back bar sits above the carousel, the header below it.
                InformCarousel(
                    modifier = Modifier.weight(1f),
                    itemCount = nonNullUiState.modules.size,
                    reader = null,
                    scrollEnabled = false,
                    pagerState = pagerState,
                    coroutineScope = scope,
                    type = PaginationType.BARS,
                    content = {
                        NavBar(
                            Modifier,
                            true,
                            style = RoundButtonStyle.OnboardingLocationLight,
                            iconRes = LocalResourceProvider.current.drawable("chevron_back"),
                            onBackClick = { viewModel.back() },
                        )
                    },
                    title = {
                        //Standard Header
                        OnboardingSequenceHeader(nonNullUiState.header)
                    }) { page ->
                    Render(module = nonNullUiState.modules[page])
                }
                // Binds the footer to the id of the module now shown, so the button state lookup
                // and the submit or skip call refer to the visible page.
                OnboardingSequenceNav(
                    viewModel = viewModel,
                    id = nonNullUiState.modules[nonNullUiState.currentIndex]._id,
                    footer = nonNullUiState.footer,
                )
            }
        }
    }
}

/**
 * Shows the header's headline, or an empty string when the header or its headline is null.
 */
@Composable
fun OnboardingSequenceHeader(
    header: Header?,
) {
    Crossfade(header?.welcomeNote.orEmpty(), label = "") { }

    // Headline is limited to a third of the screen height
    val height = (LocalConfiguration.current.screenHeightDp / 3).dp
    // With an 800dp-tall screen, integer division gives a 266dp cap, so a longer headline is
    // constrained to that height.
    LocalizedText(
        text = header?.headLine.orEmpty(),
        modifier = Modifier
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 24.dp)
            .requiredHeightIn(max = height)
            .testTagId("headline"),
        color = appColors.panther,
        style = AppTheme.typography.headingH2,
    )
}

/**
 * Draws the primary and secondary action buttons for the module whose id is passed in.
 */
@Composable
fun OnboardingSequenceNav(
    viewModel: OnboardingSequenceViewModel,
    id: String,
    footer: Footer?,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The primary button is enabled unless the view model's map holds an entry for this id
        // saying otherwise, and a click submits that id.
        CtaButton(
            Modifier
                .padding(horizontal = 16.dp)
                .testTagId("primaryActionButton"),
            Modifier.fillMaxWidth(),
            CtaButtonStyle.PrimaryAlt,
            text = footer?.primaryActionButtonText.orEmpty(),
            enabled = viewModel.primaryButtonEnabledMap.getOrDefault(id, true),
            onClick = { viewModel.submit(id) }
        )

        CtaButton(
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .testTagId("secondaryActionButton"),
            Modifier.fillMaxWidth(),
            CtaButtonStyle.TextOnly,
            text = when {
                // When the secondary button is hidden it is still composed, with empty text and
                // disabled.
                viewModel.isSecondaryButtonVisible -> footer?.secondaryActionButtonText.orEmpty()
                else -> ""
            },
            enabled = viewModel.isSecondaryButtonVisible && !footer?.secondaryActionButtonText.isNullOrEmpty(),
            onClick = { viewModel.skip(id) }
        )

        Crossfade(
            footer?.termsAndPrivacyText.orEmpty(),
            label = "onboarding sequence nav"
        ) { }
    }
}
