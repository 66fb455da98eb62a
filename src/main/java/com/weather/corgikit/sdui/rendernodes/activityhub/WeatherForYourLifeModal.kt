/*
 * Renders an introductory modal for one ActivityVariant: a drag-handle bar and close button
 * overlaid on a column with a badge, title and body text, a horizontal pager of slides, a
 * previous/next position bar and a continue button. The slide list comes from
 * ModalCarouselContent.slidesFor(variant), and each slide is dispatched by its type to a private
 * renderer that draws a hero card, an example activity card or a two-column list. The top-level
 * composable owns the pager state, a coroutine scope for page animations and a continueClicked
 * flag. The continue handler and a dispose effect both use that flag, so exactly one of
 * "continue-to-setup" or "close-without-continue" is logged for a visit. The preview functions
 * feed a fixed string table through PreviewResourceProvider so every localized key resolves.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffoldWithOutSelf
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.LocalAppColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlinx.coroutines.launch

import org.koin.androidx.compose.get

/**
 * Used both as the module id of the view event and as the moduleGroup of both click events, so all
 * analytics for this modal share one group.
 */
private const val MODAL_MODULE_ID = "weatherForYourLifeModal"
/**
 * Wrapped in a PageKey and navigated to after continue is pressed, together with the variant key
 * as the activity id.
 */
private const val ROUTINES_SETUP_PAGE_KEY = "Routines Setup Page"

/**
 * Fixed pager height; every page is centered in a box that fills this height, so slides of
 * different heights do not make the layout jump while swiping.
 */
private val CAROUSEL_HEIGHT = 260.dp

/**
 * Modal entry point; onDismiss is invoked by the close button and also by the continue button just
 * before navigating, and analyticsLogger defaults to the instance Koin's get() provides.
 */
