/*
 * Renders a routine summary card in Compose: the activity title and time, the forecast icon and
 * temperature, the weather chips and an impact or countdown chip. An optional trailing chevron and
 * a Lottie loading overlay are stacked on top of it in one Box. RoutinesDriverCard reads
 * everything from RoutineDriverItemData and hands each area to a private composable, while the
 * loading animation JSON is collected from a StaticAssetsRepository flow.
 * SwipeableRoutinesDriverCard wraps the card in a SwipeToDismissBox that allows only end-to-start
 * dismissal, paints a delete gradient behind it, and calls onDelete once the state lands on
 * EndToStart. The layout math (chevron width, chip slot height, line limits, swipe threshold)
 * lives in small internal functions that run outside composition, and the previews feed sample
 * data through PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import com.weather.util.ui.toPx
import org.koin.androidx.compose.get

// Impact level dot colors
internal val ImpactHighColor = Color(0xFFFF5A5A)
internal val ImpactModerateColor = Color(0xFFFFB900)
internal val ImpactLowColor = Color(0xFF4ED07B)

// Swipe-to-delete gradient colors
private val DeleteGradientStart = Color(0xFFFF7B0F)
private val DeleteGradientEnd = Color(0xFFFF4C02)

/**
 * Shared inset for the start, top and bottom of the card content, also used as the chevron's end
 * padding. The content's end inset switches between this value and DriverCardChevronColumnWidth.
 */
internal val DriverCardPadding = 16.dp
/**
 * Padding on all sides of both the risk chip and the countdown chip. impactChipSlotMinHeight
 * counts it twice, once for the top and once for the bottom.
 */
internal val RiskChipPadding = 8.dp
internal val DriverCardChevronSize = 16.dp
/**
 * End space reserved for the chevron: 16 dp of icon plus 16 dp on each side, which is 48 dp. The
 * chevron is drawn 16 dp in from the end edge, so a 16 dp gap is left between the content and the
 * icon.
 */
internal val DriverCardChevronColumnWidth = DriverCardChevronSize + DriverCardPadding + DriverCardPadding

/**
 * Covers the whole card with an opaque white rounded box whose corners match the card's 16 dp
 * shape. The card content is hidden even before the animation is ready.
 */
@Composable
private fun CardLoadingOverlay(
    modifier: Modifier = Modifier,
    composition: LottieComposition?,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(appColors.pureWhite),
        contentAlignment = Alignment.Center,
    ) {
        // The composition stays null until rememberLottieComposition has parsed the JSON, and
        // during that time only the blank white box shows.
        if (composition != null) {
            // Tint the whole animation with the theme's panther color
            val dynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    LottieProperty.COLOR_FILTER,
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        appColors.panther.toArgb(),
                        BlendModeCompat.SRC_ATOP,
                    ),
                    "**",
                ),
            )
            // Plays from 20% of the animation to its end and loops forever, so every loop restarts
            // at 20% and the first fifth is never shown.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                clipSpec = LottieClipSpec.Progress(0.2f, 1f),
                speed = 1f,
                iterations = LottieConstants.IterateForever,
            )
            // Progress is passed as a lambda, so the per-frame animation value is read by
            // LottieAnimation itself and not at this call site.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.size(64.dp),
                dynamicProperties = dynamicProperties,
            )
        }
    }
}

/**
 * Used in the check-back-soon state in place of the forecast, chip rows and impact chip. Its end
 * padding is 24 dp against 16 dp on the other sides.
 */
@Composable
private fun CheckBackSoonMessage(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(appColors.koala10, RoundedCornerShape(8.dp))
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 24.dp,
                bottom = 16.dp,
            )
            .testTagId("routinesDriverCard_checkBackSoon"),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_future_forecast),
            contentDescription = null, // Decorative - message stated in LocalizedText semantics
            modifier = Modifier.size(24.dp),
            tint = appColors.panther,
        )
        // The whole message comes from the translation key, which is why the icon above has no
        // content description.
        LocalizedText(
            text = "Routine:checkBackSoonForecast",
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
            translate = true,
        )
    }
}

/**
 * Shows how many days remain until impact data is available. The Int is turned into a string and
 * passed as the "value" argument of the translation key, so 3 becomes "3".
 */
