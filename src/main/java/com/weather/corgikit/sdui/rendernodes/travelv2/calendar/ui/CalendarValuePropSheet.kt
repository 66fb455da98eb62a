/*
 * Builds the calendar-import value-proposition sheet as one scrollable column of four private
 * composables: a header with overlapping artwork and centered text, three benefit rows, a privacy
 * card and two action buttons. Nothing here holds state. The two click callbacks are the only
 * inputs, and they pass straight through to the buttons. Every visible string is a localization
 * key that LocalizedText resolves. The dp constants at the top place the artwork by hand, so their
 * sums must stay consistent. The previews feed the same sheet full, partial and long translation
 * maps through a preview dependency provider.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.ForceLightTheme
import com.weather.resources.appColors
import com.weather.resources.getColorToken
import com.weather.util.ui.testTagId

/**
 * Opacity of the link badge's drop shadow, handed to Shadow together with the radius and offset
 * below.
 */
private const val LINK_BADGE_SHADOW_ALPHA = 0.12F
private val BLOCK_SPACING = 36.dp
private val ARTWORK_TO_TEXT_SPACING = 32.dp
private val TITLE_TO_SUBTITLE_SPACING = 4.dp
/**
 * The artwork width is exactly LOGO_TILE_START plus APP_TILE_SIZE: 90.4 + 76.8 = 167.2. The logo
 * tile therefore ends flush with the canvas edge, so changing either value without this one would
 * clip or pad the right tile.
 */
private val ARTWORK_WIDTH = 167.2.dp
/**
 * The artwork height equals LINK_BADGE_TOP plus LINK_BADGE_SIZE: 48 + 40 = 88. The badge's bottom
 * edge therefore sits on the canvas bottom, and the 76.8 dp tiles end 11.2 dp above it.
 */
private val ARTWORK_HEIGHT = 88.dp
private val APP_TILE_SIZE = 76.8.dp
private val APP_TILE_SHAPE = RoundedCornerShape(20.dp)
private val TILE_BORDER_WIDTH = 0.8.dp
/**
 * The app tile spans x 0 to 76.8 and the logo tile spans x 90.4 to 167.2, which leaves a 13.6 dp
 * gap between them that the link badge bridges.
 */
private val LOGO_TILE_START = 90.4.dp
/**
 * The badge spans x 64 to 104 and y 48 to 88. It overlaps the app tile by 12.8 dp (64 to 76.8) and
 * the logo tile by 13.6 dp (90.4 to 104), in both cases over y 48 to 76.8.
 */
private val LINK_BADGE_START = 64.dp
private val LINK_BADGE_TOP = 48.dp
private val LINK_BADGE_SIZE = 40.dp
private val LINK_BADGE_SHADOW_RADIUS = 4.8.dp
private val LINK_BADGE_SHADOW_OFFSET_Y = 0.8.dp
/**
 * Glyph inset inside the 40 dp badge: 7.2 + 25.6 leaves 7.2 dp on the right, and 6.88 + 25.6 =
 * 32.48 leaves 7.52 dp below, so the glyph sits nearly centered.
 */
private val LINK_GLYPH_START = 7.2.dp
private val LINK_GLYPH_TOP = 6.88.dp
private val LINK_GLYPH_SIZE = 25.6.dp
private val BENEFIT_SPACING = 16.dp
private val BENEFIT_ICON_SIZE = 24.dp
private val BENEFIT_ICON_GAP = 12.dp
private val BENEFIT_TITLE_TO_DESC_SPACING = 2.dp
private val DISCLAIMER_SHAPE = RoundedCornerShape(8.dp)
private val DISCLAIMER_PADDING = 16.dp
private val DISCLAIMER_ICON_SIZE = 16.dp
private val DISCLAIMER_ICON_GAP = 8.dp
private val DISCLAIMER_TITLE_TO_BODY_SPACING = 4.dp
private val BUTTON_SPACING = 8.dp
private val BUTTON_MIN_HEIGHT = 48.dp
private val BUTTON_SHAPE = RoundedCornerShape(8.dp)
private val BUTTON_CONTENT_PADDING = PaddingValues(horizontal = 16.dp, vertical = 12.dp)

