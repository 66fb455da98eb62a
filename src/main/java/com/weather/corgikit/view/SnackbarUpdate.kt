/*
 * Shows a snackbar with an empty message for the view model's duration, then resets the view
 * model.
 */
package com.weather.corgikit.view

import androidx.compose.material3.SnackbarHostState
import com.weather.corgikit.sdui.AppSnackbar

internal suspend fun showSnackbarAndReset(
    snackbarHostState: SnackbarHostState,
    snackBarViewModel: AppSnackbar,
) {
    snackbarHostState.showSnackbar(
        message = "",
        duration = snackBarViewModel.duration
    )
    // showSnackbar suspends until the snackbar is dismissed or times out, so the reset runs only
    // afterwards.
    snackBarViewModel.reset()
}
