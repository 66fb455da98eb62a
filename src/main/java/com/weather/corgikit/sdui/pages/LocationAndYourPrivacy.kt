package com.weather.corgikit.sdui.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.ui.impl.navigator.NavigatorKind
import com.weather.corgikit.ui.impl.navigator.NavigatorNode
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Suppress("FunctionName")
@Composable
fun LocationAndYourPrivacyModal(
    purpose: Purpose,
    initialEnabled: Boolean = true,
    saveConsent: Boolean = true,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val vm = LocationConsentModalViewModel()
    // Goes false on the first tap and never returns to true, so the button stays disabled and
    // updateConsent cannot run twice.
    var visible by remember { mutableStateOf(true) }

    BackHandler(enabled = false) {
        onDismiss()
    }

    NavigatorNode(id = "location_consent_sheet", kind = NavigatorKind.Overlay) {
        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
            val scrollState = rememberScrollState()
            // Never reset once set, so scrolling back up keeps the button shown.
            var hasScrolledToEnd by remember { mutableStateOf(false) }
            // Latches to true once the content is scrolled to the end (or does not scroll at all)
            val showButton by remember {
                derivedStateOf {
                    // For example, maxValue 0 means the text fits without scrolling, and value 600
                    // with maxValue 600 means the bottom has been reached; either case sets the
                    // latch.
                    if ((scrollState.maxValue == 0 || scrollState.value == scrollState.maxValue) && !hasScrolledToEnd) {
                        hasScrolledToEnd = true
                    }
                    hasScrolledToEnd
                }
            }

            // Weight with fill = false lets the text take at most the height left over, so it
            // shrinks to fit and the button below stays visible.
            Column(
                modifier =
                    Modifier.verticalScroll(scrollState).weight(1f, fill = false),
            ) {
                LocalizedText(
                    purpose.description,
                    modifier = Modifier.testTagId("purposeDescription"),
                    style = LocalTypography.current.bodyLRegular,
                    color = appColors.panther_0d7,
                )
            }

            CtaButton(
                modifier =
                    Modifier
                        .padding(vertical = 24.dp)
                        .testTagId("iUnderstandButton")
                        .let { if (showButton) it.navigatorTarget("iUnderstandButton") else it },
                Modifier.fillMaxWidth(),
                CtaButtonStyle.Primary,
                text = "Onboarding:iUnderstand",
                enabled = showButton && visible,
            ) {
                visible = false
                // Consent is recorded with initialEnabled, which defaults to true, unless saveConsent
                // is false; onConfirm runs only inside the callback passed to updateConsent.
                vm.updateConsent(purpose = purpose, enabled = initialEnabled, save = saveConsent) {
                    onConfirm()
                }
            }
        }
    }
}

@ScreenClasses
@Composable
fun LocationAndYourPrivacyModalPreview() {
    PreviewDependencyProvider {
        // Renders the modal with a sentence repeated five times as the description and with no-op
        // callbacks.
        LocationAndYourPrivacyModal(
            purpose = Purpose(
                description = "The five boxing wizards jump quickly.".repeat(5),
            ),
            onDismiss = {},
            onConfirm = {},
        )
    }
}
