/*
 * Renders the body of a bottom sheet that points the user to device settings: centered localized
 * body text above a full-width primary button. Tapping the button dismisses the given modal first
 * and then runs the caller's callback. The companion factory builds that click handler, and
 * remember caches it, keyed on the modal and the callback.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.getAppColors
import com.weather.resources.localTypography
import com.weather.util.ui.testTagId

internal class GoToSettingsBottomSheetContent(
    private val body: String,
    private val bottomSheetModal: Modal,
    private val onPrimaryButtonTap: () -> Unit,
) {
    companion object {
        /**
         * The suppression allows the capitalized name on this plain factory function, which is not
         * a composable.
         */
        @Suppress("FunctionName")
        fun ModalDismissAction(
            modal: Modal,
            onTap: () -> Unit,
        ): () -> Unit = {
            modal.dismiss()
            onTap.invoke()
        }
    }

    /**
     * As an extension on ColumnScope, this can only be called inside a Column, which stacks the
     * text above the button.
     */
    @Composable
    fun ColumnScope.Content() {
        LocalizedText(
            text = body,
            modifier = Modifier.padding(bottom = 32.dp),
            style = localTypography.current.bodyLRegular,
            color = getAppColors().panther,
            textAlign = TextAlign.Center,
        )
        CtaButton(
            text = "Locations:goToDeviceSettings",
            modifier =
                Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()
                    .testTagId("goToDeviceSettingsModalPrimaryButton"),
            style = CtaButtonStyle.Primary,
            onClick =
                remember(
                    bottomSheetModal,
                    onPrimaryButtonTap,
                ) {
                    // This lambda is rebuilt only when the modal or callback instance changes, so
                    // recomposition keeps the same onClick lambda.
                    ModalDismissAction(modal = bottomSheetModal, onPrimaryButtonTap)
                },
        )
    }
}
