/*
 * Renders a bottom-aligned premium upsell modal with a title, a description, a log-in button, a
 * sign-up call to action and legal disclaimers. Each button opens a full-stack modal on the page
 * named by its page key string. It then records that click on a PlacesViewModel remembered for
 * this composition. Each composition is also debug-logged to every logger adapter whose filter
 * accepts it.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.text.modules.LegalDisclaimers
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Test tag handed to ModalScaffold so UI tests can find this modal's scaffold.
 */
private const val TagEditPlacesPremiumOverlayModal = "editPlacesPremiumOverlay"

@Composable
fun PremiumOverlayModal(
    _id: String,
    nodeInfo: NodeInfo,
    title: String,
    buttonText: String,
    description: String,
    loginPageKey: String,
    signUpPageKey: String,
    modifier: Modifier,
    modal: Modal = LocalModal.current,
    logger: Logger = get(),
) {
    // Built once and kept across recompositions; because remember has no keys, a later change to
    // _id does not replace this model.
    val model = remember { PlacesViewModel(_id) }
    val module = LoggingMetaTags.module
    // Checks the adapters first so the message string is built only when at least one debug filter
    // accepts this tag and module; then only the accepting adapters log it.
    if (logger.adapters.any { it.filter.d("EditPlacesModalLayout", module) }) {
        val message = "composition of EditPlacesModalLayout with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("EditPlacesModalLayout", module)) {
                adapter.d("EditPlacesModalLayout", module.distinct(), message)
            }
        }
    }
    // The bottom content padding comes from LocalModalDecorations' safeBottomPadding, which keeps
    // the disclaimers off the area it reports.
    ModalScaffold(
        null,
        TagEditPlacesPremiumOverlayModal,
        contentPadding = PaddingValues(bottom = LocalModalDecorations.current.safeBottomPadding),
    ) {
        // Arrangement.Bottom packs the children against the bottom of the full-size column,
        // leaving any spare height above the title.
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            LocalizedText(title, style = AppTheme.typography.headingH2)
            Spacer(modifier = Modifier.height(12.dp))
            LocalizedText(
                description,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.bodyLRegular,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Container and disabled colours are both panther, so the button looks the same
            // whether or not it is enabled.
            Button(
                colors = ButtonDefaults.buttonColors(
                    containerColor = getAppColors().panther,
                    disabledContainerColor = getAppColors().panther,
                ),
                shape = MaterialTheme.shapes.medium,
                modifier = Modifier.fillMaxWidth().height(45.dp),
                onClick = remember(modal, loginPageKey) {
                    {
                        // Opens the login page with the dove background and then marks the
                        // login click on the model; the remembered handler is rebuilt only when
                        // modal or loginPageKey changes.
                        modal.show(ModalVariant.FullStack, LightColors.dove, pageKey = PageKey(loginPageKey))
                        model.setLoginClicked(true)
                    }
                },
            ) {
                LocalizedText(buttonText, color = getAppColors().pureWhite)
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The label is a fixed resource key rather than a parameter, so only signUpPageKey
            // changes where this button leads.
            CtaButton(
                Modifier.testTagId("dontHaveAnAccountCreateOneModal"),
                Modifier.fillMaxWidth(),
                CtaButtonStyle.SecondaryAlt,
                text = "Profile:signUp",
                onClick = remember(modal, signUpPageKey) {
                    {
                        // Mirrors the login handler, using signUpPageKey and marking the sign-up
                        // click instead.
                        modal.show(ModalVariant.FullStack, LightColors.dove, pageKey = PageKey(signUpPageKey))
                        model.setSignUpClicked(true)
                    }
                },
            )
            // Placed last so the disclaimers sit below both buttons at the bottom of the column.
            LegalDisclaimers()
        }
    }
}