/**
 * The "calendar value prop" bottom sheet body: the app icon + link artwork, a
 * title/subtitle, a three-row benefits section, a privacy disclaimer card, and
 * the Import / Not now actions. All strings are TravelHub localization keys.
 *
 * @param onImport invoked when the user taps "Import from Calendar".
 * @param onNotNow invoked when the user taps "Not now".
 */
@Composable
fun CalendarValuePropSheet(
    onImport: () -> Unit,
    onNotNow: () -> Unit,
    modifier: Modifier = Modifier
) {
    // verticalScroll lets the sheet grow past the available height, as the long-copy preview does.
    // BLOCK_SPACING puts 36 dp between each of the four blocks, which adds 108 dp of gaps in
    // total.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("calendarValuePropSheet")
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(BLOCK_SPACING),
        horizontalAlignment = Alignment.Start
    ) {
        // The blocks render in declaration order, so moving a call here reorders the sheet. Each
        // block gets full width; the start alignment of the outer column then has no visible
        // effect on them.
        ValuePropHeader(modifier = Modifier.fillMaxWidth())
        ValuePropBenefits(modifier = Modifier.fillMaxWidth())
        CalendarPrivacyDisclaimer(modifier = Modifier.fillMaxWidth())
        ValuePropButtons(
            onImport = onImport,
            onNotNow = onNotNow,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun ValuePropHeader(modifier: Modifier = Modifier) {
    // Centers the fixed 167.2 dp artwork horizontally and puts 32 dp between it and the
    // title/subtitle column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ARTWORK_TO_TEXT_SPACING),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ValuePropArtwork()
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(TITLE_TO_SUBTITLE_SPACING),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading semantics let accessibility services jump to this title as the sheet's
            // heading; the test tag lets UI tests find it.
            LocalizedText(
                text = "TravelHub:calendarValuePropSheetTitle",
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { heading() }
                    .testTagId("calendarValuePropTitle"),
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
                textAlign = TextAlign.Center
            )
            // The color is picked from two tokens by getColorToken. The benefit descriptions use
            // the same pair, so the secondary text matches across the sheet.
            LocalizedText(
                text = "TravelHub:calendarValuePropSheetDescription",
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.getColorToken(appColors.koala50, appColors.koala60),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The artwork block: the bundled app icon, a second bordered logo tile beside it,
 * and a round link glyph badge overlapping both.
 */
@Composable
private fun ValuePropArtwork(modifier: Modifier = Modifier) {
    // Computed once and shared by the logo tile's border and the badge's border, so the two
    // outlines always use the same token.
    val tileStroke = appColors.getColorToken(appColors.koala10, appColors.whale4)
    // Fixed-size canvas; children are positioned by padding offsets.
    Box(
        modifier = modifier.size(width = ARTWORK_WIDTH, height = ARTWORK_HEIGHT),
        contentAlignment = Alignment.TopStart
    ) {
        // The app icon is placed at the canvas origin with no offset. Its drawable supplies its
        // own shape, since no clip or border is applied here.
        Image(
            painter = painterResource(id = R.drawable.travel_calendar_value_prop_app_icon),
            contentDescription = null,
            modifier = Modifier.size(APP_TILE_SIZE)
        )
        // Modifier order matters here. The padding first shifts the tile right by 90.4 dp, size
        // then fixes the 76.8 dp square, and clip comes before border so the rounded outline and
        // the content share the 20 dp corner shape.
        Box(
            modifier = Modifier
                .padding(start = LOGO_TILE_START)
                .size(APP_TILE_SIZE)
                .clip(APP_TILE_SHAPE)
                .border(
                    width = TILE_BORDER_WIDTH,
                    color = tileStroke,
                    shape = APP_TILE_SHAPE
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Logo tile content is always drawn with the light theme.
            ForceLightTheme {
                // appColors is read inside the ForceLightTheme block, so the tint comes from the
                // theme that block supplies rather than from the surrounding one.
                Icon(
                    painter = painterResource(id = R.drawable.ic_calendar_banner),
                    contentDescription = null,
                    tint = appColors.panther
                )
            }
        }
        // Declared last, so the badge draws above both tiles where they overlap. The shadow is
        // added before the background so it renders beneath the filled circle, and the border is
        // drawn over the fill.
        Box(
            modifier = Modifier
                .padding(start = LINK_BADGE_START, top = LINK_BADGE_TOP)
                .size(LINK_BADGE_SIZE)
                .dropShadow(
                    shape = CircleShape,
                    shadow = Shadow(
                        radius = LINK_BADGE_SHADOW_RADIUS,
                        offset = DpOffset(x = 0.dp, y = LINK_BADGE_SHADOW_OFFSET_Y),
                        alpha = LINK_BADGE_SHADOW_ALPHA
                    )
                )
                .background(color = appColors.dove, shape = CircleShape)
                .border(
                    width = TILE_BORDER_WIDTH,
                    color = tileStroke,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The glyph is positioned by padding inside the badge box, not by centering, and uses
            // the inset worked out at LINK_GLYPH_START.
            Icon(
                painter = painterResource(id = R.drawable.ic_link),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = LINK_GLYPH_START, top = LINK_GLYPH_TOP)
                    .size(LINK_GLYPH_SIZE),
                tint = appColors.panther
            )
        }
    }
}

@Composable
private fun ValuePropBenefits(modifier: Modifier = Modifier) {
    // The three benefit rows are stacked with 16 dp between them. Each row's icon, title and
    // description keys are fixed here and do not come from the caller.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BENEFIT_SPACING),
        horizontalAlignment = Alignment.Start
    ) {
        // Each row gets its own test tag so tests can assert the rows one by one. The tag strings
        // are matched exactly by tests, so renaming one changes what tests must look up.
        BenefitRow(
            iconRes = R.drawable.ic_calendar_banner,
            title = "TravelHub:calendarValuePropScheduleTitle",
            description = "TravelHub:calendarValuePropScheduleDesc",
            testTag = "calendarValuePropBenefitWeather"
        )
        BenefitRow(
            iconRes = R.drawable.travel_calendar_value_prop_bell,
            title = "TravelHub:calendarValuePropAlertsTitle",
            description = "TravelHub:calendarValuePropAlertsDesc",
            testTag = "calendarValuePropBenefitDelays"
        )
        BenefitRow(
            iconRes = R.drawable.information,
            title = "TravelHub:calendarValuePropInsightsTitle",
            description = "TravelHub:calendarValuePropInsightsDesc",
            testTag = "calendarValuePropBenefitTurbulence"
        )
    }
}

@Composable
private fun BenefitRow(
    iconRes: Int,
    title: String,
    description: String,
    testTag: String,
    modifier: Modifier = Modifier
) {
    // mergeDescendants makes accessibility read the title and description as one node. The icon
    // adds nothing to that node because its contentDescription is null.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .testTagId(testTag),
        horizontalArrangement = Arrangement.spacedBy(BENEFIT_ICON_GAP),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(BENEFIT_ICON_SIZE),
            tint = appColors.panther
        )
        // weight(1f) gives the text column whatever width is left after the 24 dp icon and the 12
        // dp gap, so long copy wraps instead of pushing the row wider.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BENEFIT_TITLE_TO_DESC_SPACING),
            horizontalAlignment = Alignment.Start
        ) {
            // The explicit fontWeight overrides the style's weight, so the title renders bold even
            // if the typography token's weight changes.
            LocalizedText(
                text = title,
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
                fontWeight = FontWeight.Bold
            )
            LocalizedText(
                text = description,
                style = AppTheme.typography.bodySRegular,
                color = appColors.getColorToken(appColors.koala50, appColors.koala60),
                fontWeight = FontWeight.Normal
            )
        }
    }
}

@Composable
private fun CalendarPrivacyDisclaimer(
    modifier: Modifier = Modifier,
    testTag: String = "calendarValuePropDisclaimer"
) {
    // Always render the disclaimer with the light theme.
    ForceLightTheme {
        // background comes before padding, so the 16 dp padding falls inside the tinted rounded
        // card. The caller's modifier is applied inside the forced-theme block, so the whole card,
        // its tag included, sits in that theme.
        Column(
            modifier = modifier
                .background(
                    color = appColors.whale1,
                    shape = DISCLAIMER_SHAPE
                )
                .semantics(mergeDescendants = true) {}
                .padding(DISCLAIMER_PADDING)
                .testTagId(testTag),
            verticalArrangement = Arrangement.spacedBy(DISCLAIMER_TITLE_TO_BODY_SPACING),
            horizontalAlignment = Alignment.Start
        ) {
            // The small info icon is vertically centered against the first line of the title. The
            // title takes the remaining width through weight(1f), so it wraps beside the icon.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(DISCLAIMER_ICON_GAP)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.information),
                    contentDescription = null,
                    modifier = Modifier.size(DISCLAIMER_ICON_SIZE),
                    tint = appColors.panther
                )
                LocalizedText(
                    text = "TravelHub:calendarPrivacyTitle",
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.bodySBold,
                    color = appColors.panther
                )
            }
            // The body sits under the icon-and-title row at the card's start edge, 4 dp below it,
            // and spans the full card width.
            LocalizedText(
                text = "TravelHub:calendarPrivacyDescription",
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.bodySRegular,
                color = appColors.panther,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

@Composable
private fun ValuePropButtons(
    onImport: () -> Unit,
    onNotNow: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Built once per composition and shared by both buttons. copy with FontWeight.Bold forces bold
    // regardless of the weight bodyMBold defines.
    val bodyMBold = AppTheme.typography.bodyMBold.copy(fontWeight = FontWeight.Bold)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BUTTON_SPACING),
        horizontalAlignment = Alignment.Start
    ) {
        // The primary button takes the full width and is at least 48 dp tall, growing if the label
        // wraps. onImport is passed through untouched.
        CtaButton(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = BUTTON_MIN_HEIGHT)
                .testTagId("calendarValuePropImportButton"),
            style = CtaButtonStyle.Primary,
            text = "TravelHub:calendarImportFromCalendar",
            textStyle = bodyMBold,
            contentPadding = BUTTON_CONTENT_PADDING,
            onClick = onImport
        )
        // The secondary style draws no border, so the cardBackground fill with the 8 dp shape is
        // added through the modifier. It comes after heightIn, so the fill covers at least the 48
        // dp minimum height.
        CtaButton(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = BUTTON_MIN_HEIGHT)
                .background(
                    color = appColors.cardBackground,
                    shape = BUTTON_SHAPE
                )
                .testTagId("calendarValuePropNotNowButton"),
            style = CtaButtonStyle.SecondaryNoBorder,
            text = "TravelHub:calendarNotNow",
            textStyle = bodyMBold,
            contentPadding = BUTTON_CONTENT_PADDING,
            onClick = onNotNow
        )
    }
}

