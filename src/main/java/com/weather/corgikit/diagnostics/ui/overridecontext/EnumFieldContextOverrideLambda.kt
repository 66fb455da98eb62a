/*
 * Draws an editor for overriding one enum-valued app-state field: a label, a clickable box showing
 * the pending value's name with a dropdown of choices, and "set" and "clear" buttons. The pending
 * value and the menu's open flag are MutableState objects passed in, so they are held outside this
 * class and outlast any single call. Toggle, dismiss, menu content and the two buttons all get the
 * same states. Only the buttons get onOverrideValue and overrideState. "Clear" also gets the
 * field's own value.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.context.AppState
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureOverrideHelpers
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

// Editor row for an enum field: a dropdown to pick the value, plus "set" and "clear" buttons.
class EnumFieldContextOverrideLambda(
    private val fieldName: String,
    private val isExpandedState: MutableState<Boolean>,
    private val overrideValueState: MutableState<Enum<*>>,
    private val value: Enum<*>,
    private val onOverrideValue: (Enum<*>) -> Unit,
    private val overrideState: AppState
) {

    /**
     * As an operator, invoke lets an instance be called like a composable lambda, e.g. editor()
     * inside another composable.
     */
    @Composable
    operator fun invoke() {
        val outer_Modifier = Modifier.fillMaxWidth()
        // Stacks the choice row over the button row, with 8dp between them.
        Column(
            modifier = outer_Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val inner_Modifier = Modifier.fillMaxWidth()
            // SpaceBetween puts the field label at the left edge and the dropdown box at the right
            // edge.
            Row(
                modifier = inner_Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                LocalizedText(
                    fieldName,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                    fontSize = 16.sp
                )

                // A bare Modifier is the base, so the test tag is the first element of the chain
                // and the click handler from the next lines comes after it.
                val attrs = Modifier
                val value0 = FeatureOverrideHelpers.buildTestTag("appState_", fieldName, "_dropdown", attrs)
                // remember has no keys, so the toggle action is built once and keeps the
                // isExpandedState it first got, even if later calls pass a different state object.
                val value1 = remember { DropdownToggleAction(isExpandedState) }
                // The click handler sits on the Box's modifier, so a tap anywhere on the shown
                // value toggles the menu.
                val value2 = value0.clickable(onClick = value1)

                // The Box reads overrideValueState.value.name, so it recomposes and shows the new
                // constant's name whenever the pending value changes. The DropdownMenu is anchored
                // inside this Box and opens only while isExpandedState is true.
                Box(
                    content = {
                        LocalizedText(
                            overrideValueState.value.name,
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther
                        )

                        val attrs = Modifier.background(color = appColors.whale1)
                        val value3 = isExpandedState.value
                        val value4 = remember { DropdownDismissAction(isExpandedState) }

                        DropdownMenu(
                            expanded = value3,
                            onDismissRequest = value4,
                            modifier = attrs,
                            content = {
                                DropdownMenuContent(isExpandedState, overrideValueState)
                            }
                        )
                    },
                    modifier = value2
                )
            }

            // attrs5 stays a plain Modifier. It is the button row's modifier and also the base for
            // the "clear" button's test tag. The "set" button's attrs shadows the outer name.
            val attrs5 = Modifier
            // The buttons sit side by side, 8dp apart. "Set" and "clear" pass the same
            // pending-value state and callback. "Clear" also passes the field's value as
            // fieldDefValue.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
                modifier = attrs5,
                content = {
                    val attrs = Modifier.testTagId("appState_${fieldName}_set")
                    val onClickAction = SetOverrideAction(
                        overrideValueState = overrideValueState,
                        onOverrideValue = onOverrideValue,
                        overrideState = overrideState
                    )

                    OutlinedButton(
                        onClick = onClickAction,
                        modifier = attrs,
                        content = {
                            SetButtonLabel()
                        }
                    )

                    val modifier22 = FeatureOverrideHelpers.buildTestTag("appState_", fieldName, "_clear", attrs5)
                    val elevation23 = ClearOverrideAction(
                        fieldDefValue = value,
                        overrideValueState = overrideValueState,
                        onOverrideValue = onOverrideValue,
                        overrideState = overrideState
                    )

                    OutlinedButton(
                        onClick = elevation23,
                        modifier = modifier22,
                        content = {
                            ClearButtonLabel()
                        }
                    )
                }
            )
        }
    }
}
