/*
 * Draws a ticket-shaped trip header in Compose: a padded column holding a nav row (back button,
 * centered title with optional subtitle, and an overflow button or a same-size spacer), a thin
 * divider, and a wrapping row of chips. The nav row writes its measured pixel height into
 * remembered state, and the ticket shape's lambda reads that height to work out the divider's
 * vertical position, so the notch can line up with the divider after the first layout pass. Each
 * chip is styled from its style, enabled and interactive flags. Every tap goes to a caller
 * callback. The preview functions at the end render the header in several trip states using sample
 * chips.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.location.isAddressLikeLocationName
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Title and subtitle may wrap to two lines before ellipsizing, while chip labels always stay on
 * one line.
 */
private const val CHIP_MAX_LINES = 1
private const val DIVIDER_ALPHA = 0.2f
private const val NOTCH_CENTER_FRACTION = 0.65f
private const val ROUND_BUTTON_BACKGROUND_ALPHA = 0.16f
private const val SUBTITLE_MAX_LINES = 2
private const val TITLE_MAX_LINES = 2

/**
 * The top padding is used both as the Column's padding and in the notch offset sum, so changing it
 * moves the content and the notch together.
 */
private val TICKET_HORIZONTAL_PADDING = 16.dp
private val TICKET_TOP_PADDING = 13.dp
private val TICKET_BOTTOM_PADDING = 16.dp
internal val TICKET_CORNER_RADIUS = 16.dp

/** Radius of the ticket notch. */
internal val TICKET_NOTCH_RADIUS = 8.dp
/**
 * Elevation of the shadow drawn with the ticket shape; the shadow is not clipped, so it can spread
 * outside the surface.
 */
private val TICKET_ELEVATION = 8.dp
private val NAV_ROW_GAP = 8.dp
private val NAV_TO_DIVIDER_SPACING = 16.dp
private val TITLE_BOX_MIN_HEIGHT = 37.dp
private val DIVIDER_THICKNESS = 1.dp
/**
 * Negative letter spacing tightens the bold title; together with the fixed line height, it sets
 * how much text fits in two lines.
 */
private val TITLE_LETTER_SPACING = (-0.72).sp
private val TITLE_LINE_HEIGHT = 26.4.sp
/**
 * Shared by both round buttons and by the placeholder Spacer, so the two ends of the nav row
 * always have equal width.
 */
private val ROUND_BUTTON_SIZE = 40.dp
private val CHIP_GAP = 8.dp
/**
 * Chip floor sizes, applied through defaultMinSize, so short labels still get at least a 48 by 36
 * dp pill.
 */
private val CHIP_MIN_HEIGHT = 36.dp
private val CHIP_MIN_WIDTH = 48.dp
private val CHIP_HORIZONTAL_PADDING = 16.dp
private val CHIP_VERTICAL_PADDING = 6.dp
private val CHIP_ICON_GAP = 8.dp
private val CHIP_ICON_SIZE = 16.dp
private val CHIP_BORDER_THICKNESS = 1.dp

/**
 * Preview-only translation table; its key is the label that previewAddFlightChip passes, so
 * previews show "Add Flight #" rather than the raw key.
 */
private val previewTranslations = mapOf("TravelHub:addFlightNumber" to "Add Flight #")

/**
 * Ticket-style header: a whale3 surface cut by [TicketShape]; a nav row with back button /
 * title over optional subtitle / overflow button; a divider; and a FlowRow of value chips
 * (e.g. Dates, Flight) and action chips (Add Flight #).
 *
 * Every interaction is passed back through the callbacks.
 */
