/*
 * Supplies small composable pieces for a search result list: a header labelled Recents and two
 * round icon buttons, one showing a right chevron and one a plus sign. Both button functions take
 * a modifier and a click callback, so they can be passed wherever slot content of that shape is
 * expected.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton

// ============================================================================
// Composable Callback Top-levels
// ============================================================================

@Composable
fun ColumnScope.recentsHeader() {
    // The label is a literal string rather than a string resource, so it shows the same text in
    // every locale.
    SearResultHeader("Recents")
}

// Passes the supplied modifier and click handler to the button.
@Composable
fun chevronButtonContent(modifier: Modifier, onClick: () -> Unit) {
    RoundButton(
        modifier = modifier,
        contentDescription = null,
        icon = R.drawable.chevron_right,
        onClick = onClick,
    )
}

// Uses the supplied modifier and click handler.
@Composable
fun plusButtonContent(modifier: Modifier, onClick: () -> Unit) {
    RoundButton(
        modifier = modifier,
        contentDescription = null,
        icon = R.drawable.ic_plus,
        onClick = onClick,
    )
}
