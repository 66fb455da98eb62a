/*
 * Draws a custom on/off switch as a rounded track box holding a white thumb card that sits at the
 * start or end edge depending on `checked`. `AppSwitch` derives the track colour and an optional
 * toggle modifier from its arguments, then hands only `checked` to the private `Thumb`, which
 * draws the card, a state-based test tag and the checkmark. The switch holds no state of its own:
 * the caller must feed the new value back through `checked` for it to move. Three previews show
 * interactive and display-only switches on card, page and bare backgrounds.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses

/**
 * Custom on/off toggle. Flat rounded square; the track fills solid [appColors.panther]
 * when on and stays [appColors.panther10] when off. The thumb is a [appColors.pureWhite]
 * card, aligned to the end when on and to the start when off, and shows a [appColors.panther]
 * checkmark when on.
 *
 * "Interactive" is decided by [onCheckedChange]:
 *  - non-null → a live toggle (consumes taps, semantics as an on/off switch);
 *  - null     → render-only (taps pass through, no toggle semantics).
 *
 * @param checked whether the switch is on
 * @param onCheckedChange toggled callback, or null for a non-interactive (display-only) switch
 * @param contentDescription spoken label for TalkBack (e.g. "Dark mode")
 */
@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    val track = if (checked) appColors.panther else appColors.panther10
    // Built as a separate modifier so it can be appended with `then`; the display-only branch adds
    // nothing, leaving the box without click handling.
    val interactionModifier =
        if (onCheckedChange != null) {
            // Passing null for both `interactionSource` and `indication` means a tap shows no
            // ripple or pressed highlight. `toggleable` calls `onCheckedChange` with the negated
            // `checked` value.
            Modifier
                .toggleable(
                    value = checked,
                    interactionSource = null,
                    indication = null,
                    role = Role.Switch,
                    onValueChange = onCheckedChange,
                ).semantics(mergeDescendants = false) {
                    // The label is set only when one is given, so a missing description leaves the
                    // node with just its switch role and state.
                    if (contentDescription != null) this.contentDescription = contentDescription
                }
        } else {
            // Render-only: no toggle handling and no toggle semantics.
            Modifier
        }
    // `clip` comes before `background` so the solid fill takes the 8dp rounded corners instead of
    // a square.
    Box(
        modifier =
            modifier
                .size(TRACK_WIDTH, TRACK_HEIGHT)
                .clip(RoundedCornerShape(TRACK_CORNER_RADIUS))
                .background(track)
                .then(interactionModifier),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // Padding sits outside the thumb's own size: 28dp plus 2dp on each side fills the 32dp
        // track height, and across the 60dp width the thumb moves 60 − 32 = 28dp between the off
        // and on positions.
        Thumb(checked = checked, modifier = Modifier.padding(THUMB_INSET))
    }
}

@Composable
private fun Thumb(
    checked: Boolean,
    modifier: Modifier = Modifier,
) {
    // One shape is shared by `shadow` and `background` so the shadow outline matches the card
    // corners.
    val shape = RoundedCornerShape(THUMB_CORNER_RADIUS)
    Box(
        modifier =
            modifier
                .size(THUMB_SIZE)
                .shadow(THUMB_ELEVATION, shape)
                .background(appColors.pureWhite, shape)
                // state-dependent test tag: "switch_on" / "switch_off"
                .testTagId(if (checked) "switch_on" else "switch_off"),
        contentAlignment = Alignment.Center,
    ) {
        // Only the on state draws an icon. It has a null description because the on/off state
        // comes from the switch's own semantics.
        if (checked) {
            Icon(
                painter = painterResource(R.drawable.switch_checkmark),
                contentDescription = null,
                modifier = Modifier.size(TICK_WIDTH, TICK_HEIGHT),
                tint = appColors.panther,
            )
        }
    }
}

/**
 * Previews pair interactive and display-only switches against different backgrounds so contrast
 * can be checked.
 */
@ScreenClasses
@Composable
private fun AppSwitchOnCardPreview() = ComponentPreview {
    Row(
        modifier = Modifier.background(appColors.cardBackground).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppSwitch(
            checked = false,
            onCheckedChange = {},
            contentDescription = "Switch off",
        )
        AppSwitch(
            checked = true,
            onCheckedChange = {},
            contentDescription = "Switch on",
        )
        // Display-only switches get no description, since without `toggleable` they carry no
        // switch semantics.
        AppSwitch(checked = false, onCheckedChange = null)
        AppSwitch(checked = true, onCheckedChange = null)
    }
}

@ScreenClasses
@Composable
private fun AppSwitchOnPagePreview() = ComponentPreview {
    Row(
        modifier = Modifier.background(appColors.pageBackground).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppSwitch(
            checked = false,
            onCheckedChange = {},
            contentDescription = "Switch off",
        )
        AppSwitch(
            checked = true,
            onCheckedChange = {},
            contentDescription = "Switch on",
        )
    }
}

@ScreenClasses
@Composable
private fun AppSwitchBarePreview() = ComponentPreview {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppSwitch(
            checked = false,
            onCheckedChange = {},
            contentDescription = "Switch off",
        )
        AppSwitch(
            checked = true,
            onCheckedChange = {},
            contentDescription = "Switch on",
        )
    }
}

/**
 * The 60 × 32dp track size sets how far the thumb travels between its two positions.
 */
private val TRACK_WIDTH = 60.dp
private val TRACK_HEIGHT = 32.dp
private val TRACK_CORNER_RADIUS = 8.dp
private val THUMB_SIZE = 28.dp
/**
 * Must equal (TRACK_HEIGHT − THUMB_SIZE) / 2 = (32 − 28) / 2 = 2dp for the thumb to sit centred
 * vertically.
 */
private val THUMB_INSET = 2.dp
/**
 * 6dp is the 8dp track radius minus the 2dp inset, so the thumb and track corners stay concentric.
 */
private val THUMB_CORNER_RADIUS = 6.dp
private val THUMB_ELEVATION = 4.dp
private val TICK_WIDTH = 14.dp
private val TICK_HEIGHT = 9.dp
