/*
 * Stores a Modal-receiver composable that shows only a LoadingSpinner, for reuse as modal content.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.views.LoadingSpinner

@Suppress("TestFunctionName", "ktlint:standard:function-naming")
internal val `lambda$2072984214`: @Composable Modal.() -> Unit = {
    LoadingSpinner()
}
