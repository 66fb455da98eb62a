/*
 * Keeps a full-stack modal in step with an open flag, using shown[0] as a one-slot record of the
 * modal on screen. Opening shows the modal and fills the slot. Closing waits until that modal is
 * in the foreground, then calls close.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.view.ModalStatus

import kotlinx.coroutines.flow.first

internal suspend fun radarModalSync(
    open: Boolean,
    shown: Array<ShownModal?>,
    id: String,
    modal: Modal,
    close: () -> Unit,
    latestDismissed: androidx.compose.runtime.State<() -> Unit>,
    latestContent: androidx.compose.runtime.State<@Composable (() -> Unit) -> Unit>,
) {
    when {
        // If open is true while a modal is already recorded, no branch matches, so a second modal
        // is never stacked.
        open && shown[0] == null -> {
            val status = ModalStatus(id, true)
            shown[0] = ShownModal(status)

            modal.show(
                variant = ModalVariant.FullStack,
                modalStatus = status,
                sheetContent = {
                    DisposableEffect(Unit) {
                        onDispose {
                            // Freeing the slot on disposal lets a later open show the modal again,
                            // and reading .value calls the newest dismissed callback.
                            shown[0] = null
                            latestDismissed.value()
                        }
                    }

                    latestContent.value(close)
                },
            )
        }

        !open -> {
            // Wait until the modal is back in the foreground before closing it
            shown[0]?.status?.isInForeground?.first { it }
            // If nothing is shown, the foreground wait is skipped and close runs at once.
            close()
        }
    }
}
