/*
 * Builds a modal sheet with instruction text above a lock screen, and picks its shelf buttons from
 * the user's registration status in a view model found by the node id. When the overlay applies,
 * the leading slot is a close icon, the trailing slot is empty, and a registration overlay sits
 * over the bottom of the lock screen. Otherwise a cancel text button leads and a done button saves
 * through the view model. Every action dismisses the same modal, which comes from LocalModal
 * unless one is passed in.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.utils.reorderlist.RegistrationOverlay
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.coroutines.launch

@Composable
fun PremiumOverlayLock(
    _id: String,
    content: PremiumOverlayLockContent,
    modal: Modal = LocalModal.current
) {
    val viewModel = sduiViewModel<PremiumOverlayLockViewModel>(GenericIdData(_id))
    // Unregistered users see the registration overlay and get no done action.
    val showOverlay = !LocalInspectionMode.current && !viewModel.isRegisteredUser.value

    // The done button's click handler is not a coroutine, so this scope is needed to launch the
    // suspend onReorderingDone from it.
    val scope = rememberCoroutineScope()
    // In inspection mode showOverlay is false, so previews show the cancel and done text buttons
    // and no overlay.
    val closeAction = if (showOverlay) {
        ShelfAction.CloseShelfAction(onClick = { modal.dismiss() })
    } else {
        ShelfAction.TextAction(
            text = content.cancelButtonText,
            textStyle = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
            onClick = { modal.dismiss() },
        )
    }
    val title = ShelfAction.TextAction(
        text = content.title,
        textStyle = AppTheme.typography.bodyMBold.copy(color = appColors.panther),
    )
    // A null here leaves the trailing shelf slot empty.
    val doneAction = if (showOverlay) {
        null
    } else {
        ShelfAction.TextAction(
            text = content.doneButtonText,
            textStyle = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
            onClick = {
                scope.launch { viewModel.onReorderingDone() }
                modal.dismiss()
            },
        )
    }

    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = closeAction,
            center = title,
            trailing = doneAction,
        ),
    ) {
        LocalizedText(
            text = content.instructionText,
            modifier = Modifier.padding(horizontal = 24.dp),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        // RegistrationOverlay is the later child of the full-size Box, so it draws on top of the
        // lock screen, aligned to the bottom centre.
        if (showOverlay) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                PremiumOverlayLockScreen(
                    _id = _id,
                    content = content,
                )

                RegistrationOverlay(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    analyticsModuleName = ViewDataProvider.NodeId(_id),
                )
            }
        } else {
            // Registered users, and inspection mode, get the lock screen alone.
            PremiumOverlayLockScreen(
                _id = _id,
                content = content,
            )
        }
    }
}