@Composable
fun WeatherForYourLifeModal(
    variant: ActivityVariant,
    onDismiss: () -> Unit,
    analyticsLogger: AnalyticsLogger = get(),
) {
    val navigation = LocalNavigation.current
    // Recomputed on each recomposition from variant; the pager reads its page count from this
    // list's size and indexes into it for every page.
    val slides = ModalCarouselContent.slidesFor(variant)
    val pagerState = rememberPagerState(pageCount = { slides.size })
    val scope = rememberCoroutineScope()
    // Remembered across recompositions so the dispose effect can read, at teardown, whether
    // continue was pressed during this visit.
    val continueClicked = remember { mutableStateOf(false) }

    // Keyed on variant, so the view event fires once when the modal enters composition and again
    // only if a different variant is passed while it stays shown.
    LaunchedEffect(variant) {
        analyticsLogger.logModuleViewedEvent(MODAL_MODULE_ID, suffix = " ${variant.key}")
    }

    // Keyed on Unit, so onDispose runs exactly once when the modal leaves composition, however it
    // was closed; the flag is read at that moment, not when the effect was set up.
    DisposableEffect(Unit) {
        onDispose {
            if (!continueClicked.value) {
                analyticsLogger.logClickEvent(
                    moduleId = MODAL_MODULE_ID,
                    interactionElement = "close-without-continue",
                    moduleIdWithSuffix = true,
                    moduleIdSuffix = " ${variant.key}"
                )
            }
        }
    }

    // The bottom content padding comes from the modal decorations so the continue button stays
    // above the system-provided safe bottom area.
    ModalScaffoldWithOutSelf(
        padding = PaddingValues(bottom = LocalModalDecorations.current.safeBottomPadding)
    ) {
        // Box stacks the handle and close button over the content column; the column's 48dp top
        // padding equals the close button's 12dp top offset plus its 36dp size, so content starts
        // just below it.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Purely visual handle: a 32x4dp rounded bar at 20% of the foreground color; no drag
            // gesture is attached here.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp)
                    .size(width = 32.dp, height = 4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppTheme.colors.onBackground.copy(alpha = 0.2f))
                    .testTagId("weatherForYourLifeDragHandle")
            )

            // Calls onDismiss directly and logs nothing itself; the close analytics event comes
            // from the dispose effect once the modal leaves composition.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp)
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(AppTheme.colors.onBackground.copy(alpha = 0.08f))
                    .testTagId("weatherForYourLifeClose")
            ) {
                // The accessibility label is resolved through rememberTranslation, so it follows
                // the same string table as the visible text.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = rememberTranslation("Routine:activitiesDriverModalClose").value,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.colors.onBackground
                )
            }

            // The test tag includes the variant key, so UI tests can tell which variant's content
            // is on screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp)
                    .testTagId("weatherForYourLifeModal_${variant.key}"),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BadgeIcon()

                Spacer(modifier = Modifier.height(20.dp))

                LocalizedText(
                    "Routine:activitiesDriverModalTitle",
                    style = AppTheme.typography.headingH1,
                    color = AppTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .testTagId("weatherForYourLifeHeadline")
                )

                Spacer(modifier = Modifier.height(12.dp))

                LocalizedText(
                    "Routine:activitiesDriverModalBody",
                    style = AppTheme.typography.bodyMRegular,
                    color = AppTheme.colors.onBackground.copy(alpha = 0.8f),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .testTagId("weatherForYourLifeBody")
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The 24dp horizontal content padding leaves room at both sides where neighbouring
                // pages can show, separated by the 12dp page spacing.
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(horizontal = 24.dp),
                    pageSpacing = 12.dp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(CAROUSEL_HEIGHT)
                        .testTagId("weatherForYourLifeCarousel")
                ) { page ->
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // page always lies in 0 until pageCount, and pageCount is slides.size, so
                        // this index stays within the list.
                        CarouselSlide(slide = slides[page])
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Reading pagerState.currentPage here recomposes the bar after each swipe or arrow
                // tap. animateScrollToPage is a suspend function, so the arrow taps launch it in
                // the remembered scope. The bar disables each arrow at its end of the pager, so
                // the -1 and +1 targets stay within the page range.
                CarouselPaginationBar(
                    currentPage = pagerState.currentPage,
                    pageCount = pagerState.pageCount,
                    onPrevious = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
                    onNext = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } }
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The order matters: the flag is set before onDismiss, so the dispose that
                // dismissal triggers does not also log the close event. The click is logged before
                // navigation, and the variant key travels to the setup page as the ActivityId
                // parameter.
                CtaButton(
                    text = "Routine:activitiesDriverModalContinue",
                    style = CtaButtonStyle.Primary,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .testTagId("weatherForYourLifeCta"),
                    onClick = {
                        continueClicked.value = true
                        analyticsLogger.logClickEvent(
                            moduleId = MODAL_MODULE_ID,
                            interactionElement = "continue-to-setup",
                            moduleIdWithSuffix = true,
                            moduleIdSuffix = " ${variant.key}"
                        )
                        onDismiss()
                        navigation.navigateTo(
                            PageKey(ROUTINES_SETUP_PAGE_KEY),
                            mapOf(DynamicContextParam.ActivityId to variant.key)
                        )
                    }
                )
            }
        }
    }
}

/**
 * Fixed 48dp rounded tile in the light palette's bluebird50 with the running drawable tinted
 * white; it looks the same for every variant and theme.
 */
@Composable
private fun BadgeIcon() {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(LightColors.bluebird50)
            .testTagId("weatherForYourLifeBadge"),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.activity_running),
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            tint = Color.White
        )
    }
}

/**
 * Stateless bar: the parent passes the page numbers and the scroll callbacks. Each arrow's enabled
 * flag and dimmed 30% tint come from the same condition. With 3 pages and currentPage 0, the
 * previous arrow is disabled and the text reads "1 / 3" in the preview format. At currentPage 2
 * the next arrow is disabled, and with a single page both arrows are disabled.
 */
