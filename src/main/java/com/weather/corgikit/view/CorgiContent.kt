/*
 * Builds the root composable. It starts the system bar controllers, reads the insets and screen
 * size, and wraps them in page-layout objects. It exposes those, together with activity services,
 * through composition locals, then renders CorgiMainContent inside them.
 */
package com.weather.corgikit.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.util.ui.screenHeight

internal class CorgiContent(
    private val activity: CorgiActivity,
    private val modalViewModel: ModalViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.NavigationBarsController()
        activity.StatusBarsController()
        // Remembered so one snackbar host survives recompositions instead of being recreated with
        // empty state each time.
        val snackbarHostState = remember { SnackbarHostState() }
        val statusBars: PaddingValues = activity.statusBarInsets()
        val navigationBarInsets = activity.navigationBars()
        val screenWidth = activity.screenWidth()
        val height = screenHeight()
        // Each layout object is rebuilt only when its key changes, so unchanged insets keep the
        // same instance across recompositions.
        val pageTopInset = remember(statusBars) { PageLayoutTopInset(statusBars) }
        val pageBottomInset = remember(navigationBarInsets) { PageLayoutBottomInset(navigationBarInsets) }
        val pageWidth = remember(screenWidth) { PageLayoutWidth(screenWidth) }
        // Keyed on all three inputs because the total combines the screen height with both bar
        // paddings.
        val totalHeightround = remember(height, navigationBarInsets, statusBars) {
            TotalInsetsHeight(height, navigationBarInsets, statusBars)
        }
        val pageLayoutInsets = LocalPageLayoutInsets(
            topInset = pageTopInset,
            bottomInset = pageBottomInset,
            pageWidth = pageWidth,
            totalHeight = totalHeightround
        )

        CompositionLocalProvider(
            LocalAppSnackBar provides activity.snackBarViewModel,
            LocalRippleConfiguration provides null,
            LocalResourceProvider provides activity.resourceProvider,
            LocalModal provides modalViewModel,
            LocalNavigation provides activity.navigation,
            LocalPageLayoutInfo provides pageLayoutInsets,
        ) {
            CorgiMainContent(
                modalViewModel = modalViewModel,
                activity = activity,
                snackbarHostState = snackbarHostState
            )
        }

    }
}
