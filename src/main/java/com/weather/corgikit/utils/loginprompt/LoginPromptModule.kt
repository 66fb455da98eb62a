/*
 * Shows a sign-in prompt in a modal drawer driven by a view model's state, and closes it again
 * once that state stops asking for it. LoginPromptModule builds the view model from the id and
 * subtitle. It opens the drawer when shouldShow is true and isModalVisible is false, and reports
 * the drawer's opening and closing through onDrawerShown and onDrawerDismiss. The drawer's body,
 * LoginModal, lists social sign-in options plus an email button that opens a full-stack login page
 * over the drawer. A finished social sign-in dismisses the drawer.
 */
package com.weather.corgikit.utils.loginprompt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.views.SocialLoginOptions
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * The open step sits in the composable body rather than in an effect, so it runs on every
 * recomposition in which its condition holds.
 */
@Composable
fun LoginPromptModule(id: String, subtitle: String?) {
    val modal = LocalModal.current
    val viewModel = sduiViewModel<LoginModelViewModel>(
        LoginModelViewModelData(id, subtitle)
    )
    val state = viewModel.state
    // Remembered across recompositions and true only after this composable has opened the drawer.
    // The dismissal effect checks it so it never closes a modal this composable did not open, for
    // example on first composition when both flags start false.
    val hasShown = remember { mutableStateOf(false) }

    if (state.value.shouldShow && !state.value.isModalVisible) {
        hasShown.value = true
        // Called before modal.show, each time the open branch runs.
        viewModel.onDrawerShown()
        // The bottom padding adds the navigation bar inset to 32dp, so a 24dp bar gives 56dp. The
        // close button tells the view model about the dismissal before closing the modal, while
        // the text action's click does nothing.
        modal.show(
            ModalVariant.Wrap(false),
            backgroundColor = appColors.dove,
            localOnBackPressedDispatcherOwner = false,
            content = {
                ModalScaffold(
                    ModalShelfConfig(
                        closeButton = ShelfAction.CloseShelfAction(onClick = {
                            viewModel.onDrawerDismiss()
                            modal.dismiss()
                        }),
                        text = ShelfAction.TextAction(
                            TextTemplate("Profile:signInYourWay"),
                            onClick = {}
                        )
                    ),
                    padding = PaddingValues(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 32.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                    ),
                ) {
                    // Completing sign-in only dismisses the modal; unlike the close button, it
                    // does not call onDrawerDismiss.
                    LoginModal({ modal.dismiss() }, subtitle)
                }
            }
        )
    }

    // Dismiss the drawer once the view model no longer wants it shown.
    LaunchedEffect(state.value.shouldShow, state.value.isModalVisible) {
        // Re-reads the current state inside the effect. Both flags false together with hasShown
        // means the view model has withdrawn a drawer this composable opened. Resetting hasShown
        // stops later runs from dismissing again until the drawer is reopened.
        if (!state.value.shouldShow && !state.value.isModalVisible && hasShown.value) {
            modal.dismiss()
            hasShown.value = false
        }
    }
}

@Composable
private fun LoginModal(onLoginComplete: () -> Unit, loginText: String?) {
    val modal = LocalModal.current
    Column(Modifier.padding(horizontal = 8.dp), Arrangement.Top, Alignment.Start) {
        // The dove color is read when the button composes and captured by the click handler. The
        // click stacks a full-stack Profile Login Page modal over the drawer.
        val continueWithEmailButton: @Composable () -> Unit = {
            val loginBackgroundColor = appColors.dove
            CtaButton(
                text = "Profile:continueWithEmail",
                style = CtaButtonStyle.Secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("continueWithEmail")
            ) {
                modal.show(
                    ModalVariant.FullStack,
                    loginBackgroundColor,
                    pageKey = PageKey("Profile Login Page")
                )
            }
        }
        // The email button is passed as extra bottom content under the social options. The
        // completion handler first runs the callback it receives, then onLoginComplete, which
        // dismisses the drawer.
        SocialLoginOptions(
            false,
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp),
            text = loginText,
            orText = "Onboarding:or",
            providerOptionalBottomContent = listOf(
                continueWithEmailButton
            ),
            onSocialLoginComplete = { onSocialLoginComplete ->
                onSocialLoginComplete()
                onLoginComplete()
            },
        )
    }
}
