/*
 * Shows a consent-conflict dialog when the shared view model reports a conflict whose consent id
 * equals this node's purpose string. The modal is opened directly from the composition body, so a
 * remembered id of the last conflict this node showed stops it from reopening on every
 * recomposition. The same id decides when to dismiss: when the conflict clears, or when the node
 * leaves composition. The two buttons report true or false for that consent id back to the view
 * model.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModal
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalButton
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.ModalStatus
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.logging.Logger

import org.koin.androidx.compose.get

private const val TAG = "ConsentConflictModal"
/**
 * Fixed id shared by the show call and both dismiss calls, so dismissing targets only this modal.
 */
private const val CONSENT_CONFLICT_MODAL_ID = "consent-conflict"

@Composable
fun ConsentConflictModal(
    _id: String,
    body: String,
    primaryButton: String,
    purposeString: String,
    secondaryButton: String,
    tip: String,
    title: String,
    logger: Logger = get(),
) {
    // Keyed on _id, so the log runs once per distinct id rather than on each recomposition.
    LaunchedEffect(_id) {
        logger.d(TAG, LoggingMetaTags.module) { "Composition of ConsentConflictModal with _id=$_id" }
    }
    val viewModel = singleViewModel<ConsentConflictModalViewModel>()
    val uiState = viewModel.uiState
    // Remembered across recompositions; null means this node has no conflict on screen.
    var lastShownConflictId by remember { mutableStateOf<String?>(null) }
    val currentConflict = uiState.privacyConsentConflict
    val modal = LocalModal.current

    // Reruns each time the conflict value changes. When it turns null after this node showed one,
    // the modal closes and the id is cleared, so a later conflict with the same consent id can
    // show again.
    LaunchedEffect(currentConflict) {
        if (currentConflict == null && lastShownConflictId != null) {
            modal.dismiss(id = CONSENT_CONFLICT_MODAL_ID)
            lastShownConflictId = null
        }
    }

    // Dismisses by id, and only if this node showed a conflict, so leaving composition closes only
    // this modal.
    DisposableEffect(Unit) {
        onDispose {
            if (lastShownConflictId != null) {
                modal.dismiss(id = CONSENT_CONFLICT_MODAL_ID)
            }
        }
    }

    // Show each conflict only once, and only from the node whose purpose matches it
    if (currentConflict == null) return
    // Without this check every recomposition would call show again. For example, after conflict
    // "A" is shown, a recomposition that still sees "A" returns here.
    if (currentConflict.consentId == lastShownConflictId) return
    if (purposeString != currentConflict.consentId) return

    // Set before show so the next recomposition hits the check above instead of reopening the
    // modal.
    lastShownConflictId = currentConflict.consentId

    modal.show(
        variant = ModalVariant.FullNonStack(false),
        backgroundColor = appColors.dove,
        modalStatus = ModalStatus(CONSENT_CONFLICT_MODAL_ID, true),
        sheetContent = {
            val modalConfig = ModalShelfConfig(center = ShelfAction.ContentAction { _ ->
                LocalizedText(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalTypography.current.bodyLBold,
                    color = appColors.panther,
                    textAlign = TextAlign.Start
                )
            })
            DialogModal(
                modalConfig,
                text = TextTemplate(
                    text = body,
                    textStyle = LocalTypography.current.bodyLRegular.copy(fontWeight = FontWeight.Normal)
                ),
                button = DialogModalButton(
                    text = primaryButton,
                    textStyle = LocalTypography.current.bodyMBold.copy(fontWeight = FontWeight.Medium)
                ) {
                    // Uses the consent id captured when the modal was shown; the primary button
                    // passes true.
                    viewModel.onPermissionChangeClicked(currentConflict.consentId, true)
                },
                companionButton = DialogModalButton(
                    text = secondaryButton,
                    textStyle = LocalTypography.current.bodyMBold.copy(fontWeight = FontWeight.Medium)
                ) {
                    // Same consent id as the primary button, with false.
                    viewModel.onPermissionChangeClicked(currentConflict.consentId, false)
                },
            )
        }
    )
}
