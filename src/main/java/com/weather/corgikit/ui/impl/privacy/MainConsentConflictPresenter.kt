/*
 * Shows the consent-conflict dialog as a full, non-dismissible application modal and keeps track
 * of it so it can be dismissed later. show resolves the text keys for the current regime, stores a
 * fresh ModalStatus in an atomic slot and hands the composable content to ApplicationModal.
 * dismiss empties the slot and dismisses the modal only when that status reports being in the
 * foreground.
 */
package com.weather.corgikit.ui.impl.privacy

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.ui.impl.navigator.NavigatorKind
import com.weather.corgikit.ui.impl.navigator.NavigatorNode
import com.weather.corgikit.ui.stateless.privacy.ConsentConflictDialog
import com.weather.corgikit.view.ModalStatus
import com.weather.resources.DarkColors
import com.weather.resources.LightColors
import com.weather.resources.isLight
import com.weather.util.ui.testTagId
import java.util.concurrent.atomic.AtomicReference

class MainConsentConflictPresenter(
    private val applicationModal: ApplicationModal,
    private val privacyRegime: () -> String,
) : ConsentConflictPresenter {
    /**
     * Status of the most recently shown dialog, or null once dismiss has run.
     */
    private val shown = AtomicReference<ModalStatus?>(null)

    override fun show(
        conflict: AppState.PrivacyConsentConflict,
        onAnswer: (Boolean) -> Unit,
        onVisibilityChanged: (Boolean) -> Unit,
    ): Boolean {
        // An unknown modal key shows nothing and reports false to the caller.
        val keys = consentConflictDialogKeys(conflict.modalKey, privacyRegime()) ?: return false
        val status = ModalStatus(CONSENT_CONFLICT_MODAL_ID, true)
        shown.set(status)
        applicationModal.show(
            variant = ModalVariant.FullNonStack(false),
            backgroundColor = if (isLight.value) LightColors.dove else DarkColors.dove,
            modalStatus = status,
            dismissOnStop = false,
        ) {
            // Reports visibility true when the content enters composition and false when it
            // leaves. A different conflict value restarts the effect, which sends false and then
            // true.
            DisposableEffect(conflict) {
                onVisibilityChanged(true)
                onDispose { onVisibilityChanged(false) }
            }
            NavigatorNode(CONSENT_CONFLICT_NAVIGATOR_ID, NavigatorKind.Overlay) {
                // Confirm answers true and change answers false. The dialog sits 24 dp above the
                // larger of the navigation-bar and gesture insets.
                ConsentConflictDialog(
                    data = keys.translated(),
                    onConfirm = { onAnswer(true) },
                    onChange = { onAnswer(false) },
                    modifier = Modifier
                        .padding(bottom = (bottomInset() + 24f).dp)
                        .testTagId(CONSENT_CONFLICT_TAG),
                )
            }
        }
        return true
    }

    override fun dismiss() {
        // getAndSet empties the slot atomically, so a second dismiss finds null and does nothing.
        val current = shown.getAndSet(null)
        if (current?.isInForeground?.value == true) {
            applicationModal.dismiss()
        }
    }

    private companion object {
        const val CONSENT_CONFLICT_MODAL_ID = "consent-conflict"
        const val CONSENT_CONFLICT_NAVIGATOR_ID = "consent_conflict"
        const val CONSENT_CONFLICT_TAG = "consentConflictModal"
    }
}