@Composable
private fun CountdownChip(
    daysUntilImpactAvailable: Int,
    modifier: Modifier = Modifier
) {
    val backgroundColor = if (appColors.useDarkSystemUI)
        appColors.koala30
    else
        appColors.koala30
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(RiskChipPadding)
            .testTagId("routinesDriverCard_countdownChip"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // It uses the same caption style as RiskChip, and impactChipSlotMinHeight relies on that
        // style's line height to size the reserved slot.
        LocalizedText(
            text = "Routine:weatherImpactAvailableInDays",
            args = mapOf("value" to daysUntilImpactAvailable.toString()),
            style = AppTheme.typography.captionMBold,
            color = appColors.panther,
            translate = true,
        )
    }
}

/**
 * Shared impact-level risk chip (red / amber / green dot on koala background).
 */
@Composable
private fun RiskChip(
    level: ImpactLevel,
    modifier: Modifier = Modifier,
) {
    // The dot color comes from riskDotColor and the label from the level's riskChipTranslationKey,
    // so a new ImpactLevel needs both mappings.
    val dotColor = level.riskDotColor()
    val backgroundColor = if (appColors.useDarkSystemUI)
        appColors.koala30
    else
        appColors.koala30

    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(RiskChipPadding),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 8 dp circular dot placed before the label. The Row's 4 dp spacing separates the two.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(color = dotColor, shape = CircleShape),
        )
        LocalizedText(
            text = level.riskChipTranslationKey,
            style = AppTheme.typography.captionMBold,
            color = appColors.panther,
            translate = true,
        )
    }
}

/**
 * Draws the title line and the date/time line. With a dateFormat, the time text is built locally
 * by formatDriverCardDateTime and shown untranslated. Without one, a translation key is filled
 * with the date, startTime, endTime and timezone arguments.
 */
@Composable
private fun RoutineActivityInfo(
    data: RoutineDriverItemData,
    modifier: Modifier = Modifier,
    dateFormat: String? = null,
    wrapAtLargeFont: Boolean = false,
    showDateLabel: Boolean = true,
) {
    // One limit applies to both the title and the time text. For example, wrapAtLargeFont=true
    // with fontScale 1.3 gives Int.MAX_VALUE lines, while fontScale 1.0 or wrapAtLargeFont=false
    // gives one line with an ellipsis.
    val maxLines = activityInfoMaxLines(
        wrapAtLargeFont,
        LocalDensity.current.fontScale,
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // data.title is passed as the key with translate=false, so it is displayed as given and
        // never looked up.
        LocalizedText(
            text = data.title,
            style = AppTheme.typography.bodyMBold,
            color = appColors.panther,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            translate = false,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only recurring routines get the repeat icon. Non-recurring ones start directly with
            // the time text, and the 4 dp spacing then applies to nothing.
            if (data.isRecurring) {
                Icon(
                    painter = painterResource(R.drawable.repeat),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = appColors.koala50,
                )
            }
            if (dateFormat != null) {
                // The four raw fields are combined into final display text here, so translation is
                // skipped when it is shown.
                val formattedText = formatDriverCardDateTime(
                    dateFormat,
                    data.startTime,
                    data.endTime,
                    data.timezone,
                )
                LocalizedText(
                    text = formattedText,
                    modifier = Modifier.sessionReplayMask(),
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    translate = false,
                )
            } else {
                // An empty nextDate would leave a blank date in the compact template, so the
                // time-range key is chosen instead, as it is when the date label is turned off.
                // All four arguments are passed in both cases.
                val dateTimeKey = if (showDateLabel && data.nextDate.isNotEmpty()) {
                    "Routine:nextDateTimeCompact"
                } else {
                    "Routine:timeRange"
                }
                LocalizedText(
                    text = dateTimeKey,
                    modifier = Modifier.sessionReplayMask(),
                    args = mapOf(
                        "date" to data.nextDate,
                        "startTime" to data.startTime,
                        "endTime" to data.endTime,
                        "timezone" to data.timezone,
                    ),
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    translate = true,
                )
            }
        }
    }
}

/**
 * Draws, in order, the card, the optional chevron and the optional loading overlay, so later
 * layers cover earlier ones. The card body has two shapes: in the check-back-soon state it shows
 * the activity info and the message; otherwise it shows the info with the forecast, the weather
 * chips and the impact chip. The icon provider and the assets repository default to Koin's get(),
 * so callers and previews can pass their own.
 */
