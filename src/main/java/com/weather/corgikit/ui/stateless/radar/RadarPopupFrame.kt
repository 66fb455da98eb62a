/*
 * Radar map popups are built from a few shared composables. RadarPopupFrame draws a card with a
 * notch beneath it and hosts the caller's content, which is usually rows of RadarPopupFieldView
 * and a RadarPopupCloseButton. The frame reports the card's pixel height, and the caller passes it
 * to radarPopupCameraOffsetPx together with the insets. For example, 420 + 48.4 + 14 − 400 = 82.4,
 * which rounds to an offset of 82.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.testTagConcat
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.RoundIconButton
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId
import kotlin.math.roundToInt

// Shared shell for the radar map popups. Full-width frame with side and
// top padding, a max-width-capped, rounded card anchored top-center, and a
// small pointer notch centered below the card.
//
// This frame only paints and measures; it exposes the card's measured pixel
// height via [onCardHeightMeasured] so the caller can drive the map camera's
// padding from it.

const val RADAR_POPUP_PLACEHOLDER = "\u2014"

/**
 * This padding applies on both sides, so the card width is min(344dp, frame width − 32dp).
 */
private val FRAME_SIDE_PADDING = 16.dp
private val CARD_MAX_WIDTH = 344.dp
private val CardShape = RoundedCornerShape(16.dp)
/**
 * The notch size sets the Canvas bounds in PopupPointer and never changes with the card width.
 */
private val POINTER_WIDTH = 24.dp
/**
 * The notch is drawn below the measured card, so these 14dp are not part of the height reported
 * through onCardHeightMeasured.
 */
private val POINTER_HEIGHT = 14.dp

/**
 * Small downward-pointing triangle, drawn as a filled isoceles triangle on
 * a Canvas.
 */
@Composable
private fun PopupPointer(color: Color, modifier: Modifier = Modifier) {
    // The Canvas is drawn at the fixed notch size and in the card's color, which PopupPointer
    // receives from its caller.
    Canvas(
        modifier = modifier.size(width = POINTER_WIDTH, height = POINTER_HEIGHT),
        onDraw = {
            val path = Path().apply {
                // The path starts at the top-left corner of the Canvas.
                moveTo(0f, 0f)
                // The top edge runs across the full width, so the base of the triangle meets the
                // card above it.
                lineTo(size.width, 0f)
                // The apex sits at the bottom center, for example (12dp, 14dp), so the triangle
                // points down at the map location.
                lineTo(size.width / 2f, size.height)
                close()
            }
            drawPath(path = path, color = color)
        },
    )
}

/**
 * Round close affordance for the radar popups.
 *
 * Built on [RoundIconButton] with a transparent container and the close
 * icon in [iconColor] (default `panther`).
 */
@Composable
fun RadarPopupCloseButton(
    label: String,
    onClose: () -> Unit,
    testTag: String,
    iconColor: Color = appColors.panther,
) {
    // A 48dp touch target wraps a 24dp icon, and the transparent container lets only the icon show
    // on the card.
    RoundIconButton(
        iconRes = R.drawable.ic_close,
        contentDescription = label,
        onClick = onClose,
        testTag = testTag,
        size = 48.dp,
        iconSize = 24.dp,
        backgroundColor = Color.Transparent,
        iconTint = iconColor,
    )
}

/**
 * Canonical rendering of a data-driven radar popup field: a small icon
 * (optional), a label in `koala50` above a value in [color]
 * (default `panther`).
 *
 * Icon position, icon size, label style/color, and value style/color are
 * defined once here. This wrapper owns no [RadarPopupField] mapping logic;
 * the caller is responsible for turning its own source data into the model.
 *
 * `color` is parameterized so a caller can override the value color.
 */
