/*
 * Renders fixed sample layouts of AppCheckbox, exposed as three composable lambdas held in one
 * object. Each lambda calls a private composable that lays out one checked and one unchecked
 * checkbox: labelled rows in a column, a large-size pair, or a disabled pair. The checked values
 * are literals and every change callback is an empty function, so nothing here can alter what is
 * drawn. The three layouts share nothing except theme lookups made at composition time.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

/**
 * Each property stores its lambda once when the object initializes, so callers get the same
 * instance on every access.
 */
object ComposableSingletons {
    val checkedStatesLambda: @Composable () -> Unit = { checkedStatesContent() }
    val largeCheckboxesLambda: @Composable () -> Unit = { largeCheckboxesContent() }
    val basicCheckboxLambda: @Composable () -> Unit = { basicCheckboxContent() }
}

@Composable
private fun checkedStatesContent() {
    val backgroundColor = getAppColors().elephant30
    val textColor = getAppColors().koala50

    // Background comes before padding, so the 16.dp padding sits inside the rounded coloured area;
    // swapping the two modifiers would leave the padding uncoloured.
    Column(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(16.dp),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Checked is the literal true and the callback discards its argument, so there is no
            // state holder for a tap to change.
            AppCheckbox(
                checked = true,
                onCheckedChange = ::ignoreStatesChangeA,
            )
            LocalizedText(
                text = "Checked",
                modifier = Modifier.padding(start = AppTheme.dimensions.space4),
                style = AppTheme.typography.bodySRegular,
                color = textColor,
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppCheckbox(
                checked = false,
                onCheckedChange = ::ignoreStatesChangeB,
            )
            LocalizedText(
                text = "Unchecked",
                modifier = Modifier.padding(start = AppTheme.dimensions.space4),
                style = AppTheme.typography.bodySRegular,
                color = textColor,
            )
        }
    }
}

@Composable
private fun largeCheckboxesContent() {
    val backgroundColor = getAppColors().elephant30
    Row(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(16.dp),
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppCheckbox(
            checked = true,
            onCheckedChange = ::ignoreLargeChange,
            size = AppCheckboxSize.Large,
        )

        // Only the second box gets start padding, which puts 16.dp between the pair while the
        // first stays flush against the row's inner padding.
        AppCheckbox(
            checked = false,
            onCheckedChange = ::ignoreLargeChangeB,
            modifier = Modifier.padding(start = 16.dp),
            size = AppCheckboxSize.Large,
        )
    }
}

@Composable
private fun basicCheckboxContent() {
    // Unlike the other two layouts, this row has padding but no background, so it takes on
    // whatever surface surrounds it.
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is the only layout that passes enabled = false, and it does so for both boxes.
        AppCheckbox(
            checked = true,
            onCheckedChange = ::ignoreDefaultChange,
            enabled = false,
        )

        AppCheckbox(
            checked = false,
            onCheckedChange = ::ignoreDefaultChangeB,
            modifier = Modifier.padding(start = 16.dp),
            enabled = false,
        )
    }
}

// Preview checkboxes ignore state changes.
private fun ignoreStatesChangeA(@Suppress("unused") value: Boolean) {}
private fun ignoreStatesChangeB(@Suppress("unused") value: Boolean) {}

private fun ignoreLargeChange(@Suppress("unused") value: Boolean) {}
private fun ignoreLargeChangeB(@Suppress("unused") value: Boolean) {}

private fun ignoreDefaultChange(@Suppress("unused") value: Boolean) {}
private fun ignoreDefaultChangeB(@Suppress("unused") value: Boolean) {}
