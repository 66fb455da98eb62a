/*
 * Renders a demo column of three rows, each with two switches: the default style, then
 * SwitchStyle.Onboarding, then SwitchStyle.Active. Each switch reads its checked flag from its own
 * remembered MutableState. Its onCheckedChange lambda passes that state to a private toggle helper
 * that inverts it, and the state write drives recomposition with the new value. In every row the
 * left switch starts unchecked and the right one starts checked. The helpers keep no state of
 * their own, and all switch state lives in the composition through remember.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Singleton holding the demo composable and its toggle helpers, which are private so only
 * RenderSwitchDemo calls them.
 */
internal object ComposableSingletonsSwitch {
    // Each toggle ignores the reported value and flips the stored state instead
    private fun toggleOnboardingSwitch(
        switchState: MutableState<Boolean>,
        checked: Boolean
    ) {
        // Because the value is inverted rather than set from the callback argument, a switch that
        // starts true becomes false on the first tap whatever value Switch reports.
        switchState.value = !switchState.value
    }
    private fun toggleActiveSwitch(
        activeSwitchState: MutableState<Boolean>,
        checked: Boolean
    ) {
        // toggleActiveSwitch and toggleActiveSecondSwitch do the same thing and differ only in
        // which state the caller passes in.
        activeSwitchState.value = !activeSwitchState.value
    }
    private fun toggleActiveSecondSwitch(
        activeSecondSwitchState: MutableState<Boolean>,
        checked: Boolean
    ) {
        activeSecondSwitchState.value = !activeSecondSwitchState.value
    }
    private fun toggleFirstSwitch(
        firstSwitchState: MutableState<Boolean>,
        checked: Boolean
    ) {
        firstSwitchState.value = !firstSwitchState.value
    }
    private fun toggleSecondSwitch(
        secondSwitchState: MutableState<Boolean>,
        checked: Boolean
    ) {
        secondSwitchState.value = !secondSwitchState.value
    }

    @Composable
    fun RenderSwitchDemo() {
        // The 16.dp padding here plus the 16.dp padding on each row places the first switch of
        // every row 32.dp from the column's outer edge.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Standard switches with different modifiers
            val firstSwitchState = remember { mutableStateOf(false) }
            // remember keeps each state across recompositions, and without it every recomposition
            // would reset the switches to their initial false and true values.
            val secondSwitchState = remember { mutableStateOf(true) }

            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Switch(
                    checked = firstSwitchState.value,
                    modifier = Modifier,
                    onCheckedChange = { toggleFirstSwitch(firstSwitchState, it) }
                )

                // The 32.dp start padding separates the second switch from the first in every row.
                Switch(
                    checked = secondSwitchState.value,
                    modifier = Modifier.padding(start = 32.dp),
                    onCheckedChange = { toggleSecondSwitch(secondSwitchState, it) }
                )
            }

            // Onboarding style switches
            val onboardingFirstSwitchState = remember { mutableStateOf(false) }
            val onboardingSecondSwitchState = remember { mutableStateOf(true) }

            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both onboarding switches share toggleOnboardingSwitch, and they stay independent
                // because each lambda passes its own state object.
                Switch(
                    checked = onboardingFirstSwitchState.value,
                    modifier = Modifier,
                    style = SwitchStyle.Onboarding,
                    onCheckedChange = { toggleOnboardingSwitch(onboardingFirstSwitchState, it) }
                )

                Switch(
                    checked = onboardingSecondSwitchState.value,
                    modifier = Modifier.padding(start = 32.dp),
                    style = SwitchStyle.Onboarding,
                    onCheckedChange = { toggleOnboardingSwitch(onboardingSecondSwitchState, it) }
                )
            }

            // Active style switches
            val activeFirstSwitchState = remember { mutableStateOf(false) }
            val activeSecondSwitchState = remember { mutableStateOf(true) }

            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // In this row the left switch uses toggleActiveSwitch and the right one uses
                // toggleActiveSecondSwitch, with the same flip behavior.
                Switch(
                    checked = activeFirstSwitchState.value,
                    modifier = Modifier,
                    style = SwitchStyle.Active,
                    onCheckedChange = { toggleActiveSwitch(activeFirstSwitchState, it) }
                )

                Switch(
                    checked = activeSecondSwitchState.value,
                    modifier = Modifier.padding(start = 32.dp),
                    style = SwitchStyle.Active,
                    onCheckedChange = { toggleActiveSecondSwitch(activeSecondSwitchState, it) }
                )
            }
        }
    }
}