@SuppressWarnings("LongMethod")
@Composable
internal fun TravelTripHeader(
    title: String,
    subtitle: String?,
    chips: ImmutableList<TravelTripHeaderChip>,
    backContentDescription: String,
    overflowContentDescription: String,
    onBackTap: () -> Unit,
    // When null the overflow button is replaced by a spacer of the same size so the title stays centered.
    onOverflowTap: (() -> Unit)?,
    onChipTap: (TravelTripHeaderChip) -> Unit,
    modifier: Modifier = Modifier,
    // Extra space added above the nav row.
    topInset: Dp = 0.dp,
) {
    // Measured height of the nav row; the ticket notch is placed at the divider below it.
    val headerHeight = remember { mutableIntStateOf(0) }
    // Density is captured here because the shape lambda is not composable and cannot read
    // LocalDensity itself, yet it must turn dp offsets into pixels.
    val headerDensity = LocalDensity.current
    // The shape is remembered only per topInset and density. The header height is read each time
    // the lambda runs rather than captured, so a new measured height reaches the shape without
    // rebuilding it.
    val ticketShape =
        remember(topInset, headerDensity) {
            TicketShape {
                val h = headerHeight.intValue
                // With density 2, topInset 0 and a nav row 100 px tall: (13 + 0 + 16 + 0.5) dp =
                // 29.5 dp = 59 px, plus 100 gives 159 px, the divider's center line measured from
                // the ticket's top edge.
                if (h > 0) {
                    with(headerDensity) {
                        (TICKET_TOP_PADDING + topInset + NAV_TO_DIVIDER_SPACING + DIVIDER_THICKNESS / 2).toPx() + h
                    }
                } else {
                    // Before the nav row is first measured the height is 0, so the lambda returns
                    // null and gives no notch position.
                    null
                }
            }
        }
    // Shadow and background are applied before padding, so the ticket surface covers the padded
    // area, including the topInset space above the nav row. The 16 dp spacedBy gap between nav row
    // and divider is the same NAV_TO_DIVIDER_SPACING counted in the notch formula.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .shadow(
                    elevation = TICKET_ELEVATION,
                    shape = ticketShape,
                    clip = false,
                ).background(LightColors.whale3, shape = ticketShape)
                .padding(
                    start = TICKET_HORIZONTAL_PADDING,
                    top = TICKET_TOP_PADDING + topInset,
                    end = TICKET_HORIZONTAL_PADDING,
                    bottom = TICKET_BOTTOM_PADDING,
                ).testTagId("travelTripHeader"),
        verticalArrangement = Arrangement.spacedBy(NAV_TO_DIVIDER_SPACING),
        horizontalAlignment = Alignment.Start,
    ) {
        // The measured height covers the title box plus any subtitle, so a two-line title or a
        // subtitle pushes the divider and the notch lower.
        Row(
            modifier = Modifier.fillMaxWidth().onSizeChanged { headerHeight.intValue = it.height },
            horizontalArrangement = Arrangement.spacedBy(NAV_ROW_GAP),
            verticalAlignment = Alignment.Top,
        ) {
            // The back button is always shown; only the overflow side can be swapped for a spacer.
            HeaderRoundButton(
                icon = R.drawable.ic_arrow_left,
                contentDescription = backContentDescription,
                testTag = "travelTripHeaderBack",
                onClick = onBackTap,
            )
            // weight(1f) gives this column all the width left between the two 40 dp ends, and it
            // centers the title and subtitle within that width.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The minimum height keeps a one-line title box from collapsing below 37 dp;
                // longer titles grow the box and so the row.
                Box(
                    modifier = Modifier.heightIn(min = TITLE_BOX_MIN_HEIGHT),
                    contentAlignment = Alignment.Center,
                ) {
                    LocalizedText(
                        text = title,
                        // Address-like titles are masked for session replay.
                        modifier =
                            Modifier
                                .testTagId("travelTripHeaderTitle")
                                .let { if (isAddressLikeLocationName(title)) it.sessionReplayMask() else it },
                        style =
                            AppTheme.typography.headingH3.copy(
                                fontWeight = FontWeight.Bold,
                                letterSpacing = TITLE_LETTER_SPACING,
                                lineHeight = TITLE_LINE_HEIGHT,
                            ),
                        color = LightColors.pureWhite,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = TITLE_MAX_LINES,
                        translate = false,
                    )
                }
                // With a null subtitle nothing is added, and the row height comes from the title
                // box and the buttons alone.
                if (subtitle != null) {
                    LocalizedText(
                        text = subtitle,
                        // The subtitle is always masked for session replay.
                        modifier =
                            Modifier
                                .testTagId("travelTripHeaderSubtitle")
                                .sessionReplayMask(),
                        style = AppTheme.typography.bodySRegular,
                        color = LightColors.pureWhite,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = SUBTITLE_MAX_LINES,
                        translate = false,
                    )
                }
            }
            // Inside this branch onOverflowTap is smart-cast to non-null and passed straight
            // through as the click handler.
            if (onOverflowTap != null) {
                HeaderRoundButton(
                    icon = R.drawable.ic_overflow_menu_horizontal,
                    contentDescription = overflowContentDescription,
                    testTag = "travelTripHeaderOverflow",
                    onClick = onOverflowTap,
                )
            } else {
                Spacer(Modifier.size(ROUND_BUTTON_SIZE))
            }
        }
        // A 1 dp line in koala20 at 20% alpha; half of its thickness is included in the notch
        // offset so the notch centers on it.
        Box(
            modifier = Modifier.fillMaxWidth().height(DIVIDER_THICKNESS)
                .background(LightColors.koala20.copy(alpha = DIVIDER_ALPHA)),
        )
        // Chips wrap onto new lines when they do not fit. Each line is centered, with 8 dp between
        // chips and between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(CHIP_GAP, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(CHIP_GAP),
        ) {
            // Each chip's lambda captures that chip, so onChipTap tells the caller which one was
            // tapped. Chips render in list order.
            chips.forEach { chip ->
                TravelTripHeaderChipPill(chip = chip, onClick = { onChipTap(chip) })
            }
        }
    }
}