@Suppress("LongMethod")
@Composable
fun RoutinesDriverCard(
    data: RoutineDriverItemData,
    modifier: Modifier = Modifier,
    iconResourceProvider: WeatherIconResourceProvider = get(),
    staticAssetsRepository: StaticAssetsRepository = get(),
    dateFormat: String? = null,
    showChevron: Boolean = false,
    reserveImpactChipSlot: Boolean = false,
    wrapAtLargeFont: Boolean = false,
    maskActivityInfo: Boolean = false,
    deletionAccessibilityOrdinal: String? = null,
    isCardTappable: Boolean = true,
    showDateLabel: Boolean = true,
    showImpactLabel: Boolean = true,
) {
    // Starts from "" until the repository's flow emits, so the first compositions use the "{}"
    // fallback below.
    val animString by staticAssetsRepository.defaultLoadingAnimation.collectAsState(initial = "")
    val data_json = animString.ifEmpty { "{}" }
    // rememberLottieComposition is called unconditionally so the composable call count
    // stays stable across recompositions; an empty animation falls back to "{}".
    val composition by rememberLottieComposition(LottieCompositionSpec.JsonString(data_json))
    val cardColor = appColors.pureWhite
    val showTrailingChevron = shouldDrawTrailingChevron(showChevron)
    // For example, a shown chevron gives a 48 dp end padding and a hidden one gives 16 dp. This is
    // the only place the chevron changes the card's content layout.
    val contentEndPadding = if (showTrailingChevron) {
        DriverCardChevronColumnWidth
    } else {
        DriverCardPadding
    }
    // Converts the caption line height from sp to dp with the current density, so the reserved
    // slot grows with the user's font scale. For example, a 16 sp line at font scale 1.0 gives 16
    // + 2 × 8 = 32 dp.
    val impactChipMinHeight = with(LocalDensity.current) {
        impactChipSlotMinHeight(AppTheme.typography.captionMBold.lineHeight)
    }

    // Wrap Card content, chevron and loading overlay together so the chevron and
    // loading overlay draw on top of the card content.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Dark mode uses the elephant20 border and light mode uses koala20. The card has no
        // elevation, so the border is the only outline.
        val borderColor = if (appColors.useDarkSystemUI) appColors.elephant20 else appColors.koala20
        // The clickable modifier is added only when the card is tappable and onTap is non-null,
        // so other cards get no click semantics or ripple. A deletion ordinal (e.g. the
        // occurrence's date) is read out with the card, so screen reader users can tell apart
        // two deletable cards of the same routine.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(16.dp),
                )
                .testTagId("routinesDriverCard_${data.id}")
                .then(
                    if (deletionAccessibilityOrdinal != null) {
                        Modifier.semantics { stateDescription = deletionAccessibilityOrdinal }
                    } else {
                        Modifier
                    }
                )
                .then(if (isCardTappable && data.onTap != null) Modifier.clickable { data.onTap.invoke() } else Modifier),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = cardColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            // Start, top and bottom always use 16 dp. Only the end padding changes with the
            // chevron.
            Column(
                modifier = Modifier.padding(
                    start = DriverCardPadding,
                    top = DriverCardPadding,
                    end = contentEndPadding,
                    bottom = DriverCardPadding,
                ),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // In this state the activity info takes the full width, and no forecast, weather
                // chips or impact chip are drawn.
                if (data.showCheckBackSoon) {
                    RoutineActivityInfo(
                        data = data,
                        modifier = Modifier.fillMaxWidth(),
                        dateFormat = dateFormat,
                        wrapAtLargeFont = wrapAtLargeFont,
                        showDateLabel = showDateLabel,
                    )
                    CheckBackSoonMessage()
                } else {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) makes the info measured last, after the forecast Row, and
                        // gives it the remaining width. A long title is therefore ellipsized
                        // instead of pushing the temperature off the card.
                        RoutineActivityInfo(
                            data = data,
                            modifier = Modifier
                                .weight(1f)
                                .then(if (maskActivityInfo) Modifier.sessionReplayMask() else Modifier),
                            dateFormat = dateFormat,
                            wrapAtLargeFont = wrapAtLargeFont,
                            showDateLabel = showDateLabel,
                        )
                        // Right side - Forecast
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The forecast icon is skipped when weatherIconCode is null. Otherwise
                            // the code goes through toInt() and is mapped to a drawable by
                            // iconResourceProvider.
                            data.weatherIconCode?.let { icon ->
                                Icon(
                                    painter = painterResource(iconResourceProvider.drawable(icon.toInt())),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = Color.Unspecified,
                                )
                            }
                            // The temperature is shown untranslated as a preformatted string.
                            LocalizedText(
                                text = data.temperature,
                                style = AppTheme.typography.bodyLBold,
                                color = appColors.panther,
                                translate = false,
                            )
                        }
                    }
                    // Precipitation and wind are always shown, even when their text is empty. The
                    // UV chip appears only when uvIndex is non-null.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Chip icons are white in dark mode and dark grey in light mode
                        val chipTint = if (appColors.useDarkSystemUI) Color.White else Color(0xFF545351)
                        WeatherChip(
                            icon = R.drawable.ic_rain_drop,
                            text = data.precipitation,
                            tint = chipTint,
                        )
                        WeatherChip(
                            icon = R.drawable.ic_wind,
                            text = data.windSpeed,
                            tint = chipTint,
                        )
                        data.uvIndex?.let { uv ->
                            WeatherChip(
                                icon = R.drawable.ic_uv_index_wellbeing,
                                text = uv,
                                tint = chipTint,
                            )
                        }
                    }
                    // Kept as a lambda so the same choice can be placed either inside the reserved
                    // slot or directly. impactLevel wins over daysUntilImpactAvailable, and when
                    // both are null, or showImpactLabel is false, nothing is drawn.
                    val impactChip: @Composable () -> Unit = {
                        if (!showImpactLabel) {
                            Unit
                        } else if (data.impactLevel != null) {
                            RiskChip(level = data.impactLevel)
                        } else if (data.daysUntilImpactAvailable != null) {
                            CountdownChip(daysUntilImpactAvailable = data.daysUntilImpactAvailable)
                        }
                    }
                    // With the slot reserved, a card without a chip keeps at least the chip's
                    // height, so cards with and without chips line up in height.
                    if (reserveImpactChipSlot) {
                        // Keep a chip-sized slot even when no chip is shown
                        Box(
                            modifier = Modifier.heightIn(min = impactChipMinHeight),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            impactChip()
                        }
                    } else {
                        impactChip()
                    }
                }
            }
        }
        // The chevron is drawn in the outer Box, outside the Card's padding, centered vertically
        // at the end and on top of the card's end area that was kept free.
        if (showTrailingChevron) {
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = driverCardChevronModifier(
                    tag = "routinesDriverCardChevron_${data.id}",
                    base = Modifier.align(Alignment.CenterEnd),
                ),
                tint = appColors.panther,
            )
        }
        // Added last and sized to the parent Box with matchParentSize, so it covers both the card
        // and the chevron while loading.
        if (data.isLoading) {
            CardLoadingOverlay(
                modifier = Modifier.matchParentSize(),
                composition = composition,
            )
        }
    }
}

