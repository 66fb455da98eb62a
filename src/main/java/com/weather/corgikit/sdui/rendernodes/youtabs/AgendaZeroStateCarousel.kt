/*
 * Renders an empty-state carousel of illustrated pages in a horizontal pager with a dot indicator
 * below it. The carousel advances on a timer and logs an impression, a viewed event and user
 * swipes. Three coroutine effects share two state values: interactionTick restarts the advance
 * timer, and autoAdvanceTargetPage lets the settle observer tell a timer scroll from a swipe.
 * Layout records the carousel's window top and its tallest text block, then sizes the art and the
 * slack spacers from the height left above the bottom inset. Plain internal helpers hold the
 * timing, sizing, swipe and analytics rules that the composables call.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.ModuleViewedEvent
import com.weather.corgikit.analytics.analytics.model.MyPlansEmptyStateSwipedEvent
import com.weather.corgikit.analytics.analytics.model.MyPlansEmptyStateViewedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import org.koin.androidx.compose.get
import kotlin.math.abs

// Time between automatic advances once the carousel is cycling.
internal const val AGENDA_CAROUSEL_AUTO_ADVANCE_INTERVAL_MS = 6_000L

// Delay before the first automatic advance, used while the user has not interacted yet.
internal const val AGENDA_CAROUSEL_AUTO_ADVANCE_INITIAL_DELAY_MS = 5_000L

// Cooldown after the user interacts before automatic advancing resumes.
internal const val AGENDA_CAROUSEL_AUTO_ADVANCE_RESUME_DELAY_MS = 5_000L

/**
 * Each page pairs a translation key with an English fallback; the fallback is passed along with
 * the key to the text helpers.
 */
private const val CAROUSEL_KNOW_TITLE_KEY = "Routine:youHub.empty.all.valuePropActivityTitle"
private const val CAROUSEL_KNOW_BODY_KEY = "Routine:youHub.empty.all.valuePropActivityDescription"
private const val CAROUSEL_KNOW_TITLE_FALLBACK = "Know before you go"
private const val CAROUSEL_KNOW_BODY_FALLBACK =
    "Learn the best time to tee-off at golf, when to go for a run, or the best time to plant vegetables."

private const val CAROUSEL_FLIGHT_TITLE_KEY = "Routine:youHub.empty.all.valuePropFlightTitle"
private const val CAROUSEL_FLIGHT_BODY_KEY = "Routine:youHub.empty.all.valuePropFlightDescription"
private const val CAROUSEL_FLIGHT_TITLE_FALLBACK = "Get updates on your flight"
private const val CAROUSEL_FLIGHT_BODY_FALLBACK =
    "Receive up-to-the-minute updates on your flights, including turbulence and delays."

private const val CAROUSEL_PLAN_TITLE_KEY = "Routine:youHub.empty.all.valuePropWeatherTitle"
private const val CAROUSEL_PLAN_BODY_KEY = "Routine:youHub.empty.all.valuePropWeatherDescription"
/**
 * Variant body key used only by the default calendar page; the travel page set keeps the plain
 * body key.
 */
private const val CAROUSEL_PLAN_BODY_ANDROID_KEY =
    "Routine:youHub.empty.all.valuePropWeatherDescription.android"
private const val CAROUSEL_PLAN_TITLE_FALLBACK = "Plan around the weather"
private const val CAROUSEL_PLAN_BODY_FALLBACK =
    "Track the weather for your upcoming plans, events, travel and more."

/**
 * Module id passed by every preview, so preview impressions carry a fixed id.
 */
private const val PREVIEW_MODULE_ID = "you-hub-zero-state-preview"

/**
 * Used as the art height before the first layout and when no height is available, and also the
 * upper bound that agendaCarouselArtHeight clamps to.
 */
private val ART_HEIGHT = 200.dp
/** Upper limit for art height as a fraction of available column space (see [agendaCarouselArtHeight]). */
private const val ART_MAX_HEIGHT_FRACTION = 0.42f
/**
 * Lower bound of the art height, applied last, so even a negative text-slot result yields 96dp.
 */
