/*
 * Hosts content inside a pane-scoped modal on tablets and routes the application modal's requests
 * to that pane while the host is composed. Registration runs after every composition and again one
 * frame after a configuration change. Disposal returns the handler to the window modal, but only
 * if this pane is still the one recorded in a single file-level field.
 */
@file:JvmName("PaneModalHostKt")

package com.weather.corgikit.ui.impl

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.sdui.designlib.globals.modalViewModel
import com.weather.corgikit.ui.stateless.FormFactor
import com.weather.corgikit.ui.stateless.LocalFormFactor
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.util.ui.testTagId

/**
 * Provides a specific window configuration for modals that should appear within the right pane.
 */
@Composable
fun PaneModalHost(modal: ApplicationModal?, content: @Composable () -> Unit) {
    // Returning here leaves both the handler and registeredPaneModal untouched.
    if (modal == null || LocalFormFactor.current != FormFactor.Tablet) {
        content()
        return
    }

    // This is read before the provider below overrides LocalModal, so it is the outer window modal
    // that disposal restores.
    val windowModal = LocalModal.current
    val paneModal = paneModal()
    SideEffect {
        registerPaneModal(modal, paneModal)
    }

    // Registers the pane modal again after the next frame whenever the configuration changes.
    val configuration = LocalConfiguration.current
    LaunchedEffect(modal, paneModal, configuration) {
        withFrameNanos { }
        registerPaneModal(modal, paneModal)
    }

    DisposableEffect(modal, paneModal) {
        onDispose {
            // The identity check stops a host that a newer pane has replaced from resetting the
            // newer registration back to the window modal.
            if (registeredPaneModal === paneModal) {
                registeredPaneModal = null
                modal.setModalHandler(windowModal)
            }
        }
    }

    val modalDecorations = LocalModalDecorations.current
    BoxWithConstraints(Modifier.testTagId("paneModalHost")) {
        val paneWidth = maxWidth
        val insets = LocalPageLayoutInfo.current
        // Content receives the pane's measured width as maxWidth and the pane modal as LocalModal.
        CompositionLocalProvider(
            LocalModal provides paneModal,
            LocalPageLayoutInfo provides insets.copy(widthProvider = { paneWidth }),
            LocalModalDecorations provides ModalNavBarDecorations(),
        ) {
            paneModal.Modal {
                // The nav bar decorations apply only to the pane modal's frame, and the outer
                // decorations are restored for the content itself.
                CompositionLocalProvider(LocalModalDecorations provides modalDecorations) {
                    content()
                }
            }
        }
    }
}

@Composable
fun paneModal(): ModalViewModel = modalViewModel(TABLET_MODAL_NAME)

private const val TABLET_MODAL_NAME: String = "Tablet"

/**
 * This field is shared by every host, and the last one to register wins.
 */
private var registeredPaneModal: Modal? = null

private fun registerPaneModal(applicationModal: ApplicationModal, paneModal: Modal) {
    registeredPaneModal = paneModal
    applicationModal.setModalHandler(paneModal)
}