@Composable
private fun CarouselPaginationBar(
    currentPage: Int,
    pageCount: Int,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .testTagId("weatherForYourLifeCarouselIndicator"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        IconButton(
            onClick = onPrevious,
            enabled = currentPage > 0,
            modifier = Modifier.size(32.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_carousel_left_arrow),
                contentDescription = rememberTranslation("Routine:activitiesDriverModalCarouselPrevious").value,
                modifier = Modifier.size(24.dp),
                tint = if (currentPage > 0) AppTheme.colors.onBackground else AppTheme.colors.onBackground.copy(alpha = 0.3f)
            )
        }

        Spacer(modifier = Modifier.width(16.dp))
        // currentPage is zero-based, so 1 is added for display; the "current" and "total" names
        // must match the placeholders in the translated position string.
        LocalizedText(
            "Routine:activitiesDriverModalCarouselPosition",
            args = mapOf(
                "current" to (currentPage + 1),
                "total" to pageCount
            ),
            style = AppTheme.typography.bodyMRegular,
            color = AppTheme.colors.onBackground
        )
        Spacer(modifier = Modifier.width(16.dp))

        IconButton(
            onClick = onNext,
            enabled = currentPage < pageCount - 1,
            modifier = Modifier.size(32.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_carousel_right_arrow),
                contentDescription = rememberTranslation("Routine:activitiesDriverModalCarouselNext").value,
                modifier = Modifier.size(24.dp),
                tint = if (currentPage < pageCount - 1) AppTheme.colors.onBackground else AppTheme.colors.onBackground.copy(alpha = 0.3f)
            )
        }
    }
}


/**
 * Chooses the renderer by the slide's runtime type; each branch receives the smart-cast slide so
 * it can read that type's own fields.
 */
@Composable
private fun CarouselSlide(slide: ModalCarouselSlide) {
    when (slide) {
        is ModalCarouselSlide.HeroIntro -> HeroIntroSlide(slide)
        is ModalCarouselSlide.ActivityExample -> ActivityExampleSlide(slide)
        is ModalCarouselSlide.ActivityList -> ActivityListSlide(slide)
    }
}

/**
 * Colors depend on variant and theme. For Generic in dark system UI the card is white with panther
 * text and a 12% black border. Other variants in dark mode use the variant's background, white
 * text and a 20% white border. In light mode the border is transparent. The hero icon falls back
 * to the variant's own icon when the variant content gives none.
 */
@Composable
private fun HeroIntroSlide(intro: ModalCarouselSlide.HeroIntro) {
    val variantContent = HomepageDriverVariantContent.forVariant(intro.variant)
    val isDarkModeGeneric = intro.variant == ActivityVariant.Generic && appColors.useDarkSystemUI
    val heroBackground = if (isDarkModeGeneric) Color.White else variantContent.backgroundColor
    val isDarkSurface = isDarkModeGeneric
    val heroTextColor = if (isDarkSurface) LightColors.panther else Color.White
    val borderColor = when {
        isDarkSurface -> Color.Black.copy(alpha = 0.12f)
        appColors.useDarkSystemUI -> Color.White.copy(alpha = 0.20f)
        else -> Color.Transparent
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(heroBackground)
            .testTagId("weatherForYourLifeSlide_hero")
            .padding(20.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(verticalAlignment = Alignment.Top) {
            LocalizedText(
                intro.bodyKey,
                style = AppTheme.typography.bodyMRegular,
                color = heroTextColor,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(weight = 1f, fill = true)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = variantContent.iconRes ?: intro.variant.iconRes),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = heroTextColor
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Inside this block appColors resolves to LightColors, so the mock alert keeps a white
        // surface with panther text even in dark mode. borderColor was computed above, outside the
        // override, so it still reflects the real theme.
        CompositionLocalProvider(LocalAppColors provides LightColors) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(appColors.pureWhite)
                    .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(8.dp))
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The twc_logo_blue image is tinted with blue80 from the light palette in effect
                // here.
                Image(
                    painter = painterResource(id = R.drawable.twc_logo_blue),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    colorFilter = ColorFilter.tint(appColors.blue80)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LocalizedText(
                        intro.mockAlertTitleKey,
                        style = AppTheme.typography.bodySBold,
                        color = appColors.panther
                    )
                    LocalizedText(
                        intro.mockAlertBodyKey,
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.panther.copy(alpha = 0.75f)
                    )
                }
            }
        }
    }
}

/**
 * Maps the example slide onto the shared ActivityWeatherCard. Precipitation gets a percent sign
 * and UV gets a prefix, so a precipPercent of 40 becomes "40%" and a uvIndex of 6 becomes "UV 6".
 * The test tag removes spaces from the title, so "Morning Run" gives
 * "weatherForYourLifeSlide_example_MorningRun".
 */