/** Renders one round icon button. Caller provides [testTag] so each button has a stable id. */
@Composable
private fun HeaderRoundButton(
    icon: Int,
    contentDescription: String,
    testTag: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer Box is clickable and merges descendant semantics into one node carrying the
    // description and the Button role; the test tag sits on that Box.
    Box(
        modifier =
            modifier
                .clickable(onClick = onClick)
                .semantics(mergeDescendants = true) {
                    this.contentDescription = contentDescription
                    role = Role.Button
                }.testTagId(testTag),
        contentAlignment = Alignment.Center,
    ) {
        // pureWhite icon on a 16% pureWhite circle.
        val iconColor = LightColors.pureWhite
        // 16% alpha white gives a translucent circle over the whale3 surface, behind the white
        // icon.
        val backgroundColor = LightColors.pureWhite.copy(alpha = ROUND_BUTTON_BACKGROUND_ALPHA)
        val style =
            RoundButtonStyle.CustomPureUi(
                tint = iconColor,
                background = backgroundColor,
            )
        // RoundButton gets the same onClick as the wrapping Box; its style draws no shadow.
        RoundButton(
            style = style,
            size = ROUND_BUTTON_SIZE,
            icon = icon,
            onClick = onClick,
        )
    }
}

/**
 * Single chip pill — value chip (bordered, transparent) or action chip (filled).
 * One line; ellipsizes long labels.
 */