// Preview copy keyed by the TravelHub string keys used above.
private val previewTranslations: Map<String, String> = mapOf(
    "TravelHub:calendarValuePropSheetTitle" to "Stay ahead of your schedule",
    "TravelHub:calendarValuePropSheetDescription" to
        "We scan your calendar to get weather insights for your daily activities and trips.",
    "TravelHub:calendarValuePropScheduleTitle" to "Weather for your schedule",
    "TravelHub:calendarValuePropScheduleDesc" to "See conditions tailored to your exact plans and timeframes",
    "TravelHub:calendarValuePropAlertsTitle" to "Smart alerts",
    "TravelHub:calendarValuePropAlertsDesc" to "Get notified about delays, disruptions, or changing conditions",
    "TravelHub:calendarValuePropInsightsTitle" to "Trip & activity insights",
    "TravelHub:calendarValuePropInsightsDesc" to
        "From flights to daily activities, stay prepared wherever you're headed",
    "TravelHub:calendarPrivacyTitle" to "Skyline Forecasts receives minimal data",
    "TravelHub:calendarPrivacyDescription" to
        "Calendar processing is on device, and only events identified for flight import are sent to Skyline Forecasts.",
    "TravelHub:calendarImportFromCalendar" to "Import from calendar",
    "TravelHub:calendarNotNow" to "Not now"
)

