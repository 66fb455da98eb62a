/*
 * Lays out the activity's screen inside the app theme, stacking children in a top-start box. The
 * page contents sit inside the modal host, and the splash screen, snackbar and diagnostics toast
 * are drawn over them in that order. The caller must invoke this from a composable context.
 */
package com.weather.corgikit.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.resources.RewriteTheme

internal class CorgiActivityThemeContent(
    private val modalViewModel: ModalViewModel,
    private val activity: CorgiActivity,
    private val snackBarHostState: SnackbarHostState
) {
    @Composable
    fun invoke() {
        RewriteTheme {
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                Modal(modalViewModel = modalViewModel) {
                    activity.PageContents()
                }
                // Later children of a Box draw on top, so the splash covers the page contents.
                activity.SplashScreen()
                // Visibility is a lambda so the busy state is read when the snackbar asks for it.
                activity.SnackBarView(
                    snackBarVisibility = { activity.snackBarViewModel.snackbarBusy.value },
                    viewModel = activity.snackBarViewModel,
                    hostState = snackBarHostState
                )
                activity.DiagnosticsToast()
            }
        }
    }
}