@Composable
private fun ActivityExampleSlide(example: ModalCarouselSlide.ActivityExample) {
    ActivityWeatherCard(
        data = ActivityWeatherCardData(
            title = example.title,
            scheduledTime = example.scheduledTime,
            repeating = example.repeating,
            temperatureLabel = example.temperatureLabel,
            weatherIconCode = example.weatherIconCode,
            precipLabel = "${example.precipPercent}%",
            windLabel = example.windSpeedLabel,
            uvLabel = "UV ${example.uvIndex}",
            impactLevel = example.impactLevel,
            testTag = "weatherForYourLifeSlide_example_${example.title.replace(" ", "")}"
        ),
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Draws a fixed dark card with a header (logo and title) above the activities split into two
 * equal-width columns; its colors do not follow the app theme.
 */
@Composable
private fun ActivityListSlide(list: ModalCarouselSlide.ActivityList) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF0F1A2B))
            .testTagId("weatherForYourLifeSlide_list")
            .padding(20.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 32dp white square is drawn first and the 36dp logo image second in the same Box,
            // so the image is layered over the square.
            Box(
                modifier = Modifier.size(36.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(Color.White)
                )
                Image(
                    painter = painterResource(id = R.drawable.twc_logo_blue),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp)
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            LocalizedText(
                list.titleKey,
                style = AppTheme.typography.bodyMBold,
                color = Color.White,
                modifier = Modifier.weight(weight = 1f, fill = true)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Adding 1 before halving rounds up, so the left column takes any odd item: 5 items split
        // 3 and 2, 4 split 2 and 2, 1 splits 1 and 0, and an empty list leaves both columns empty.
        val splitIndex = (list.activities.size + 1) / 2
        val leftColumn = list.activities.take(splitIndex)
        val rightColumn = list.activities.drop(splitIndex)

        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(weight = 1f, fill = true),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                leftColumn.forEach { key ->
                    ActivityListRow(key)
                }
            }
            Column(
                modifier = Modifier.weight(weight = 1f, fill = true),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                rightColumn.forEach { key ->
                    ActivityListRow(key)
                }
            }
        }
    }
}

/**
 * Each label is passed to LocalizedText, so list entries are translation keys such as
 * "ActivityHub:running" rather than display text; the 4dp white dot serves as a bullet.
 */
@Composable
private fun ActivityListRow(label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(4.dp)
                .clip(CircleShape)
                .background(Color.White)
        )
        Spacer(modifier = Modifier.width(8.dp))
        LocalizedText(
            label,
            style = AppTheme.typography.bodyMRegular,
            color = Color.White
        )
    }
}

/**
 * Preview-only translations for every key the modal and its slides use; the position entry's
 * {{current}} and {{total}} placeholders are filled from the args map in CarouselPaginationBar.
 */
