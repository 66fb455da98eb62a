/*
 * A stateless Compose search field for places: a row holding a leading icon, a single-line text
 * field and an optional clear button, above a thin divider line. The caller owns the query text
 * and the focus state. Edits, clears and focus changes go back out through callbacks, and the
 * field only shows the query it is given. showBack switches the leading icon between a clickable
 * back chevron and a decorative search icon, and it also changes the gap and colour of the
 * divider. Private previews render the empty state, the filled state with a back icon and an
 * overlong placeholder.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

/**
 * The text is hoisted, so typing shows up only after the caller passes the new value back as
 * query. requester is optional and is wired to the text field only when given, which lets the
 * caller move focus into it programmatically.
 */
@Composable
fun PlacesSearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    placeholder: String,
    showBack: Boolean,
    onFocusChange: (Boolean) -> Unit,
    onBack: () -> Unit,
    backContentDescription: String,
    clearContentDescription: String,
    modifier: Modifier = Modifier,
    requester: FocusRequester? = null,
) {
    // This decides whether the placeholder stays in the layout once the query is no longer empty.
    val touchExplorationEnabled = rememberTouchExplorationEnabled()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back label is attached through the modifier's semantics next to the button role,
            // while the Icon's own contentDescription stays null.
            if (showBack) {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .testTagId("chevronLeft")
                        .clickable(role = Role.Button, onClick = onBack)
                        .semantics {
                            contentDescription = backContentDescription
                        },
                    painter = painterResource(R.drawable.chevron_left),
                    contentDescription = null,
                    tint = ICON_TINT,
                )
            } else {
                // The search icon has no description and no click handler, so it is purely visual.
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_search),
                    modifier = Modifier
                        .size(16.dp)
                        .testTagId("searchIcon"),
                    contentDescription = null,
                    tint = ICON_TINT,
                )
            }
            Spacer(modifier = Modifier.width(ICON_GAP))
            // weight(1f) gives the text field all the width left between the leading icon and the
            // trailing spacers. onFocusChanged reports hasFocus on every focus change, so the
            // caller gets true when the field gains focus and false when it loses it.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .weight(1f)
                    .defaultMinSize(minHeight = 28.dp)
                    .let { base ->
                        if (requester != null) base.focusRequester(requester) else base
                    }
                    .onFocusChanged { focusState ->
                        onFocusChange(focusState.hasFocus) }
                    .testTagId("searchTextField")
                    .navigatorTarget("searchTextField"),
                textStyle = AppTheme.typography.bodyLRegular.copy(color = getAppColors().panther),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                singleLine = true,
                cursorBrush = SolidColor(getAppColors().panther),
                decorationBox = { innerTextField ->
                    Box(
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // With touch exploration on, the placeholder stays in the tree (transparent) so it is still announced
                        if (query.isEmpty() || touchExplorationEnabled) {
                            // Alpha is 1 when the query is empty. It is 0 when text is present,
                            // which is reachable only with touch exploration on. Overflow is
                            // ellipsized on one line, so a long placeholder is cut off instead of
                            // wrapping and making the field taller.
                            LocalizedText(
                                modifier = Modifier
                                    .alpha(if (query.isEmpty()) 1f else 0f)
                                    .testTagId("searchFieldPlaceholderText"),
                                text = placeholder,
                                style = AppTheme.typography.bodyLRegular,
                                color = getAppColors().koala50,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1,
                            )
                        }
                        // The inner text field is drawn after the placeholder in the same
                        // CenterStart box, so typed text overlaps the placeholder position.
                        innerTextField()
                    }
                }
            )
            Spacer(modifier = Modifier.width(ICON_GAP))

            // The clear button appears only while there is text. Clicking it sends an empty string
            // through onQueryChange, so the field clears, and the button disappears, only once the
            // caller feeds that empty value back in.
            if (query.isNotEmpty()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    modifier = Modifier
                        .size(16.dp)
                        .testTagId("clearButton")
                        .clickable(onClick = { onQueryChange("") }, role = Role.Button)
                        .semantics {
                            contentDescription = clearContentDescription
                        },
                    contentDescription = null,
                    tint = ICON_TINT
                )
            }
            // This trailing gap is always present, even when the clear button is hidden.
            Spacer(modifier = Modifier.width(ICON_GAP))
        }

        // The gap below the row is 16dp when the back chevron shows and 8dp otherwise.
        Spacer(modifier = Modifier.height(if (showBack) 16.dp else 8.dp))

        // A 1dp-high, full-width spacer with a background colour serves as the divider line.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(if (showBack) getAppColors().chaLightFog else getAppColors().dolphin20),
        )
    }
}

/**
 * The icon tint comes from the fixed LightColors palette, unlike the text and cursor colours,
 * which are read through getAppColors().
 */
private val ICON_TINT = LightColors.koala50
private val ICON_GAP = 12.dp

/**
 * This preview shows the resting state: search icon, placeholder shown, no clear button.
 */
@ScreenClasses
@Composable
private fun PlacesSearchFieldEmptyPreview() = ComponentPreview {
    PlacesSearchField(
        query = "",
        onQueryChange = {},
        placeholder = "Search",
        showBack = false,
        onFocusChange = {},
        onBack = {},
        backContentDescription = "Back",
        clearContentDescription = "Clear",
    )
}

/**
 * With a non-empty query and showBack true, this preview shows the chevron, the clear button and
 * the 16dp divider gap.
 */
@ScreenClasses
@Composable
private fun PlacesSearchFieldFocusedPreview() = ComponentPreview {
    PlacesSearchField(
        query = "San Francisco",
        onQueryChange = {},
        placeholder = "Search",
        showBack = true,
        onFocusChange = {},
        onBack = {},
        backContentDescription = "Back",
        clearContentDescription = "Clear",
    )
}

/**
 * The 400 extra characters exercise the single-line ellipsis on the placeholder.
 */
@ScreenClasses
@Composable
private fun PlacesSearchFieldLongPlaceholderPreview() = ComponentPreview {
    PlacesSearchField(
        query = "",
        onQueryChange = {},
        placeholder = "Search places" + "A".repeat(400),
        showBack = false,
        onFocusChange = {},
        onBack = {},
        backContentDescription = "Back",
        clearContentDescription = "Clear",
    )
}