// Longer German copy for layout previews.
private val previewLongTranslations: Map<String, String> = mapOf(
    "TravelHub:calendarValuePropSheetTitle" to "Behalten Sie Ihren Terminplan jederzeit im Blick",
    "TravelHub:calendarValuePropSheetDescription" to
        "Wir durchsuchen Ihren Kalender, um Ihnen Wetterinformationen für Ihre täglichen Aktivitäten und Reisen zu liefern.",
    "TravelHub:calendarValuePropScheduleTitle" to "Das Wetter für Ihren gesamten Terminplan",
    "TravelHub:calendarValuePropScheduleDesc" to
        "Sehen Sie Bedingungen, die genau auf Ihre Pläne und Zeiträume zugeschnitten sind",
    "TravelHub:calendarValuePropAlertsTitle" to "Intelligente Benachrichtigungen",
    "TravelHub:calendarValuePropAlertsDesc" to
        "Lassen Sie sich über Verspätungen, Störungen oder sich ändernde Bedingungen informieren",
    "TravelHub:calendarValuePropInsightsTitle" to "Einblicke für Reisen und Aktivitäten",
    "TravelHub:calendarValuePropInsightsDesc" to
        "Von Flügen bis zu täglichen Aktivitäten: Seien Sie überall gut vorbereitet, wohin Sie auch reisen",
    "TravelHub:calendarPrivacyTitle" to "Skyline Forecasts erhält nur ein Minimum an Daten",
    "TravelHub:calendarPrivacyDescription" to
        "Die Kalenderverarbeitung erfolgt auf Ihrem Gerät, und nur Termine, die für den Flugimport erkannt " +
        "wurden, werden an Skyline Forecasts gesendet.",
    "TravelHub:calendarImportFromCalendar" to "Termine aus dem Kalender importieren",
    "TravelHub:calendarNotNow" to "Jetzt nicht, vielleicht später"
)