/**
 * An icon value of 0 means no icon is drawn, leaving only the untranslated text.
 */
@Composable
private fun WeatherChip(
    icon: Int,
    text: String,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != 0) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = tint
            )
        }
        LocalizedText(
            text = text,
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
            translate = false,
        )
    }
}

/**
 * Drawn behind the card by SwipeToDismissBox and revealed as the card slides toward the start.
 */
@Composable
private fun SwipeDeleteBackground(
    state: SwipeToDismissBoxState,
    id: String,
) {
    val direction = state.dismissDirection
    val backgroundColor by animateColorAsState(
        targetValue = if (direction == SwipeToDismissBoxValue.EndToStart) DeleteGradientStart else Color.Transparent,
        label = "Animate swipe-to-delete background color"
    )
    // Show the gradient only while swiping towards delete and before the card is dismissed.
    val reveal = if (
        state.dismissDirection == SwipeToDismissBoxValue.EndToStart &&
        state.currentValue != SwipeToDismissBoxValue.EndToStart
    ) {
        1f
    } else {
        0f
    }
    // The gradient alpha jumps between 0 and 1. It shows only while an end-to-start swipe is in
    // progress and not yet settled, and disappears once the state becomes EndToStart.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(DeleteGradientStart, DeleteGradientEnd)
                ),
                shape = RoundedCornerShape(16.dp),
                alpha = reveal,
            )
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The trash icon sits at the end edge, uncovered only as the card moves away. Its test tag
        // carries the routine id.
        Icon(
            painter = painterResource(R.drawable.trash_can),
            contentDescription = "Delete routine",
            modifier = Modifier
                .size(24.dp)
                .testTagId("routinesDriverCardDelete_$id"),
            tint = Color.White,
        )
    }
}

/**
 * Makes the driver card deletable by swiping from end to start. onDelete runs after the swipe
 * crosses the threshold and the state settles as dismissed. A selectedDateLabel (the day picked
 * on the page) is shown in place of the item's own next date.
 */