private val ART_MIN_HEIGHT = 96.dp

/**
 * Both gaps below are subtracted in agendaCarouselArtHeight, so changing them shifts the computed
 * art height as well as the spacing.
 */
private val ART_HEADLINE_GAP = 24.dp
private val HEADLINE_BODY_GAP = 16.dp
private val PAGER_INDICATOR_GAP = 48.dp
private val HEADLINE_LETTER_SPACING = (-0.72).sp
private val HEADLINE_LINE_HEIGHT = 26.4.sp

// Progress at which the calendar art rests when animations are disabled.
private const val CALENDAR_RESTING_PROGRESS = 0.083333336f

/**
 * Active and inactive widths differ while the row height stays at DOT_HEIGHT, so the selected dot
 * is slightly larger; the row size helper reserves room for exactly one active dot.
 */
private val DOT_ACTIVE_WIDTH = 8.dp
private val DOT_INACTIVE_WIDTH = 6.dp
private val DOT_HEIGHT = 8.dp
private val DOT_GAP = 8.dp
/**
 * Duration of the dot width and colour tween; ignored when animations are off because
 * dotTransitionSpec then snaps.
 */
private const val DOT_TRANSITION_MS = 300

// Weights of the slack spacers above and below the pager when the district height is known.
private const val CAROUSEL_SLACK_WEIGHT_ABOVE = 142f

/**
 * With a known district height, leftover vertical space splits 142:44 between the spacers; for
 * example, 186dp of slack gives 142dp above the pager and 44dp below.
 */
private const val CAROUSEL_SLACK_WEIGHT_BELOW = 44f

/**
 * Used as the maximum size of the Lottie art box; the art is filled into that box and fitted, so
 * it never grows past this size.
 */
internal val CALENDAR_ART_INTRINSIC_SIZE = DpSize(150.dp, 140.dp)

/** Intrinsic size of the plane art. */
internal val PLANE_ART_INTRINSIC_SIZE = DpSize(320.dp, 170.dp)

/**
 * Same art and title as the default calendar page but with the plain body key; used only by the
 * travel page set.
 */
private val AGENDA_CAROUSEL_CALENDAR_TRAVEL_PAGE = AgendaCarouselPage(
    art = AgendaCarouselArt.Calendar,
    titleKey = CAROUSEL_PLAN_TITLE_KEY,
    titleFallback = CAROUSEL_PLAN_TITLE_FALLBACK,
    bodyKey = CAROUSEL_PLAN_BODY_KEY,
    bodyFallback = CAROUSEL_PLAN_BODY_FALLBACK,
)

/**
 * Default calendar page, using the variant body key.
 */
private val AGENDA_CAROUSEL_CALENDAR_PAGE = AgendaCarouselPage(
    art = AgendaCarouselArt.Calendar,
    titleKey = CAROUSEL_PLAN_TITLE_KEY,
    titleFallback = CAROUSEL_PLAN_TITLE_FALLBACK,
    bodyKey = CAROUSEL_PLAN_BODY_ANDROID_KEY,
    bodyFallback = CAROUSEL_PLAN_BODY_FALLBACK,
)

/**
 * Uses the conveyor art, which is drawn by AgendaConveyorAnimation instead of a Lottie file.
 */
private val AGENDA_CAROUSEL_CONVEYOR_PAGE = AgendaCarouselPage(
    art = AgendaCarouselArt.Conveyor,
    titleKey = CAROUSEL_KNOW_TITLE_KEY,
    titleFallback = CAROUSEL_KNOW_TITLE_FALLBACK,
    bodyKey = CAROUSEL_KNOW_BODY_KEY,
    bodyFallback = CAROUSEL_KNOW_BODY_FALLBACK,
)

/** Default carousel pages: calendar, then conveyor. */
internal val AGENDA_CAROUSEL_PAGES: ImmutableList<AgendaCarouselPage> = persistentListOf(
    AGENDA_CAROUSEL_CALENDAR_PAGE,
    AGENDA_CAROUSEL_CONVEYOR_PAGE,
)

