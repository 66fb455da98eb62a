/*
 * Renders a modal for naming a routine event: a fixed-height box holds a modal scaffold with a
 * back chevron, a title and a save text action, and its body is a card with a single-line input
 * and a character counter. The event name is hoisted, so the caller owns the string and gets edits
 * through onEventNameChange. The modal filters those edits first, so a value longer than the limit
 * never reaches the caller. The enabled flag greys the save text and replaces its action with a
 * no-op. Two previews show the empty and filled states.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors
import com.weather.resources.AppTheme

/**
 * Taken off the screen height so the modal box stops short of the top; for example, an 800dp
 * screen gives a 680dp box.
 */
private const val EVENT_NAME_MODAL_TOP_PADDING_DP = 120
/**
 * Used by both the counter text and the length filter in the modal, so changing it moves both
 * together.
 */
private const val MAX_EVENT_NAME_LENGTH = 50

/**
 * Lays out a label, then the input, then a row with a hint on the left and a counter on the right.
 * The card does not limit input itself and forwards every edit unchanged, so the length rule is
 * enforced by its caller.
 */
@Composable
private fun RoutinesEventNameInputCard(
    label: String,
    placeholder: String,
    characterLimitLabel: String,
    eventName: String,
    onEventNameChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(appColors.elephant30, RoundedCornerShape(16.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LocalizedText(
            text = label,
            modifier = Modifier.padding(bottom = 8.dp),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala50,
        )

        // The field shows only the eventName it is given, so typing has no visible effect unless
        // the caller feeds the accepted value back in. The placeholder goes through the resource
        // provider's string lookup, while the label and hint go through LocalizedText.
        InputField(
            value = eventName,
            onValueChange = onEventNameChange,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            leadingIcon = null,
            trailingIcon = null,
            placeHolderValue = LocalResourceProvider.current.string(placeholder),
            textColor = appColors.panther,
            placeHolderColor = appColors.koala50,
            isError = false,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            onFocusChange = {},
        )

        // SpaceBetween keeps the counter at the right edge whatever the hint's length.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The counter uses String.length, which counts UTF-16 chars; "School: To Kindergarten"
            // shows 23/50.
            LocalizedText(
                text = characterLimitLabel,
                style = AppTheme.typography.bodySRegular.copy(fontSize = 10.5.sp),
                color = appColors.koala50,
            )
            // The counter is plain text, not a localization key
            LocalizedText(
                text = "${eventName.length}/$MAX_EVENT_NAME_LENGTH",
                style = AppTheme.typography.bodySRegular.copy(fontSize = 10.5.sp),
                color = appColors.koala50,
                translate = false,
            )
        }
    }
}

/**
 * The caller must store each value passed to onEventNameChange and pass it back as eventName, or
 * the input stays frozen.
 */
@Composable
fun RoutinesEventNameModal(
    texts: RoutinesEventNameTexts,
    eventName: String,
    onEventNameChange: (String) -> Unit,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    enabled: Boolean = true,
) {
    // Enabled affects only the save text's colour and action; the input and the back action keep
    // working when it is false.
    val renderColor = if (enabled) appColors.panther else appColors.koala40
    val saveButtonStyle = AppTheme.typography.bodyMBold.copy(color = renderColor)
    // Added to the scaffold body's 16dp bottom padding so the card sits above the modal's bottom
    // decorations.
    val safeBottomPadding = LocalModalDecorations.current.safeBottomPadding
    // Despite its name, this holds the box height rather than the raw screen height.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp - EVENT_NAME_MODAL_TOP_PADDING_DP.dp

    Box(
        modifier = Modifier.fillMaxWidth().height(screenHeightDp),
        contentAlignment = Alignment.TopStart,
    ) {
        ModalScaffold(
            shelfConfig =
                ModalShelfConfig(
                    leading =
                        ShelfAction.CloseShelfAction(
                            closeIcon = R.drawable.chevron_left,
                            tint = appColors.panther,
                            onClick = onBackClick,
                        ),
                    center =
                        ShelfAction.TextAction(
                            text = texts.title,
                            textStyle = AppTheme.typography.bodyMBold.copy(color = appColors.panther),
                        ),
                    trailing =
                        ShelfAction.TextAction(
                            text = texts.saveButton,
                            textStyle = saveButtonStyle,
                            // Saving does nothing while the modal is disabled
                            onClick = if (enabled) onSaveClick else ({}),
                        ),
                ),
            contentPadding =
                PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp + safeBottomPadding,
                ),
        ) {
            // Edits are all-or-nothing: a paste that would reach 51 chars is dropped, not
            // truncated, and the field keeps its previous value. Deletions always pass because
            // they only shorten the text.
            RoutinesEventNameInputCard(
                label = texts.inputLabel,
                placeholder = texts.inputPlaceholder,
                characterLimitLabel = texts.characterLimitLabel,
                eventName = eventName,
                onEventNameChange = { newValue: String ->
                    if (newValue.length <= MAX_EVENT_NAME_LENGTH) {
                        // This is the only path by which an edit reaches the caller.
                        onEventNameChange(newValue)
                    }
                },
            )
        }
    }
}

@ScreenClasses
@Composable
private fun RoutinesEventNameModalPreview() {
    // Shows the empty state with enabled left at its default of true, so the placeholder appears
    // and the counter reads 0/50.
    PreviewDependencyProvider {
        RoutinesEventNameModal(
            texts =
                RoutinesEventNameTexts(
                    title = "Create Routine",
                    saveButton = "Save",
                    inputLabel = "Event Name",
                    inputPlaceholder = "Enter event name",
                    characterLimitLabel = "e.g. walk to school, carpool, etc",
                ),
            eventName = "",
            onEventNameChange = {},
            onBackClick = {},
            onSaveClick = {},
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesEventNameModalFilledPreview() {
    // Same texts as the empty preview, but with a name filled in, so the counter reads 23/50 and
    // the placeholder is hidden.
    PreviewDependencyProvider {
        RoutinesEventNameModal(
            texts =
                RoutinesEventNameTexts(
                    title = "Create Routine",
                    saveButton = "Save",
                    inputLabel = "Event Name",
                    inputPlaceholder = "Enter event name",
                    characterLimitLabel = "e.g. walk to school, carpool, etc",
                ),
            eventName = "School: To Kindergarten",
            onEventNameChange = {},
            onBackClick = {},
            onSaveClick = {},
        )
    }
}
