/*
 * Draws the base content, which is always shown, with the expanded content below it. The expanded
 * content slides open from the top and fades in while visible is true, then shrinks back toward
 * the top and fades out when visible turns false. The preview only stacks two empty padded cards.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun ExpandableListItem(
    visible: Boolean,
    baseContent: @Composable ()-> Unit,
    expandedContent: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        baseContent()
        // Remembered so that recompositions reuse the same transition; the expand and the fade
        // both take 300 ms, so they finish together.
        val enter = remember { expandVertically(animationSpec = tween(300), expandFrom = Alignment.Top) + fadeIn(animationSpec = tween(300)) }
        // Shrinking toward the top mirrors the enter transition, so the content collapses up under
        // the base content.
        val exit = remember { shrinkVertically(animationSpec = tween(300), shrinkTowards = Alignment.Top) + fadeOut(animationSpec = tween(300)) }
        // The expanded content stays composed until the exit animation ends, and only then is
        // removed.
        AnimatedVisibility(visible = visible, enter = enter, exit = exit) {
            expandedContent()
        }
    }
}

@Preview
@Composable
fun ExpandableListItemPreview() {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Card(modifier= Modifier.fillMaxWidth().padding(12.dp), content = {})
        Card(modifier= Modifier.fillMaxWidth().padding(12.dp), content = {})
    }
}
