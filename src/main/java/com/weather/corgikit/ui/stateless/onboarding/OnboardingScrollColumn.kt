/*
 * Lays out onboarding content in a column whose minimum height matches the space its parent
 * offers, and lets the user scroll only once the content is taller than that space.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Vertically scrollable column that is at least as tall as the available height.
 * Scrolling is only enabled once the content actually overflows.
 */
@Composable
fun OnboardingScrollColumn(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Remembered so the scroll position survives recomposition; its maxValue drives whether
    // scrolling is enabled.
    val scroll = rememberScrollState()
    // BoxWithConstraints exposes maxHeight from the incoming constraints, which the column uses as
    // its minimum height.
    BoxWithConstraints(modifier = modifier) {
        // Because heightIn comes after verticalScroll, the minimum applies to the scrolled
        // content, so short content still fills the viewport. Scrolling is enabled only when
        // maxValue is positive and not Int.MAX_VALUE, the value it holds before layout has
        // measured it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(
                    scroll,
                    enabled = scroll.maxValue > 0 && scroll.maxValue != Int.MAX_VALUE,
                )
                .heightIn(min = maxHeight)
                .then(contentModifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalAlignment,
        ) {
            content()
        }
    }
}
