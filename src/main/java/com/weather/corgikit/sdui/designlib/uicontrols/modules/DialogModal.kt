/*
 * Renders a text dialog inside the shared modal scaffold, with up to two call-to-action buttons
 * stacked below the message. The caller supplies the message template and optional buttons, and
 * the body is laid out as a single column of text, then the primary button, then the text-only
 * companion. Bottom padding defaults to clear whichever is tallest: the modal's own safe area, the
 * navigation bar or the gesture area. A preview wraps the dialog in the composition locals it
 * reads.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeGestures
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.DefaultModal
import com.weather.corgikit.view.LocalModal
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * The default for values is evaluated during composition, because it reads LocalModalDecorations.
 * For example, a safe padding of 8dp, a navigation bar of 48dp and a gesture inset of 32dp give a
 * bottom padding of 48 + 24 = 72dp.
 */
@Composable
fun DialogModal(
    config: ModalShelfConfig?,
    text: TextTemplate,
    button: DialogModalButton? = null,
    companionButton: DialogModalButton? = null,
    align: TextAlign? = null,
    values: PaddingValues = PaddingValues(
        start = 16.dp,
        top = 0.dp,
        end = 16.dp,
        // Largest of the modal's safe bottom padding and the system bar insets
        bottom = (
            maxOf(
                LocalModalDecorations.current.safeBottomPadding,
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                WindowInsets.safeGestures.asPaddingValues().calculateBottomPadding(),
            ) + 24.dp
            ),
    ),
    isScrollable: Boolean = false,
    onAction: ((Action) -> Unit)? = null,
) {
    // The column scrolls only when isScrollable is true. rememberScrollState keeps the scroll
    // position across recompositions while the flag stays set.
    val scrollModifier = if (isScrollable) {
        Modifier.verticalScroll(rememberScrollState())
    } else {
        Modifier
    }

    ModalScaffold(
        shelfConfig = config,
        contentPadding = values,
    ) {
        Column(modifier = scrollModifier) {
            // A null textStyle falls back to bodyLRegular. The 32dp bottom padding spaces the
            // message from the buttons, and onAction receives actions raised from the localized
            // text.
            LocalizedText(
                text = text.text,
                modifier = Modifier.padding(bottom = 32.dp),
                args = text.templateValues,
                style = text.textStyle ?: LocalTypography.current.bodyLRegular,
                color = appColors.panther,
                textAlign = align,
                onAction = onAction
            )

            // The primary button is drawn only when supplied. It is at least 45dp tall, spans the
            // full width and is tagged for UI tests.
            button?.let {
                CtaButton(
                    Modifier.defaultMinSize(minHeight = 45.dp).fillMaxWidth().testTagId("dialogModalPrimaryButton"),
                    Modifier.fillMaxWidth(),
                    style = CtaButtonStyle.Primary,
                    text = it.text,
                    textStyle = it.textStyle,
                    onClick = { it.onClick() },
                )
            }
            // The companion always sits below the primary button as a text-only style. It can
            // appear on its own when no primary button is given.
            companionButton?.let {
                CtaButton(
                    Modifier.testTagId("dialogModalCompanionButton"),
                    Modifier.fillMaxWidth(),
                    style = CtaButtonStyle.TextOnly,
                    text = it.text,
                    textStyle = it.textStyle,
                    onClick = { it.onClick() }
                )
            }
        }
    }
}

@ScreenClasses
@Composable
fun DialogModalPreview() {
    // The preview supplies the modal decorations that the default bottom padding reads, along with
    // a default LocalModal.
    CompositionLocalProvider(
        LocalModalDecorations provides ModalNavBarDecorations(appColors.dove),
        LocalModal provides DefaultModal,
    ) {
        DialogModal(
            config = null,
            text = TextTemplate(""),
        )
    }
}
