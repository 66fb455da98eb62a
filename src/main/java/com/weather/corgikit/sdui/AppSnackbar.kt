/*
 * Declares the contract for a snackbar holder: the current snackbar's body, busy flag, duration
 * and style as mutable state, plus operations to show and reset it.
 */
package com.weather.corgikit.sdui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle

interface AppSnackbar
{

    var snackBarBody: @Composable ((SnackbarHostState) -> Unit)?
    var snackbarBusy: MutableState<Boolean>
    var duration: SnackbarDuration
    var snackbarStyle: SnackBarStyle

    // Callers that omit the duration get a short snackbar.
    fun show(snackBarStyle: SnackBarStyle, toastDuration: SnackbarDuration = SnackbarDuration.Short)
    fun reset()
}