@Composable
fun SwipeableRoutinesDriverCard(
    data: RoutineDriverItemData,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    iconResourceProvider: WeatherIconResourceProvider = get(),
    dateFormat: String? = null,
    showChevron: Boolean = false,
    swipeThresholdFraction: Float? = null,
    reserveImpactChipSlot: Boolean = false,
    selectedDateLabel: String? = null,
) {
    // Half the screen width, converted from dp to pixels. For example, a 400 dp wide screen gives
    // 200 dp, which is used as the threshold when swipeThresholdFraction is null.
    val screenWidthPx = (LocalConfiguration.current.screenWidthDp * 0.5f).dp.toPx()

    // confirmValueChange accepts only the EndToStart target. positionalThreshold is resolved from
    // the swipe's total distance through swipeDismissThresholdPx.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { it == SwipeToDismissBoxValue.EndToStart },
        positionalThreshold = { total -> swipeDismissThresholdPx(total, swipeThresholdFraction, screenWidthPx) },
    )

    // Keyed on currentValue, so the effect restarts each time the value changes, and onDelete runs
    // once per transition into EndToStart. Nothing here resets the state after deletion.
    LaunchedEffect(dismissState.currentValue) {
        if (dismissState.currentValue == SwipeToDismissBoxValue.EndToStart) {
            onDelete()
        }
    }

    // Only the end-to-start direction is enabled, matching the gradient and the right-aligned
    // trash icon in the background.
    SwipeToDismissBox(
        state = dismissState,
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = true,
        modifier = modifier,
        backgroundContent = {
            SwipeDeleteBackground(
                state = dismissState,
                id = data.id,
            )
        }
    ) {
        // The card fills the box width, so the whole card slides over the delete background.
        RoutinesDriverCard(
            data = selectedDateLabel?.let { data.copy(nextDate = it) } ?: data,
            iconResourceProvider = iconResourceProvider,
            dateFormat = dateFormat,
            showChevron = showChevron,
            reserveImpactChipSlot = reserveImpactChipSlot,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The when is exhaustive over ImpactLevel, so adding a level fails to compile until it gets a
 * color here.
 */
internal fun ImpactLevel.riskDotColor(): Color =
    when (this) {
        ImpactLevel.High -> ImpactHighColor
        ImpactLevel.Moderate -> ImpactModerateColor
        ImpactLevel.Low -> ImpactLowColor
    }

/**
 * Whether to reserve trailing space and draw the chevron for an interactive driver card.
 */
internal fun shouldDrawTrailingChevron(showChevron: Boolean): Boolean = showChevron

/**
 * Padding and size for the trailing chevron chrome.
 */
internal fun driverCardChevronModifier(
    tag: String,
    base: Modifier = Modifier,
): Modifier {
    // Padding comes before size, so the 16 dp icon sits 16 dp in from the end edge of the base
    // alignment. The test tag is attached through semantics only, with no click handling of its
    // own.
    return base
        .padding(end = DriverCardPadding)
        .size(DriverCardChevronSize)
        .pointerInputFreeTestTagId(tag)
}

/**
 * Activity text line limit: unlimited when wrapping is enabled and the font scale is above 1,
 * otherwise a single line.
 */
internal fun activityInfoMaxLines(
    wrapAtLargeFont: Boolean,
    fontScale: Float,
): Int = if (wrapAtLargeFont && fontScale > 1f) {
    Int.MAX_VALUE
} else {
    1
}

/**
 * Minimum height of the impact chip slot: one chip text line plus the chip's vertical padding.
 */
internal fun Density.impactChipSlotMinHeight(chipLineHeight: TextUnit): Dp {
    // Uses the receiver Density, so the sp-to-dp conversion reflects both the screen density and
    // the font scale.
    val lineHeight = chipLineHeight.toDp()
    // For example, a line height equal to 18 dp gives 8 × 2 + 18 = 34 dp.
    return RiskChipPadding * 2 + lineHeight
}

/**
 * Resolves the swipe-to-dismiss position threshold in pixels.
 * Prefers an explicit [thresholdFraction] × [totalDistance]; otherwise uses [legacyFallbackPx].
 */
internal fun swipeDismissThresholdPx(
    totalDistance: Float,
    thresholdFraction: Float?,
    legacyFallbackPx: Float,
): Float =
    if (thresholdFraction != null) {
        // For example, a fraction of 0.4 over a total distance of 1000 px gives 400 px. The
        // fraction is used as given, with no clamping.
        thresholdFraction * totalDistance
    } else {
        // Used only when no fraction is given. The caller passes half the screen width in pixels.
        legacyFallbackPx
    }

/**
 * Applies [tag] as a test tag and exposes test tags as resource ids, without adding pointer input.
 */
internal fun Modifier.pointerInputFreeTestTagId(tag: String): Modifier =
    this
        .semantics { testTagsAsResourceId = true }
        .testTag(tag)

// Preview drawable stand-ins
private val previewDrawables = mapOf(
    "ic_rain_drop" to R.drawable.ic_rain_drop,
    "ic_wind" to R.drawable.ic_wind,
    "ic_routine_uv_index" to R.drawable.ic_routine_uv_index,
    "repeat" to R.drawable.repeat,
    "trash_can" to R.drawable.trash_can,
    "ic_future_forecast" to R.drawable.ic_future_forecast,
)

// Preview string stand-ins
private val previewStrings = mapOf(
    "Routine:nextDateTime" to "{{date}} • {{startTime}}-{{endTime}}",
    "Routine:nextDateTimeCompact" to "{{date}}, {{startTime}}-{{endTime}}",
    "Routine:timeRange" to "{{startTime}}-{{endTime}}",
    "Routine:highWeatherImpact" to "High chance of weather impact",
    "Routine:moderateWeatherImpact" to "Mild chance of weather impact",
    "Routine:lowWeatherImpact" to "Low chance of weather impact",
    "Routine:checkBackSoonForecast" to "Check back soon for forecast data",
)

// Previews:

@ScreenClasses
@Composable
fun RoutinesDriverCardPreview() {
    // Every preview wraps the card in PreviewDependencyProvider with the preview drawable and
    // string maps, so translation keys resolve to the sample templates. Previews differ only in
    // the data factory and the flags.
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        RoutinesDriverCard(
            data = RoutineDriverItemData.preview(),
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverCardLongTextPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        RoutinesDriverCard(
            data = RoutineDriverItemData.longTextPreview(),
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverCardCheckBackSoonPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        RoutinesDriverCard(
            data = RoutineDriverItemData.checkBackSoonPreview(),
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverCardDarkModePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        RoutinesDriverCard(
            data = RoutineDriverItemData.darkModePreview(),
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverCardNonRecurringPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        RoutinesDriverCard(
            data = RoutineDriverItemData.nonRecurringPreview(),
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverCardPlaceholderStatePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        RoutinesDriverCard(
            data = RoutineDriverItemData.placeholderPreview(),
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverCardWithChevronPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        // showChevron=true turns on the 48 dp end padding and the trailing chevron icon.
        RoutinesDriverCard(
            data = RoutineDriverItemData.chevronPreview(),
            showChevron = true,
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverCardWithImpactBadgePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        RoutinesDriverCard(
            data = RoutineDriverItemData.impactBadgePreview(),
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverCardWithImpactBadgeDarkModePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        RoutinesDriverCard(
            data = RoutineDriverItemData.impactBadgeDarkModePreview(),
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesDriverCardActivityLargeFontPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        // wrapAtLargeFont=true removes the one-line limit only when the preview's font scale is
        // above 1.
        RoutinesDriverCard(
            data = RoutineDriverItemData.largeFontPreview(),
            wrapAtLargeFont = true,
        )
    }
}

@ScreenClasses
@Composable
fun SwipeDeleteBackgroundPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        // A freshly remembered state is settled with no swipe direction, so the reveal alpha is 0
        // and the gradient is hidden.
        SwipeDeleteBackground(
            state = rememberSwipeToDismissBoxState(),
            id = "preview",
        )
    }
}

@ScreenClasses
@Composable
fun SwipeableRoutinesDriverCardPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables, strings = previewStrings)) {
        // A no-op onDelete, so a completed swipe leaves the state dismissed and nothing else
        // happens.
        SwipeableRoutinesDriverCard(
            data = RoutineDriverItemData.swipePreview(),
            onDelete = {},
        )
    }
}

/**
 * Fills the caller's dateFormat (a java.util.Formatter pattern) with the start time, end time and
 * timezone, in that order, e.g. "%1$s-%2$s %3$s" gives "9:00-10:00 AM EST".
 */
private fun formatDriverCardDateTime(
    dateFormat: String,
    startTime: String,
    endTime: String,
    timezone: String,
): String = String.format(java.util.Locale.getDefault(), dateFormat, startTime, endTime, timezone)