private val previewModalStrings = mapOf(
    "Routine:activitiesDriverModalTitle" to "Weather for your life",
    "Routine:activitiesDriverModalBody" to "Save your activities and get a forecast that's actually useful. You must have an account to create an activity.",
    "Routine:activitiesDriverModalContinue" to "Continue",
    "Routine:activitiesDriverModalClose" to "Close",
    "Routine:activitiesDriverModalCarouselPrevious" to "Previous",
    "Routine:activitiesDriverModalCarouselNext" to "Next",
    "Routine:activitiesDriverModalCarouselPosition" to "{{current}} / {{total}}",
    "Routine:activitiesDriverModalImpactLow" to "Low chance of weather impact",
    "Routine:activitiesDriverModalImpactModerate" to "Moderate chance of weather impact",
    "Routine:activitiesDriverModalImpactVeryPoor" to "Very poor chance of weather impact",
    "Routine:activitiesDriverModalListTitle" to "Find or create your activities",
    "Routine:activitiesDriverModalHeroBodyRunning" to "Schedule your runs. We'll monitor, alert you to changes, and help you find the best conditions.",
    "Routine:activitiesDriverModalAlertTitleRunning" to "Rain Possible!",
    "Routine:activitiesDriverModalAlertBodyRunning" to "Check the hourly forecast to find a better time for your morning run.",
    "Routine:activitiesDriverModalHeroBodyCycling" to "Going for a ride? We'll watch the conditions and tell you when to head out.",
    "Routine:activitiesDriverModalAlertTitleCycling" to "Rain Possible!",
    "Routine:activitiesDriverModalAlertBodyCycling" to "Your evening ride may be interrupted. See the hourly forecast for better options.",
    "Routine:activitiesDriverModalHeroBodyHiking" to "Love to hike? We'll help you find the right time, and alert you to poor conditions.",
    "Routine:activitiesDriverModalAlertTitleHiking" to "Evening Rain Possible",
    "Routine:activitiesDriverModalAlertBodyHiking" to "Wrap up by 4pm to stay out of the elements. See the hourly forecast for more details.",
    "Routine:activitiesDriverModalHeroBodyGardening" to "Love to garden? We'll help you find the best conditions, and alert you to changes.",
    "Routine:activitiesDriverModalAlertTitleGardening" to "Freezing Temps Forecast",
    "Routine:activitiesDriverModalAlertBodyGardening" to "Cover or bring any outdoor plants indoors before the weekend.",
    "Routine:activitiesDriverModalHeroBodyGolf" to "Golf made easy. We'll help you find the best conditions, and alert you if that changes.",
    "Routine:activitiesDriverModalAlertTitleGolf" to "Afternoon Showers Expected",
    "Routine:activitiesDriverModalAlertBodyGolf" to "Playing in the morning may be ideal. See the hourly forecast to find a better tee time.",
    "Routine:activitiesDriverModalHeroBodyTennis" to "No more last minute cancellations. Schedule your match, and we'll let you know if conditions change.",
    "Routine:activitiesDriverModalAlertTitleTennis" to "Rain Expected",
    "Routine:activitiesDriverModalAlertBodyTennis" to "Your afternoon match may get rained out. See the hourly forecast to find a better time to play.",
    "Routine:activitiesDriverModalHeroBodyGeneric" to "Let us know when you have outdoor activities and events planned. We'll alert you if conditions change.",
    "Routine:activitiesDriverModalAlertTitleGeneric" to "Rain Possible!",
    "Routine:activitiesDriverModalAlertBodyGeneric" to "Your afternoon walk might be rained out. See the hourly forecast to find a better time.",
    "Routine:activitiesDriverModalHeroBodyWalking" to "Love to walk? We'll help you find the best conditions, and alert you to changes.",
    "Routine:activitiesDriverModalAlertTitleWalking" to "Rain Possible!",
    "Routine:activitiesDriverModalAlertBodyWalking" to "Your afternoon walk might be rained out. See the hourly forecast to find a better time.",
    "ActivityHub:running" to "Running",
    "ActivityHub:gardening" to "Gardening",
    "ActivityHub:hiking" to "Hiking",
    "ActivityHub:golf" to "Golf",
    "ActivityHub:tennis" to "Tennis",
    "ActivityHub:camping" to "Camping",
    "ActivityHub:cycling" to "Cycling",
    "ActivityHub:walking" to "Walking"
)

/**
 * One preview per variant; each wraps the modal in PreviewDependencyProvider with the preview
 * string table, and passes a no-op onDismiss, so the close and continue buttons do not dismiss
 * anything here.
 */
@ScreenClasses
@Composable
fun WeatherForYourLifeModalPreview_Running() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewModalStrings)) {
        WeatherForYourLifeModal(variant = ActivityVariant.Running, onDismiss = {})
    }
}

@ScreenClasses
@Composable
fun WeatherForYourLifeModalPreview_Hiking() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewModalStrings)) {
        WeatherForYourLifeModal(variant = ActivityVariant.Hiking, onDismiss = {})
    }
}

@ScreenClasses
@Composable
fun WeatherForYourLifeModalPreview_Walking() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewModalStrings)) {
        WeatherForYourLifeModal(variant = ActivityVariant.Walking, onDismiss = {})
    }
}

@ScreenClasses
@Composable
fun WeatherForYourLifeModalPreview_Generic() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewModalStrings)) {
        WeatherForYourLifeModal(variant = ActivityVariant.Generic, onDismiss = {})
    }
}
