/*
 * Three composable lambdas each place a checked and an unchecked AppSwitch side by side in a Row
 * with 16dp spacing. They differ only in the background, the vertical alignment and the arguments
 * passed to the switches. Every onCheckedChange is a no-op or null, so each switch stays in the
 * fixed state given here. Because each lambda is a @JvmField property of an object, Java sees it
 * as a static field rather than through a getter.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.getAppColors

/**
 * Sample content for [AppSwitch] in its checked and unchecked states.
 */
object ComposableSingletonsAppSwitch {

    /**
     * The background is applied before the padding, so the rounded elephant30 fill also covers the
     * 16dp inner padding around both switches.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .background(getAppColors().elephant30, RoundedCornerShape(16.dp))
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppSwitch(checked = true, onCheckedChange = {})
            AppSwitch(checked = false, onCheckedChange = {})
        }
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .background(getAppColors().dove)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppSwitch(checked = true, onCheckedChange = {})
            AppSwitch(checked = false, onCheckedChange = {})
        }
    }

    /**
     * This row has no background, and it aligns its children to the top rather than the center.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // This is the only switch in these samples that is given a contentDescription.
            AppSwitch(
                checked = true,
                onCheckedChange = {},
                contentDescription = "Severe weather",
            )
            AppSwitch(checked = false, onCheckedChange = null)
        }
    }
}