@Composable
fun RadarPopupFieldView(
    field: RadarPopupField,
    modifier: Modifier = Modifier,
    color: Color = appColors.panther,
) {
    // The merging choice is made again on each composition from whatever this remembered value
    // reports.
    val touchExplorationEnabled = rememberTouchExplorationEnabled()
    // Collapse TalkBack focus stops inside rich field rows, while preserving
    // per-child semantics when touch exploration is off.
    val semanticsModifier = if (touchExplorationEnabled) {
        // While exploration is on, the icon, label and value become one focus stop. The icon has
        // no contentDescription, so the two texts are what is read out.
        Modifier.semantics(mergeDescendants = true) {}
    } else {
        Modifier
    }
    // Top alignment keeps the icon level with the label line instead of centering it on both
    // texts.
    Row(
        modifier = modifier.then(semanticsModifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is copied to a local so that the null check smart-casts it to a non-null
        // resource.
        val icon = field.icon
        if (icon != null) {
            // The 2dp top padding nudges the 16dp icon down to line up with the label text.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp, top = 2.dp)
                    .size(16.dp)
                    .testTagId("radarPopupFieldIcon"),
                tint = appColors.koala50,
            )
        }
        // The label and value stack in their own column, so the icon stays beside both lines.
        Column(
            modifier = Modifier.testTagId("radarPopupFieldText"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label and the value are each limited to one line with an ellipsis, so long text
            // cannot make the row, and so the reported card height, grow.
            LocalizedText(
                text = field.label,
                modifier = Modifier.testTagId("radarPopupFieldLabel"),
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala50,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                translate = false,
            )
            // This gap is the only spacing between the label and the value.
            Spacer(modifier = Modifier.height(2.dp))
            // A null value shows the placeholder, but an empty string is not null and shows as
            // blank.
            LocalizedText(
                text = field.value ?: RADAR_POPUP_PLACEHOLDER,
                modifier = Modifier.testTagId("radarPopupFieldValue"),
                style = AppTheme.typography.bodyMBold,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                translate = false,
            )
        }
    }
}

/**
 * RadarPopupFrame draws the popup card, places the caller's content in the card's ColumnScope and
 * adds the notch. The testTag names the card and its navigator target, and it gets "Container" and
 * "Pointer" suffixes for the wrapper and the notch. onCardHeightMeasured runs after layout and
 * again whenever the card's size changes, so callers must expect repeated calls.
 */
@Composable
fun RadarPopupFrame(
    topPadding: Dp,
    onCardHeightMeasured: (heightPx: Int) -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The Box's TopStart alignment is overridden by the wrapper's TopCenter. On a 412dp screen,
    // 380dp are available, and the 344dp card is centered with 18dp of space on each side.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = FRAME_SIDE_PADDING,
                top = topPadding,
                end = FRAME_SIDE_PADDING,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // `widthIn(max = 344)` lives on this wrapper, which carries the
        // `Container` test tag derived from [testTag] ([testTagConcat]).
        Column(
            modifier = testTagConcat(
                testTag,
                "Container",
                Modifier
                    .align(Alignment.TopCenter)
                    .widthIn(max = CARD_MAX_WIDTH),
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // onSizeChanged comes before clip and background, so it reports the full card box. The
            // card holds only the content, so the notch height below is never included.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { onCardHeightMeasured(it.height) }
                    // Consume taps on the card so they do not reach the map
                    // behind the popup.
                    .pointerInput(Unit) {
                        // pointerInput is keyed on Unit, so the tap detector is not restarted on
                        // recomposition. Only the card area consumes taps, because the notch has
                        // no such handler.
                        detectTapGestures(onTap = {})
                    }
                    .clip(CardShape)
                    .background(appColors.dove)
                    .testTagId(testTag)
                    // Scope navigator focus to this popup card.
                    .navigatorTarget(testTag),
                content = content,
            )
            // The horizontal centering of the parent column keeps the notch under the middle of
            // the card whatever width the card ends up with.
            PopupPointer(
                color = appColors.dove,
                modifier = Modifier.testTagId("${testTag}Pointer"),
            )
        }
    }
}

/**
 * Camera offset in pixels for a popup card ([RadarPopupFrame]): the sum of
 * the card height, the top inset and the pointer allowance, less the map's
 * vertical center, rounded to the nearest pixel.
 *
 * - [cardHeightPx]: the popup card's measured height.
 * - [topInsetPx]: the popup container's top inset.
 * - [pointerAllowancePx]: the space taken by the pointer notch below the
 *   measured card.
 * - [mapCenterYPx]: the map view's vertical center.
 */
fun radarPopupCameraOffsetPx(
    cardHeightPx: Int,
    topInsetPx: Float,
    pointerAllowancePx: Float,
    mapCenterYPx: Int,
): Int = (cardHeightPx + topInsetPx + pointerAllowancePx - mapCenterYPx).roundToInt()
