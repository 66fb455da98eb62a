package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * The onboarding register step's "maybe later": its first answer is the create-account prompt,
 * which [onShowCreateAccount] opens.
 */
internal fun RegistrationViewModel.onInitialSkip(onShowCreateAccount: () -> Unit) {
    onShowCreateAccount()
}

/**
 * The create-account prompt of the onboarding register step: a sheet with the step's
 * skipping-signup texts (title, short copy, description: the register adapter's
 * skippingSignupTitle, skippingSignupMiniCopy and skippingSignupDescription, which the step passes
 * on in that order), the sign-up button (back to the form, [onSignUp]) and the maybe-later button
 * ([onMaybeLater], which leaves the step). The sheet closes before either runs.
 */
internal fun RegistrationViewModel.showCreateAccountModal(
    title: String?,
    miniCopy: String?,
    description: String?,
    signUpText: String?,
    mayBeLaterText: String?,
    onSignUp: () -> Unit,
    onMaybeLater: () -> Unit,
    modal: Modal,
    keyboardController: SoftwareKeyboardController?,
) {
    keyboardController?.hide()
    modal.show(ModalVariant.Wrap(), LightColors.dove) { sheet ->
        ModalScaffold(shelfConfig = null, contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 32.dp)) {
            listOf(
                title to AppTheme.typography.headingH2,
                miniCopy to AppTheme.typography.captionMBold,
                description to AppTheme.typography.bodyLRegular,
            ).forEach { (text, style) ->
                if (!text.isNullOrEmpty()) {
                    LocalizedText(
                        text = text,
                        modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                        style = style,
                        color = appColors.panther,
                    )
                }
            }
            CtaButton(
                modifier = Modifier.padding(top = 24.dp).fillMaxWidth().testTagId("createAccountPromptSignUp"),
                style = CtaButtonStyle.PrimaryAlt,
                text = signUpText.orEmpty(),
                onClick = {
                    sheet.dismiss()
                    onSignUp()
                },
            )
            CtaButton(
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth().testTagId("createAccountPromptMaybeLater"),
                style = CtaButtonStyle.Secondary,
                text = mayBeLaterText.orEmpty(),
                onClick = {
                    sheet.dismiss()
                    onMaybeLater()
                },
            )
        }
    }
}

/** Leaving the register step without signing up drops what the form holds. */
internal fun RegistrationViewModel.skipToNext() {
    cancel()
}