/**
 * Entry point: pages defaults to the two-page set, and the logger and repository come from Koin
 * through get() unless injected, which lets callers replace both.
 */
@Composable
internal fun AgendaZeroStateCarousel(
    moduleId: String,
    modifier: Modifier = Modifier,
    pages: ImmutableList<AgendaCarouselPage> = AGENDA_CAROUSEL_PAGES,
    autoAdvanceInitialDelayMs: Long = AGENDA_CAROUSEL_AUTO_ADVANCE_INITIAL_DELAY_MS,
    autoAdvanceIntervalMs: Long = AGENDA_CAROUSEL_AUTO_ADVANCE_INTERVAL_MS,
    autoAdvanceResumeDelayMs: Long = AGENDA_CAROUSEL_AUTO_ADVANCE_RESUME_DELAY_MS,
    analyticsLogger: AnalyticsLogger = get(),
    appStateRepository: AppStateRepository = get(),
) {
    // Module impression, then the empty-state viewed event once the app state is active.
    LaunchedEffect(moduleId) {
        // Runs again only if moduleId changes, so recompositions alone do not repeat the
        // impression.
        analyticsLogger.logEvent(ModuleViewedEvent(moduleId))
        // The viewed event is built from whatever app state awaitActivation returns, and it is
        // logged after the module impression.
        analyticsLogger.logAgendaCarouselViewed(appStateRepository.awaitActivation())
    }

    // The page count is read through a lambda, so the pager picks up a changed pages list without
    // a new state.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val animationsEnabled = rememberAgendaAnimationsEnabled()
    // Resolved once per composition and passed to every page, because the semantics lambda below
    // is not a composable context.
    val pageDescriptionFormat = stringResource(R.string.agenda_carousel_page_position)
    // Bumps on every user interaction to restart the auto-advance timer with the resume delay.
    var interactionTick by remember { mutableIntStateOf(0) }
    // The page an automatic advance scrolled to, used to tell an advance from a swipe.
    var autoAdvanceTargetPage by remember { mutableStateOf<Int?>(null) }

    // True only while a drag gesture is active on the pager; it is both a key of the advance
    // effect and the source of interaction ticks.
    val isUserDragged by pagerState.interactionSource.collectIsDraggedAsState()

    // A drag counts as an interaction and clears any pending advance target.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current value first, but a false start value is ignored, so only
        // drag starts count as interactions.
        snapshotFlow { isUserDragged }.collect { dragged ->
            if (dragged) {
                // Cleared so that the page the drag settles on is classified as a user move, even
                // if it equals the last timer target.
                autoAdvanceTargetPage = null
                interactionTick++
            }
        }
    }

    // Logs swipes when the pager settles on a page that was not an automatic advance target.
    LaunchedEffect(pagerState) {
        // Seeded with the current settled page so the first emission of the flow compares equal
        // and logs nothing.
        var previousPage = pagerState.settledPage
        snapshotFlow { pagerState.settledPage }.collect { settledPage ->
            analyticsLogger.logAgendaCarouselSwipe(
                fromIndex = previousPage,
                settledPage = settledPage,
                autoAdvanceTargetPage = autoAdvanceTargetPage,
            )
            // The settle has to differ from the previous page and miss the pending target; a timer
            // scroll that lands on its target therefore leaves the tick unchanged and does not
            // reset the timer.
            if (settledPage != previousPage &&
                isUserInitiatedPagerMove(settledPage, autoAdvanceTargetPage)
            ) {
                interactionTick++
            }
            // Runs after the swipe is logged, so the logger still sees the target that was pending
            // when the pager settled.
            autoAdvanceTargetPage = agendaCarouselAutoAdvanceTargetAfterSettle(
                settledPage = settledPage,
                autoAdvanceTargetPage = autoAdvanceTargetPage,
            )
            previousPage = settledPage
        }
    }

    // Counts as foreground from STARTED upward; leaving that state changes a key and cancels the
    // running advance loop.
    val isInForeground = LocalLifecycleOwner.current.lifecycle.currentStateAsState().value
        .isAtLeast(Lifecycle.State.STARTED)

    // Advances to the next page every [autoAdvanceIntervalMs] after the initial or resume delay.
    // Restarted on interaction; does not run while dragged, backgrounded or with animations off.
    LaunchedEffect(
        interactionTick,
        isUserDragged,
        isInForeground,
        animationsEnabled,
        pages.size,
        autoAdvanceInitialDelayMs,
        autoAdvanceIntervalMs,
        autoAdvanceResumeDelayMs,
    ) {
        // Any key change cancels the previous run, including its infinite loop, so returning here
        // leaves no timer running while dragged, in the background, with animations off or with
        // fewer than two pages.
        if (!agendaCarouselAutoAdvanceMayRun(
                isDragged = isUserDragged,
                animationsEnabled = animationsEnabled,
                pageCount = pages.size,
                isInForeground = isInForeground,
            )
        ) {
            return@LaunchedEffect
        }
        // The first run waits the initial delay, and a run after any interaction waits the resume
        // delay; both default to 5000ms.
        delay(
            agendaCarouselAutoAdvanceDelayMs(
                userInteractionTick = interactionTick,
                initialDelayMs = autoAdvanceInitialDelayMs,
                resumeDelayMs = autoAdvanceResumeDelayMs,
            ),
        )
        // Never exits on its own; it stops only when a key change or leaving composition cancels
        // the effect.
        while (true) {
            // Wraps to the first page; with 3 pages and current page 2, the target is (2 + 1) % 3
            // = 0.
            val targetPage = (pagerState.currentPage + 1) % pages.size
            // Set before scrolling so the settle observer sees this page as the timer's target and
            // does not count it as a swipe.
            autoAdvanceTargetPage = targetPage
            pagerState.animateScrollToPage(targetPage)
            delay(autoAdvanceIntervalMs)
        }
    }

    val density = LocalDensity.current
    // Screen height from the configuration, in dp, is used together with the window-space top, so
    // both values are in the same unit.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val pageLayoutInfo = LocalPageLayoutInfo.current
    // Bottom inset taken from the page layout info; the district ends above it.
    val bottomInset = pageLayoutInfo.bottom
    // Top of the carousel in window coordinates, unknown until first layout.
    var districtTopFromWindowTop by remember { mutableStateOf<Dp?>(null) }
    // Largest measured height of a page's text block.
    var textBlockHeight by remember { mutableStateOf(0.dp) }
    // Space from the carousel top down to the bottom inset.
    val districtHeight = districtTopFromWindowTop?.let { top ->
        screenHeight - top - bottomInset
    }
    // Before the first layout the nominal ART_HEIGHT is used.
    val effectiveArtHeight = districtHeight?.let { h ->
        agendaCarouselArtHeight(h, textBlockHeight)
    } ?: ART_HEIGHT

    Box(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                val top = with(density) { coordinates.positionInWindow().y.toDp() }
                // Updated only when the top moves by more than 1dp, because each write recomposes
                // and changes the district height, and sub-dp jitter would otherwise keep
                // rewriting it.
                if (districtTopFromWindowTop != null) {
                    if (abs((districtTopFromWindowTop!! - top).value) > 1f) {
                        districtTopFromWindowTop = top
                    }
                } else {
                    districtTopFromWindowTop = top
                }
            }
            .testTagId("agendaZeroStateCarousel"),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (districtHeight != null && districtHeight > 0.dp) {
                        Modifier.height(districtHeight)
                    } else {
                        Modifier
                    },
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weighted spacers need the bounded height set above, so they use the same condition.
            if (districtHeight != null && districtHeight > 0.dp) {
                Spacer(modifier = Modifier.weight(CAROUSEL_SLACK_WEIGHT_ABOVE))
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // Announces the pager as a single row with one column per page.
                        collectionInfo = CollectionInfo(rowCount = 1, columnCount = pages.size)
                    },
            ) { pageIndex: Int ->
                AgendaCarouselPageContent(
                    page = pages[pageIndex],
                    selected = pageIndex == pagerState.currentPage,
                    artHeight = effectiveArtHeight,
                    onTextBlockHeightChanged = { measured ->
                        if (measured - textBlockHeight > 1.dp) {
                            textBlockHeight = measured
                        }
                    },
                    modifier = Modifier.semantics(mergeDescendants = true) {
                        // One-based position; page index 0 of 3 formats with arguments 1 and 3.
                        stateDescription = agendaCarouselPageDescription(
                            pageIndex = pageIndex,
                            pageCount = pages.size,
                            format = pageDescriptionFormat,
                        )
                    },
                )
            }
            Spacer(modifier = Modifier.height(PAGER_INDICATOR_GAP))
            AgendaCarouselDotIndicator(
                pageCount = pages.size,
                selectedIndex = pagerState.currentPage,
            )
            if (districtHeight != null && districtHeight > 0.dp) {
                Spacer(modifier = Modifier.weight(CAROUSEL_SLACK_WEIGHT_BELOW))
            }
        }
    }
}