@SuppressWarnings("LongMethod")
@Composable
private fun TravelTripHeaderChipPill(
    chip: TravelTripHeaderChip,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any style other than Action is drawn as a value chip: bordered with a transparent fill.
    val isAction = chip.style == TravelTripHeaderChipStyle.Action
    // Value chips render the label/icon in pureWhite when enabled and koala20 when disabled.
    // Action chips always use dark text on the filled background.
    val pillTextColor =
        when {
            // For example, a disabled action chip gets panther text and a koala50 icon on a
            // koala20 fill, while a disabled value chip gets koala20 text and icon inside the
            // default border.
            isAction -> LightColors.panther
            chip.isEnabled -> LightColors.pureWhite
            else -> LightColors.koala20
        }
    // Action-chip icon uses koala40 when enabled and koala50 when disabled; value chips reuse the text color.
    val iconTint =
        when {
            !isAction -> pillTextColor
            chip.isEnabled -> LightColors.koala40
            else -> LightColors.koala50
        }
    // Only used in the action branch below; value chips ignore it.
    val actionBgColor = if (chip.isEnabled) LightColors.pureWhite else LightColors.koala20
    // Only interactive chips get a click target.
    val clickableModifier =
        if (chip.isInteractive) Modifier.clickable(enabled = chip.isEnabled, onClick = onClick) else Modifier
    // The clickable modifier comes before semantics, and the session replay mask is applied to
    // every chip whatever its style or state.
    Box(
        modifier =
            modifier
                .then(clickableModifier)
                .semantics(mergeDescendants = true) {
                    this.contentDescription = chip.contentDescription
                    if (chip.isInteractive) role = Role.Button
                    // Disabled state -> semantics { disabled() } so TalkBack
                    // announces the chip as inactive (and skips double-tap). The
                    // Compose `clickable(enabled = false)` only suppresses the
                    // click handler, not the semantic role.
                    if (chip.isInteractive && !chip.isEnabled) {
                        disabled()
                    }
                }.testTagId(chip.testTag)
                .sessionReplayMask(),
        contentAlignment = Alignment.Center,
    ) {
        // Action chip = filled background, no border.
        // Value chip  = transparent background with the default border color.
        val pillBg =
            if (isAction) {
                // The fill comes before the min size and padding in the chain, so the CircleShape
                // background covers the whole padded pill.
                Modifier.background(actionBgColor, CircleShape)
            } else {
                // Value chips draw only a 1 dp outline in the default border color; the ticket
                // surface shows through the pill.
                Modifier.border(CHIP_BORDER_THICKNESS, appColors.borderDefault, CircleShape)
            }
        // minWidth 48 / minHeight 36 sets the floor; horizontal padding 16 keeps a comfortable gutter.
        Row(
            modifier =
                pillBg
                    .defaultMinSize(minWidth = CHIP_MIN_WIDTH, minHeight = CHIP_MIN_HEIGHT)
                    .padding(horizontal = CHIP_HORIZONTAL_PADDING, vertical = CHIP_VERTICAL_PADDING),
            horizontalArrangement = Arrangement.spacedBy(CHIP_ICON_GAP),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon's contentDescription is null, so screen readers get the chip's description
            // only from the merged Box semantics.
            Icon(
                painter = painterResource(chip.iconRes),
                contentDescription = null,
                modifier = Modifier.size(CHIP_ICON_SIZE),
                tint = iconTint,
            )
            // Whether the label is translated is decided per chip by translateLabel, unlike the
            // title and subtitle, which pass false.
            LocalizedText(
                text = chip.label,
                style = AppTheme.typography.bodyMRegular,
                color = pillTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = CHIP_MAX_LINES,
                translate = chip.translateLabel,
            )
        }
    }
}

/**
 * Pre-trip state: no subtitle and only the enabled add-flight action chip.
 */
@ScreenClasses
@Composable
fun TravelTripHeaderPreTripPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelTripHeader(
            title = "Lisbon, Portugal",
            subtitle = null,
            chips = persistentListOf(previewAddFlightChip()),
            backContentDescription = "Back",
            overflowContentDescription = "More options",
            onBackTap = {},
            onOverflowTap = {},
            onChipTap = {},
        )
    }
}

/**
 * Both chips are disabled, which shows the disabled value and action colors side by side.
 */
@ScreenClasses
@Composable
fun TravelTripHeaderFlightUnresolvedLockedPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelTripHeader(
            title = "Lisbon, Portugal",
            subtitle = "Trip starts soon",
            chips = persistentListOf(previewDatesChip(isEnabled = false), previewAddFlightChip(isEnabled = false)),
            backContentDescription = "Back",
            overflowContentDescription = "More options",
            onBackTap = {},
            onOverflowTap = {},
            onChipTap = {},
        )
    }
}

/**
 * Two disabled value chips and no action chip.
 */
