/*
 * Shows a bottom sheet that asks the user to open device settings for location permission, using
 * background or foreground wording depending on the flag. A single outcome object is created
 * before the sheet opens and shared by every handler inside it. The back gesture, the close
 * action, leaving composition and the settings button all report through that object.
 */
package com.weather.corgikit.context.usecases.location

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.text.style.TextAlign
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModal
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalButton
import com.weather.resources.LightColors

fun showGoToSettingsBottomSheet(
    bottomSheetModal: Modal,
    useBackgroundPermissionText: Boolean,
    onGoToSettingsTap: () -> Unit,
    onCancelTap: () -> Unit,
) {
    // The flag only chooses which string key the sheet body displays.
    val textKey = if (useBackgroundPermissionText) {
        "Locations:enableBackgroundCurrentLocationPermission"
    } else {
        "Locations:enableCurrentLocationTextAndroid"
    }

    val outcome = GoToSettingsPromptOutcome(onGoToSettingsTap, onCancelTap)

    // The content lambda receives the modal, so its own handlers can dismiss the sheet they belong
    // to.
    bottomSheetModal.show(variant = ModalVariant.Wrap, backgroundColor = LightColors.dove) { modal ->
        // cancel and dismiss on back gesture
        BackHandler {
            // Report the cancel before dismissing. The dispose hook below may also call cancel
            // once the sheet leaves composition.
            outcome.cancel()
            modal.dismiss()
        }
        // cancel if the sheet leaves composition
        DisposableEffect(Unit) { onDispose { outcome.cancel() } }

        // The button reports goToSettings before it dismisses. If dismissal removes the content,
        // onDispose still calls cancel afterwards on the same outcome.
        DialogModal(
            config = ModalShelfConfig(leading = ShelfAction.CloseShelfAction { outcome.cancel() }, trailing = ShelfAction.TextAction(text = "Locations:changeLocationSettings")),
            text = TextTemplate(text = textKey),
            button = DialogModalButton(text = "Locations:goToDeviceSettings") { outcome.goToSettings(); modal.dismiss() },
            align = TextAlign.Center,
        )
    }
}
