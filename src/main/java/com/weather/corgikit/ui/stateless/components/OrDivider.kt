/*
 * Draws a full-width horizontal break with a text label between two thin rules in the same color.
 * OrDivider lays out a Row of rule, label and rule. The private Rule helper extends RowScope so
 * that it can use weight. The previews render short and long labels.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/** Horizontal gap between each rule and the label (8 dp). */
private val LABEL_GUTTER: Dp = 8.dp

/** Hairline thickness of each rule (1 dp). */
private val RULE_THICKNESS: Dp = 1.dp

/**
 * Stateless `"— or —"` section break: a label between two hairline rules.
 * The label is rendered with [LocalizedText]; the caller supplies the text.
 */
@Composable
fun OrDivider(text: String, modifier: Modifier = Modifier) {
    // The test tags are fixed strings, so every instance on one screen shares the same row and
    // label tags.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("orSeparator"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Both rules use weight 1f, so they split the leftover width evenly and the label stays
        // centred. For example, a 360 dp row with a 40 dp label plus 16 dp of gutters leaves 152
        // dp for each rule.
        Rule()
        LocalizedText(
            text = text,
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().panther,
            modifier = Modifier
                .padding(horizontal = LABEL_GUTTER)
                .testTagId("orSeparatorLabel"),
        )
        Rule()
    }
}

/**
 * The RowScope receiver gives access to weight. It also means Rule can only be called inside a
 * Row.
 */
@Composable
private fun RowScope.Rule() {
    Spacer(
        modifier = Modifier
            .weight(1f)
            .height(RULE_THICKNESS)
            .background(getAppColors().panther),
    )
}

// Previews

@ScreenClasses
@Composable
private fun OrDividerPreview() {
    ComponentPreview { OrDivider(text = "or") }
}

@ScreenClasses
@Composable
private fun OrDividerOnCardPreview() {
    ComponentPreview { OrDivider(text = "or") }
}

@ScreenClasses
@Composable
private fun OrDividerLongLabelPreview() {
    // The label is unweighted, so the Row measures it first and the rules shrink to whatever width
    // remains.
    ComponentPreview { OrDivider(text = "or continue with another account") }
}