/**
 * Draws one page: an art box of the given height that plays only while selected, then a measured
 * text block with headline and body.
 */
@Composable
private fun AgendaCarouselPageContent(
    page: AgendaCarouselPage,
    selected: Boolean,
    artHeight: Dp,
    onTextBlockHeightChanged: (Dp) -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // The resolved title is used only for the art's accessibility description; the visible
    // headline is drawn separately from the same key and fallback.
    val rawTitle = rememberYouHubTranslation(page.titleKey)
    val title = youHubDisplayText(
        translated = rawTitle,
        key = page.titleKey,
        fallback = page.titleFallback,
    )
    val artContentDescription = stringResource(R.string.agenda_carousel_art_description)

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No art slot when there is no height for it.
        if (artHeight > 0.dp) {
            // clearAndSetSemantics replaces any semantics from the animation with one description
            // built from the title.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(artHeight)
                    .testTagId(page.art.testTag)
                    .clearAndSetSemantics {
                        contentDescription = agendaCarouselArtDescription(
                            title = title,
                            format = artContentDescription,
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                when (page.art) {
                    // Uses the resting progress when animations are off; the plane art keeps the
                    // default progress of 0.
                    AgendaCarouselArt.Calendar -> AgendaCarouselLottieArt(
                        lightRes = R.raw.agenda_carousel_calendar,
                        darkRes = R.raw.agenda_carousel_calendar_dark,
                        intrinsicSize = CALENDAR_ART_INTRINSIC_SIZE,
                        isPlaying = selected,
                        staticProgress = CALENDAR_RESTING_PROGRESS,
                    )
                    AgendaCarouselArt.Plane -> AgendaCarouselLottieArt(
                        lightRes = R.raw.agenda_carousel_plane,
                        darkRes = R.raw.agenda_carousel_plane_dark,
                        intrinsicSize = PLANE_ART_INTRINSIC_SIZE,
                        isPlaying = selected,
                    )
                    // Runs only while its page is the pager's current page.
                    AgendaCarouselArt.Conveyor -> AgendaConveyorAnimation(
                        running = selected,
                    )
                }
            }
            Spacer(modifier = Modifier.height(ART_HEADLINE_GAP))
        }

        // Reports the height of the text block below the art.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { size ->
                    onTextBlockHeightChanged(with(density) { size.height.toDp() })
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LocalizedTextWithFallback(
                key = page.titleKey,
                fallback = page.titleFallback,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("agendaCarouselHeadline"),
                style = AppTheme.typography.collapsedHeader.copy(
                    letterSpacing = HEADLINE_LETTER_SPACING,
                    lineHeight = HEADLINE_LINE_HEIGHT,
                ),
                color = appColors.panther,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(HEADLINE_BODY_GAP))
            LocalizedTextWithFallback(
                key = page.bodyKey,
                fallback = page.bodyFallback,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("agendaCarouselBody"),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala50,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Plays the light or dark Lottie art, or shows it frozen at [staticProgress] when animations
 * are disabled.
 */
@Composable
private fun AgendaCarouselLottieArt(
    lightRes: Int,
    darkRes: Int,
    intrinsicSize: DpSize,
    isPlaying: Boolean,
    staticProgress: Float = 0f,
) {
    // Picks the dark asset whenever the theme requests dark system UI, independent of animation
    // state.
    val res = if (appColors.useDarkSystemUI) darkRes else lightRes
    val animationsEnabled = rememberAgendaAnimationsEnabled()
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(res))
    // The art fills the available box but is capped at the intrinsic size.
    val artModifier = Modifier
        .sizeIn(maxWidth = intrinsicSize.width, maxHeight = intrinsicSize.height)
        .fillMaxSize()
    if (animationsEnabled) {
        // Loops forever while isPlaying is true, and pauses when the page is not selected.
        LottieAnimation(
            composition = composition,
            modifier = artModifier,
            isPlaying = isPlaying,
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Fit,
        )
    } else {
        // With a fixed progress lambda the composition is drawn as a single still frame.
        LottieAnimation(
            composition = composition,
            progress = { staticProgress },
            modifier = artModifier,
            contentScale = ContentScale.Fit,
        )
    }
}

// The dots are hidden from accessibility; page position is announced via the pager's semantics.
@Composable
private fun AgendaCarouselDotIndicator(
    pageCount: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
) {
    // Read inside the indicator so the dot transitions snap whenever animations are disabled.
    val animationsEnabled = rememberAgendaAnimationsEnabled()
    Row(
        modifier = modifier
            .size(agendaCarouselDotIndicatorSize(pageCount))
            .testTagId("agendaCarouselDotIndicator")
            .clearAndSetSemantics { },
        horizontalArrangement = Arrangement.spacedBy(DOT_GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One dot per page; each dot keeps its own animated width and colour state in slot order,
        // so a changing page count can shift those states between dots.
        for (index in 0 until pageCount) {
            val isSelected = index == selectedIndex
            val width by animateDpAsState(
                targetValue = if (isSelected) DOT_ACTIVE_WIDTH else DOT_INACTIVE_WIDTH,
                animationSpec = dotTransitionSpec(animationsEnabled),
                label = "agendaCarouselDotWidth",
            )
            val color by animateColorAsState(
                targetValue = if (isSelected) {
                    appColors.panther
                } else {
                    appColors.koala20
                },
                animationSpec = dotTransitionSpec(animationsEnabled),
                label = "agendaCarouselDotColor",
            )
            // A square box sized to the animated width; the row centres it vertically within the
            // 8dp height.
            Box(
                modifier = Modifier
                    .size(width)
                    .background(color, CircleShape),
            )
        }
    }
}

/**
 * Generic so the same choice applies to the Dp width and the Color animation: a 300ms eased tween,
 * or an instant snap.
 */
private fun <T> dotTransitionSpec(animationsEnabled: Boolean): AnimationSpec<T> =
    if (animationsEnabled) {
        tween(durationMillis = DOT_TRANSITION_MS, easing = FastOutSlowInEasing)
    } else {
        snap()
    }

/** Fills the art description format with the page title. */
internal fun agendaCarouselArtDescription(
    title: String,
    format: String,
): String = format.format(title)

/** Art height: a fraction of the available space, limited by the room left for text and dots. */
internal fun agendaCarouselArtHeight(
    available: Dp,
    textBlockHeight: Dp,
): Dp {
    // Without positive space the nominal height is returned unchanged.
    if (available <= 0.dp) return ART_HEIGHT
    val fromAvailable = available * ART_MAX_HEIGHT_FRACTION
    // Space left for art after the text block, the art-to-headline gap, the pager-to-dots gap and
    // the dot height.
    val fromTextSlot = available - textBlockHeight - ART_HEADLINE_GAP -
        PAGER_INDICATOR_GAP - DOT_HEIGHT
    // Example: with 600dp available and 150dp of text, the fraction gives 252dp and the slot gives
    // 370dp, so 252dp is capped to 200dp; with 400dp and 200dp of text, the slot gives 120dp; with
    // 300dp and 200dp of text, the slot gives 20dp, which is raised to 96dp.
    return minOf(fromAvailable, fromTextSlot)
        .coerceAtMost(ART_HEIGHT)
        .coerceAtLeast(ART_MIN_HEIGHT)
}

/** Initial delay before any interaction, resume delay afterwards. */
internal fun agendaCarouselAutoAdvanceDelayMs(
    userInteractionTick: Int,
    initialDelayMs: Long,
    resumeDelayMs: Long,
): Long = if (userInteractionTick == 0) initialDelayMs else resumeDelayMs

/**
 * Auto-advance needs animations on and at least two pages, so single-page previews never advance.
 */
internal fun agendaCarouselAutoAdvanceEnabled(
    animationsEnabled: Boolean,
    pageCount: Int,
): Boolean = animationsEnabled && pageCount > 1

/**
 * Also false while dragged or in the background; the foreground flag defaults to true for callers
 * that do not track it.
 */
internal fun agendaCarouselAutoAdvanceMayRun(
    isDragged: Boolean,
    animationsEnabled: Boolean,
    pageCount: Int,
    isInForeground: Boolean = true,
): Boolean = !isDragged &&
    isInForeground &&
    agendaCarouselAutoAdvanceEnabled(animationsEnabled, pageCount)

/** Keeps the auto-advance target only while the settled page is that target. */
internal fun agendaCarouselAutoAdvanceTargetAfterSettle(
    settledPage: Int,
    autoAdvanceTargetPage: Int?,
): Int? = if (isUserInitiatedPagerMove(settledPage, autoAdvanceTargetPage)) {
    // A user move drops the target, so a later settle on that same page cannot be taken for a
    // timer scroll.
    null
} else {
    autoAdvanceTargetPage
}

/** A settled page that is not the pending auto-advance target is a user move. */
internal fun isUserInitiatedPagerMove(
    settledPage: Int,
    autoAdvanceTargetPage: Int?,
): Boolean = autoAdvanceTargetPage == null || settledPage != autoAdvanceTargetPage

/** Size of the dot row: one active dot plus `pageCount - 1` inactive dots with their gaps. */
internal fun agendaCarouselDotIndicatorSize(pageCount: Int): DpSize = if (pageCount <= 0) {
    DpSize.Zero
} else {
    DpSize(
        width = (DOT_GAP + DOT_INACTIVE_WIDTH) * (pageCount - 1) + DOT_ACTIVE_WIDTH,
        height = DOT_HEIGHT,
    )
}

/**
 * The format is a string resource that takes two integer arguments, position then count.
 */
internal fun agendaCarouselPageDescription(
    pageIndex: Int,
    pageCount: Int,
    format: String,
): String = format.format(pageIndex + 1, pageCount)

/**
 * With travel enabled there are three pages, with flight between calendar and conveyor, and the
 * calendar page uses the plain body key; otherwise the default two-page list is used.
 */
internal fun agendaCarouselPages(travelEnabled: Boolean): ImmutableList<AgendaCarouselPage> =
    if (travelEnabled) {
        persistentListOf(
            AGENDA_CAROUSEL_CALENDAR_TRAVEL_PAGE,
            AGENDA_CAROUSEL_PAGE_FLIGHT,
            AGENDA_CAROUSEL_CONVEYOR_PAGE,
        )
    } else {
        AGENDA_CAROUSEL_PAGES
    }

internal fun AnalyticsLogger.logAgendaCarouselSwipe(
    fromIndex: Int,
    settledPage: Int,
    autoAdvanceTargetPage: Int?,
) {
    // A settle on the same page is not a swipe, which also skips the flow's first emission.
    if (fromIndex == settledPage) return
    // A settle on the pending timer target is an automatic advance and is not logged.
    if (!isUserInitiatedPagerMove(settledPage, autoAdvanceTargetPage)) return
    logEvent(
        MyPlansEmptyStateSwipedEvent(
            fromIndex,
            settledPage,
        ),
    )
}

internal fun AnalyticsLogger.logAgendaCarouselViewed(appState: AppState) {
    // The tier is "premium" when the app state has any subscription and "free" otherwise; the OS
    // field is the key of the device OS type.
    val tier = if (appState.hasSubscriptions()) "premium" else "free"
    logEvent(
        MyPlansEmptyStateViewedEvent(
            appState.deviceOSType.key,
            tier,
        ),
    )
}

/**
 * Previews wrap the carousel in preview dependency and resource providers, so the default Koin
 * lookups and the conveyor drawables resolve there.
 */
@ScreenClasses
@Composable
private fun AgendaZeroStateCarouselPreview() = PreviewDependencyProvider(
    PreviewResourceProvider(conveyorPreviewDrawables),
) {
    AgendaZeroStateCarousel(moduleId = PREVIEW_MODULE_ID)
}

@ScreenClasses
@Composable
private fun AgendaZeroStateCarouselDarkPreview() = PreviewDependencyProvider(
    PreviewResourceProvider(conveyorPreviewDrawables),
) {
    AgendaZeroStateCarousel(moduleId = PREVIEW_MODULE_ID)
}

/** Flight page, shown only when travel pages are enabled. */
internal val AGENDA_CAROUSEL_PAGE_FLIGHT = AgendaCarouselPage(
    art = AgendaCarouselArt.Plane,
    titleKey = CAROUSEL_FLIGHT_TITLE_KEY,
    titleFallback = CAROUSEL_FLIGHT_TITLE_FALLBACK,
    bodyKey = CAROUSEL_FLIGHT_BODY_KEY,
    bodyFallback = CAROUSEL_FLIGHT_BODY_FALLBACK,
)

@ScreenClasses
@Composable
private fun AgendaZeroStateCarouselFlightPagePreview() = PreviewDependencyProvider(
    PreviewResourceProvider(conveyorPreviewDrawables),
) {
    // A single page disables auto-advance, so this preview stays on the flight art.
    AgendaZeroStateCarousel(
        moduleId = PREVIEW_MODULE_ID,
        pages = persistentListOf(AGENDA_CAROUSEL_PAGE_FLIGHT),
    )
}

@ScreenClasses
@Composable
private fun AgendaZeroStateCarouselFlightPageDarkPreview() = PreviewDependencyProvider(
    PreviewResourceProvider(conveyorPreviewDrawables),
) {
    AgendaZeroStateCarousel(
        moduleId = PREVIEW_MODULE_ID,
        pages = persistentListOf(AGENDA_CAROUSEL_PAGE_FLIGHT),
    )
}

@ScreenClasses
@Composable
private fun AgendaZeroStateCarouselKnowPagePreview() = PreviewDependencyProvider(
    PreviewResourceProvider(conveyorPreviewDrawables),
) {
    AgendaZeroStateCarousel(
        moduleId = PREVIEW_MODULE_ID,
        pages = persistentListOf(AGENDA_CAROUSEL_CONVEYOR_PAGE),
    )
}

// Long localized copy to check the layout with longer text.
@ScreenClasses
@Composable
private fun AgendaZeroStateCarouselLongCopyPreview() = PreviewDependencyProvider(
    PreviewResourceProvider(
        conveyorPreviewDrawables,
        strings = mapOf(
            CAROUSEL_PLAN_TITLE_KEY to "Planen Sie rund um das Wetter herum",
            CAROUSEL_PLAN_BODY_ANDROID_KEY to
                "Verfolgen Sie das Wetter für Ihre bevorstehenden Pläne und Veranstaltungen an einem Ort.",
        ),
    ),
) {
    AgendaZeroStateCarousel(moduleId = PREVIEW_MODULE_ID)
}

@ScreenClasses
@Composable
private fun AgendaZeroStateCarouselTravelPreview() = PreviewDependencyProvider(
    PreviewResourceProvider(conveyorPreviewDrawables),
) {
    // Shows the three-page travel set built by agendaCarouselPages.
    AgendaZeroStateCarousel(
        moduleId = PREVIEW_MODULE_ID,
        pages = agendaCarouselPages(travelEnabled = true),
    )
}