@ScreenClasses
@Composable
fun TravelTripHeaderFlightsAndDatesLockedPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelTripHeader(
            title = "Lisbon, Portugal",
            subtitle = "Trip starts soon",
            chips = persistentListOf(previewDatesChip(isEnabled = false), previewFlightChip(isEnabled = false)),
            backContentDescription = "Back",
            overflowContentDescription = "More options",
            onBackTap = {},
            onOverflowTap = {},
            onChipTap = {},
        )
    }
}

/**
 * Enabled dates and flight value chips, with an arrival subtitle.
 */
@ScreenClasses
@Composable
fun TravelTripHeaderArrivedPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelTripHeader(
            title = "Lisbon, Portugal",
            subtitle = "You have arrived",
            chips = persistentListOf(previewDatesChip(), previewFlightChip()),
            backContentDescription = "Back",
            overflowContentDescription = "More options",
            onBackTap = {},
            onOverflowTap = {},
            onChipTap = {},
        )
    }
}

/**
 * A dates value chip next to the enabled add-flight action chip, with no subtitle.
 */
@ScreenClasses
@Composable
fun TravelTripHeaderDatesAddedPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelTripHeader(
            title = "Lisbon, Portugal",
            subtitle = null,
            chips = persistentListOf(previewDatesChip(), previewAddFlightChip()),
            backContentDescription = "Back",
            overflowContentDescription = "More options",
            onBackTap = {},
            onOverflowTap = {},
            onChipTap = {},
        )
    }
}

/**
 * Internal so that other previews in the module can reuse it. The first argument is the
 * translation key found in previewTranslations, and style is left at the constructor default.
 */
internal fun previewAddFlightChip(isEnabled: Boolean = true): TravelTripHeaderChip =
    TravelTripHeaderChip(
        "TravelHub:addFlightNumber",
        R.drawable.ic_plus_regular,
        "Add flight number",
        "travelTripHeaderAddFlightChip",
        isEnabled = isEnabled,
    )

/**
 * Builds a value-style chip; the dates text is reused in its content description, for example
 * "Trip dates April 23 - 26".
 */
private fun previewDatesChip(
    dates: String = "April 23 - 26",
    isEnabled: Boolean = true,
): TravelTripHeaderChip =
    TravelTripHeaderChip(
        dates,
        R.drawable.ic_calendar,
        "Trip dates $dates",
        "travelTripHeaderDatesChip",
        TravelTripHeaderChipStyle.Value,
        false,
        isEnabled,
        false,
    )

/**
 * Like previewDatesChip, but it passes one argument fewer, so the last constructor parameter keeps
 * its default.
 */
private fun previewFlightChip(
    flight: String = "UA 1141",
    isEnabled: Boolean = true,
): TravelTripHeaderChip =
    TravelTripHeaderChip(
        flight,
        R.drawable.ic_flight_departure,
        "Flight $flight",
        "travelTripHeaderFlightChip",
        TravelTripHeaderChipStyle.Value,
        false,
        isEnabled,
    )

/**
 * Long title, subtitle and date strings exercise the two-line ellipsis and how the chips wrap in
 * FlowRow.
 */
@ScreenClasses
@Composable
private fun TravelTripHeaderLongTextPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelTripHeader(
            title = "Santa Cruz de la Sierra, Bolivia and the surrounding region",
            subtitle = "A very long subtitle that should wrap onto a second line and then ellipsize",
            chips = persistentListOf(previewDatesChip("September 28 - October 12"), previewFlightChip()),
            backContentDescription = "Back",
            overflowContentDescription = "More options",
            onBackTap = {},
            onOverflowTap = {},
            onChipTap = {},
        )
    }
}

/**
 * A null onOverflowTap takes the Spacer branch, so the title should still appear centered.
 */
@ScreenClasses
@Composable
private fun TravelTripHeaderNoOverflowPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelTripHeader(
            title = "Lisbon, Portugal",
            subtitle = null,
            chips = persistentListOf(previewDatesChip(), previewAddFlightChip()),
            backContentDescription = "Back",
            overflowContentDescription = "More options",
            onBackTap = {},
            onOverflowTap = null,
            onChipTap = {},
        )
    }
}