// Preview with only the unpublished keys supplied as translations; all other keys are left unresolved.
@ScreenClasses
@Composable
private fun CalendarValuePropSheetUnpublishedKeysPreview() {
    // These four keys cover the privacy card and the two buttons. The header title, the header
    // description and the six benefit strings are not in the set.
    val unpublishedKeys = setOf(
        "TravelHub:calendarPrivacyTitle",
        "TravelHub:calendarPrivacyDescription",
        "TravelHub:calendarImportFromCalendar",
        "TravelHub:calendarNotNow"
    )
    // filterKeys keeps 4 of the 12 entries of previewTranslations, so the preview shows how the
    // sheet renders when only those four strings resolve.
    val translations = previewTranslations.filterKeys { it in unpublishedKeys }
    PreviewSheet(translations)
}

@ScreenClasses
@Composable
private fun CalendarValuePropSheetPreview() {
    // Renders the sheet with all 12 English translations supplied.
    PreviewSheet(previewTranslations)
}

@ScreenClasses
@Composable
private fun CalendarValuePropSheetLongCopyPreview() {
    // The longer German strings check wrapping in the benefit rows and buttons, and scrolling of
    // the whole sheet.
    PreviewSheet(previewLongTranslations)
}

@Composable
private fun PreviewSheet(translations: Map<String, String>) {
    // Supplies the translation map to LocalizedText through the preview resource provider. The
    // sheet gets no-op callbacks because previews have no navigation to drive.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = translations)
    ) {
        CalendarValuePropSheet(onImport = {}, onNotNow = {})
    }
}
