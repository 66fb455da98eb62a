/*
 * Builds the design-system text input used for form and password entry: a Compose BasicTextField
 * with an animated floating label, a placeholder, optional leading and trailing slots, a drawn
 * underline, a helper line and an optional checklist of password rules. InputField keeps one
 * remembered focus flag. The field's focus callback writes it, and the label and placeholder read
 * it, so both react to focus without the caller tracking it. Text and focus changes go out through
 * onValueChange and onFocusChange, and every other visual state comes in as Boolean flags.
 * PasswordRequirement lays out four PasswordRow entries whose icon, colour and spoken state come
 * from those flags.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.messaging.elements.ErrorMessage
import com.weather.corgikit.sdui.designlib.messaging.elements.MessageProperties
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

/**
 * Fixed height given to the BasicTextField; one preview also reuses it as its labelHeight.
 */
val BASIC_TEXT_FIELD_HEIGHT = 52.dp
/**
 * Bottom padding between the text field and whatever follows it in the column.
 */
val SPACE_BETWEEN_LINE_ERROR = 4.dp
/**
 * Vertical padding that each preview passes to InputField.
 */
val SPACE_BETWEEN_INPUT_FIELD_PREVIEW = 8.dp

/**
 * Shows a warning message. A null message becomes an empty title, so the ErrorMessage is still
 * composed rather than skipped.
 */
@Composable
fun ErrorDisplayField(errorMessage: String?) {
    ErrorMessage(
        MessageProperties(
            mainText = errorMessage ?: "",
            leadingIcon = "ic_warning"
        )
    )
}

/**
 * Preview of the error message with a long sample text, so wrapping can be seen.
 */
@ScreenClasses
@Composable
fun ErrorDisplayFieldPreview() {
    ErrorDisplayField(errorMessage = "An account with this email address already exists. Please log in instead.")
}

/**
 * Warning image placed after the floating label when helper text is shown. It has start padding
 * only, so it sits close to the label text.
 */
@Composable
private fun ErrorIcon() {
    Image(
        painter = painterResource(id = R.drawable.warning_icon),
        contentDescription = "image description",
        contentScale = ContentScale.FillHeight,
        modifier = Modifier.padding(start = 3.dp)
    )
}

/**
 * Same warning image as ErrorIcon but padded on all sides; InputPreviewRow uses it next to its
 * labels.
 */
@Composable
private fun ImageIconWithLabel() {
    Image(
        painter = painterResource(id = R.drawable.warning_icon),
        contentDescription = "image description",
        contentScale = ContentScale.FillHeight,
        modifier = Modifier.padding(3.dp)
    )
}

/**
 * Text input whose look is driven entirely by independent flags. showPasswordRules shows the
 * password checklist with each rule met by its own flag (hasMinimumLength, hasUpperAndLowerCase,
 * hasDigit, hasSpecialCharacter); otherwise enabled shows it fed from the field's flags, while
 * isEditable is what allows typing. passwordEnabled decides
 * whether the underline is drawn, and showPlaceHolder decides whether the helperText line appears
 * below the field. showHelperText switches the label, underline and helper line to their error
 * colours. The value is hoisted: the field shows whatever value the caller passes, so
 * onValueChange must feed it back or typing has no visible effect.
 */
@Composable
fun InputField(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    isError: Boolean = false,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    showFocusOutline: Boolean = false,
    isFocused: Boolean = false,
    showHelperText: Boolean = false,
    verticalPadding: Dp = 0.dp,
    horizontalPadding: Dp = 0.dp,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    value: String,
    onClick: () -> Unit = {},
    forceFocus: Boolean = false,
    onFocusChange: (FocusState) -> Unit = {},
    onValueChange: (String) -> Unit,
    textColor: Color = appColors.panther,
    placeHolderColor: Color = appColors.koala50,
    placeHolderValue: String,
    showPlaceHolder: Boolean = false,
    helperText: String = "",
    helperTextColor: Color = appColors.extreme,
    isPassword: Boolean = false,
    passwordEnabled: Boolean = true,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    labelHeight: Dp = 52.dp,
    labelPadding: Dp = 0.dp,
    isEditable: Boolean = true,
    labelColor: Color = appColors.panther,
    errorColor: Color = appColors.koala50,
    showPasswordRules: Boolean = false,
    hasMinimumLength: Boolean = false,
    hasUpperAndLowerCase: Boolean = false,
    hasDigit: Boolean = false,
    hasSpecialCharacter: Boolean = false,
) {
    // Local focus flag. It is remembered so it survives recomposition and is written only from
    // onFocusChanged, so it stays false until the field first reports focus.
    val focus = remember { mutableStateOf(false) }
    // The selection highlight uses the text colour at 40% alpha and hides the drag handles. The
    // CompositionLocalProvider below applies it only inside this field.
    val colors = TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = textColor.copy(alpha = 0.4f)
    )
    // Placeholder drawn inside the text area while the value is empty and the field is unfocused,
    // in the larger body style.
    val placeholder: @Composable () -> Unit = {
        LocalizedText(
            text = placeHolderValue,
            modifier = Modifier
                .padding(0.dp)
                .testTagId("placeHolderText"),
            style = AppTheme.typography.bodyLRegular,
            color = placeHolderColor
        )
    }
    // Floating label: the same placeHolderValue text in the small caption style. With
    // showHelperText it takes helperTextColor and gets a trailing warning icon; otherwise it uses
    // labelColor.
    val label: @Composable () -> Unit = {
        Row {
            LocalizedText(
                text = placeHolderValue,
                modifier = Modifier.testTagId("placeHolderText"),
                style = AppTheme.typography.captionSRegular,
                color = if (showHelperText) helperTextColor else labelColor
            )
            if (showHelperText) {
                ErrorIcon()
            }
        }
    }
    // Underline drawn below the text field
    val underline: @Composable () -> Unit = {
        val lineInset = with(LocalDensity.current) { 0.dp.toPx() }
        val lineWidth = with(LocalDensity.current) { 1.dp.toPx() }
        val clickModifier = if (forceFocus) {
            // Tapping the underline calls onClick only when forceFocus is set; otherwise the
            // underline has no click handling at all.
            Modifier.clickable { onClick() }
        } else {
            Modifier
        }
        if (passwordEnabled) {
            // The Box has no content, so it measures zero high in the column and the line is drawn
            // at its top edge. lineInset is 0, so the line spans the full width at 1.dp converted
            // to pixels.
            Box(
                modifier = clickModifier
                    .fillMaxWidth()
                    .drawBehind {
                        // showHelperText replaces errorColor with the fixed light-theme extreme
                        // colour, which does not come from the current appColors palette.
                        val lineColor = if (showHelperText) LightColors.extreme else errorColor
                        val y = size.height
                        drawLine(
                            color = lineColor,
                            start = Offset(lineInset, y),
                            end = Offset(size.width - lineInset, size.height),
                            strokeWidth = lineWidth
                        )
                    }
            )
        } else {
            // With passwordEnabled false, an empty full-width Box keeps the slot but draws
            // nothing.
            Box(modifier = Modifier.fillMaxWidth())
        }
    }

    // Padding on the outer column wraps the field, the helper line and the checklist together.
    Column(
        modifier = Modifier
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
    ) {
        // Read here so the Done action can clear focus. Clearing focus fires onFocusChanged, which
        // resets the local focus flag.
        val focusManager = LocalFocusManager.current
        CompositionLocalProvider(LocalTextSelectionColors provides colors) {
            // Modifier order matters because the caller's modifier comes first and constrains what
            // follows. For example, the previews pass height 52.dp; the 4.dp bottom padding then
            // leaves 48.dp, and the fixed 52.dp height below is held to those 48.dp.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier
                    .padding(bottom = SPACE_BETWEEN_LINE_ERROR)
                    .height(BASIC_TEXT_FIELD_HEIGHT)
                    .defaultMinSize(minHeight = labelHeight)
                    .onFocusChanged { focusState ->
                        focus.value = focusState.hasFocus
                        // The local flag is set before the caller's callback runs, and the caller
                        // receives the full FocusState rather than only the Boolean.
                        onFocusChange(focusState)
                    },
                enabled = isEditable,
                textStyle = AppTheme.typography.bodyLRegular.copy(color = textColor),
                keyboardOptions = keyboardOptions,
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(textColor),
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // animateContentSize smooths the height change when the floating label
                        // appears or disappears. Items are spaced 8.dp apart, so the underline
                        // sits 8.dp below the text row.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .animateContentSize(),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Reserves at least 13.dp for the label row, even while the label is
                            // hidden.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 13.dp)
                            ) {
                                // The floating label appears once there is text or focus
                                androidx.compose.animation.AnimatedVisibility(
                                    visible = isPassword && (value.isNotEmpty() || focus.value),
                                    modifier = Modifier.align(Alignment.TopStart),
                                    enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
                                    exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
                                ) {
                                    // Shown only when isPassword is true and there is text or
                                    // focus. On enter it slides down from one full label height
                                    // above and fades in; on exit it slides back up and fades out.
                                    label()
                                }
                            }
                            // Text row: an optional leading icon, then the text area taking all
                            // remaining width, then an optional trailing icon.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The 8.dp spacer is added only together with an icon, so without
                                // one the text starts at the row's edge.
                                if (leadingIcon != null) {
                                    leadingIcon()
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                                // weight(1f) lets the text area take whatever width the icons
                                // leave.
                                Box(modifier = Modifier.weight(1f)) {
                                    // The placeholder hides as soon as the field gains focus, even
                                    // while the value is still empty. When isPassword is true, the
                                    // floating label takes its place.
                                    if (value.isEmpty() && !focus.value) {
                                        placeholder()
                                    }
                                    // Composed after the placeholder in the same Box, so the typed
                                    // text and cursor are drawn over it.
                                    innerTextField()
                                }
                                // The trailing icon gets spacing on both sides, keeping it away
                                // from the text and from the right edge.
                                if (trailingIcon != null) {
                                    Spacer(modifier = Modifier.width(8.dp))
                                    trailingIcon()
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                            }
                            // Drawn last so it is the bottom item of the decoration column.
                            underline()
                        }
                    }
                }
            )
            // The helper line below the field. The localized text gets the resolved
            // placeHolderValue as its inputType argument. Its polite live region lets
            // accessibility services announce the text when it changes.
            if (showPlaceHolder) {
                LocalizedText(
                    helperText,
                    Modifier
                        .padding(start = labelPadding)
                        .semantics { liveRegion = LiveRegionMode.Polite }
                        .testTagId("inputErrorText"),
                    mapOf("inputType" to LocalResourceProvider.current.string(placeHolderValue, null)),
                    AppTheme.typography.captionMRegular,
                    if (showHelperText) helperTextColor else appColors.koala50
                )
            }
            if (showPasswordRules) {
                // The checklist of a password field: each row is met by its own rule flag.
                PasswordRequirement(
                    hasSpecialCharacter,
                    hasUpperAndLowerCase,
                    hasDigit,
                    hasMinimumLength,
                    isFocused,
                    showHelperText
                )
            } else if (enabled) {
                // Arguments bind by position, so PasswordRequirement receives showFocusOutline as
                // showErrorRed, readOnly as showErrorRedShown, singleLine as showGrey, isError as
                // showFocusOutline, isFocused as showPlaceHolder and showHelperText as readOnly.
                PasswordRequirement(
                    showFocusOutline,
                    readOnly,
                    singleLine,
                    isError,
                    isFocused,
                    showHelperText
                )
            }
        }
    }
}

/**
 * Preview that stacks the field in many flag combinations, 12.dp apart. None of them sets enabled,
 * so the password checklist never appears here.
 */
@ScreenClasses
@Composable
fun InputFieldWithNoIconsPreview() {
    // The padding comes before background, so the koala20 fill covers only the area inside the
    // padding.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
        .background(appColors.koala20)) {
        RowWithLabelsPreview()
        RowWithPlaceHolderPreview()
        Space()
        RowWithInputPreview()
        Space()
        RowWithTopLeftLabelsPreview()
        Space()
        RowWithLabelsPreview(isEnabled = false)
        Space()
        RowWithPlaceHolderPreview(isEnabled = true)
        Space()
        RowWithInputPreview(isEnabled = true)
        Space()
        RowWithLabelsPreview(showHelperText = false)
        Space()
        RowWithPlaceHolderPreview(showError = false)
        Space()
        RowWithInputPreview(showError = false)
        Space()
        RowWithLabelsPreview(isEnabled = true,
            showError = true,
            showHelperText = true,
            helperTextLabel = "Error Text")
        Space()
        RowWithPlaceHolderPreview(isEnabled = true,
            showError = true,
            showHelperText = true,
            helperTextLabel = "Error Text")
        Space()
        RowWithInputPreview(isEnabled = true,
            showError = true,
            showHelperText = false,
            helperTextLabel = "Helper Text")
    }
}

/**
 * Preview of a single field that already holds text, so the floating label is visible.
 */
@ScreenClasses
@Composable
fun InputFieldWithTextPreview() {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
        .background(appColors.koala20)) {
        Space()
        RowWithInputFieldTextPreview()
    }
}

/**
 * Password checklist: a heading followed by four rule rows. Each row's met flag comes from a
 * different parameter. All rows share showPlaceHolder as the state switch and readOnly as the
 * failed-marker switch, so the rows differ only in which rule is met.
 */
@Composable
private fun PasswordRequirement(
    showErrorRed: Boolean,
    showErrorRedShown: Boolean,
    showGrey: Boolean,
    showFocusOutline: Boolean,
    showPlaceHolder: Boolean,
    readOnly: Boolean
) {
    LocalizedText(text = "Profile:passwordReq",
        modifier = Modifier
            .padding(top = 2.dp, bottom = 1.dp)
            .testTagId("passwordRequirementText"),
        style = AppTheme.typography.captionSRegular,
        color = appColors.koala50)
    // Through the positional call in InputField, the field's isError marks this length row as met.
    // readOnly does the same for the case row, singleLine for the numeric row and showFocusOutline
    // for the special-character row.
    PasswordRow(title = "Profile:passwordLengthMessage",
        showGreyColor = showFocusOutline,
        showErrorRedState = showPlaceHolder,
        showFocusOutline = readOnly)

    PasswordRow(
        title = "Profile:passwordLowerAndUpperCasesInclusion",
        showGreyColor = showErrorRedShown,
        showErrorRedState = showPlaceHolder,
        showFocusOutline = readOnly
    )
    PasswordRow(
        title = "Profile:passwordNumericInclusion",
        showGreyColor = showGrey,
        showErrorRedState = showPlaceHolder,
        showFocusOutline = readOnly
    )
    PasswordRow(
        title = "Profile:passwordSpecialCharacterPhrase",
        showGreyColor = showErrorRed,
        showErrorRedState = showPlaceHolder,
        showFocusOutline = readOnly
    )
}

/**
 * One checklist row: a status marker followed by the rule text, where showGreyColor means the rule
 * is met. When showErrorRedState is false the row is binary: a green check with alpine text when
 * met, a red cross with extreme text otherwise. When it is true, an unmet rule shows the red cross
 * only if showFocusOutline is set; otherwise it shows a neutral bullet with grey text.
 */
@Composable
private fun PasswordRow(title: String,
                        showGreyColor: Boolean,
                        showErrorRedState: Boolean = false,
                        showFocusOutline: Boolean) {
    // Starts as the neutral grey and is reassigned in the branches before the title is composed;
    // the bullet branch keeps the grey.
    var color = appColors.koala50
    // Read on each composition so the row's semantics follow whether a touch-exploration screen
    // reader is on.
    val touchExplorationEnabled = rememberTouchExplorationEnabled()
    // The spoken state follows only showGreyColor, so it says met or not met even when the visual
    // marker is the neutral bullet.
    val stateDescription = LocalResourceProvider.current.string(
        if (showGreyColor) "Profile:passwordRequirementMet" else "Profile:passwordRequirementNotMet"
    )
    Row(
        modifier = Modifier
            .padding(1.dp)
            .fillMaxWidth()
            .then(
                if (touchExplorationEnabled) {
                    // Merging descendants makes the rule text and this state one node. The marker
                    // images have no content description and the bullet clears its own semantics,
                    // so only the text and the state are spoken.
                    Modifier.semantics(mergeDescendants = true) {
                        this.stateDescription = stateDescription
                    }
                } else {
                    Modifier
                }
            )
    ) {
        if (showErrorRedState) {
            if (showGreyColor) {
                color = appColors.alpine
                Image(
                    painter = painterResource(id = R.drawable.checkmark_outline),
                    contentDescription = null,
                    modifier = Modifier.testTagId("enabled"),
                    contentScale = ContentScale.None
                )
            } else if (showFocusOutline) {
                color = appColors.extreme
                Image(
                    painter = painterResource(id = R.drawable.close_red),
                    contentDescription = null,
                    modifier = Modifier.testTagId("errorState"),
                    contentScale = ContentScale.None
                )
            } else {
                LocalizedText(
                    text = "\u2022",
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp)
                        .padding(start = 5.dp)
                        .clearAndSetSemantics {},
                    style = AppTheme.typography.captionSRegular,
                    color = appColors.koala50
                )
            }
        } else {
            // This branch has no neutral state: each rule shows as either met or failed.
            if (showGreyColor) {
                Image(
                    painter = painterResource(id = R.drawable.checkmark_outline),
                    contentDescription = null,
                    modifier = Modifier.testTagId("enabled"),
                    contentScale = ContentScale.None
                )
                color = appColors.alpine
            } else {
                Image(
                    painter = painterResource(id = R.drawable.close_red),
                    contentDescription = null,
                    modifier = Modifier.testTagId("errorState"),
                    contentScale = ContentScale.None
                )
                color = appColors.extreme
            }
        }

        // The title is composed after the branch so it picks up the colour chosen there.
        LocalizedText(
            text = title,
            modifier = Modifier
                .padding(start = 5.dp, end = 5.dp)
                .testTagId("passwordRequirementDesc"),
            style = AppTheme.typography.captionSRegular,
            color = color
        )
    }
}

/**
 * Preview with a value present and isPassword true, so the floating label shows above the text.
 */
@Composable
private fun RowWithInputFieldTextPreview() {
    InputField(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .defaultMinSize(minHeight = 32.dp)
            .onFocusChanged {},
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD_PREVIEW,
        horizontalPadding = 0.dp,
        leadingIcon = null,
        trailingIcon = null,
        value = "This is new",
        onFocusChange = {},
        onValueChange = {},
        placeHolderValue = "Label",
        showPlaceHolder = false,
        helperText = "",
        isPassword = true,
        keyboardOptions = KeyboardOptions.Default,
        visualTransformation = VisualTransformation.None,
        labelHeight = BASIC_TEXT_FIELD_HEIGHT)
}

/**
 * This preview's own parameter names map to different InputField flags: isEnabled drives
 * showPlaceHolder (the helper line), and showError drives passwordEnabled (the underline).
 */
@Composable
private fun RowWithInputPreview(isEnabled: Boolean = false,
                                showError: Boolean = true,
                                showHelperText: Boolean = false,
                                helperTextLabel: String = "") {
    InputField(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .defaultMinSize(minHeight = 32.dp)
            .onFocusChanged {},
        showHelperText = showHelperText,
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD_PREVIEW,
        horizontalPadding = 0.dp,
        leadingIcon = null,
        trailingIcon = null,
        value = "Input",
        onFocusChange = {},
        onValueChange = {},
        placeHolderValue = "Label",
        showPlaceHolder = isEnabled,
        helperText = helperTextLabel,
        isPassword = true,
        passwordEnabled = showError,
        keyboardOptions = KeyboardOptions.Default,
        visualTransformation = VisualTransformation.None,
        labelHeight = 52.dp
    )
}

/**
 * Here isEnabled drives showHelperText, showError drives showPlaceHolder and showHelperText drives
 * passwordEnabled. With the defaults, the field is empty, shows the underline and has no helper
 * line.
 */
@Composable
private fun RowWithLabelsPreview(isEnabled: Boolean = false,
                                 showError: Boolean = false,
                                 showHelperText: Boolean = true,
                                 helperTextLabel: String = "") {
    InputField(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .defaultMinSize(minHeight = 32.dp)
            .onFocusChanged {},
        showHelperText = isEnabled,
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD_PREVIEW,
        horizontalPadding = 0.dp,
        leadingIcon = null,
        trailingIcon = null,
        value = "",
        onFocusChange = {},
        onValueChange = {},
        placeHolderValue = "Label",
        showPlaceHolder = showError,
        helperText = helperTextLabel,
        isPassword = true,
        passwordEnabled = showHelperText,
        keyboardOptions = KeyboardOptions.Default,
        visualTransformation = VisualTransformation.None,
        labelHeight = 52.dp
    )
}

/**
 * Empty field with the same flag mapping as RowWithInputPreview, so the placeholder shows instead
 * of text.
 */
@Composable
private fun RowWithPlaceHolderPreview(isEnabled: Boolean = false,
                                      showError: Boolean = true,
                                      showHelperText: Boolean = false,
                                      helperTextLabel: String = "") {
    InputField(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .defaultMinSize(minHeight = 32.dp)
            .onFocusChanged {},
        showHelperText = showHelperText,
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD_PREVIEW,
        horizontalPadding = 0.dp,
        leadingIcon = null,
        trailingIcon = null,
        value = "",
        onFocusChange = {},
        onValueChange = {},
        placeHolderValue = "Label",
        showPlaceHolder = isEnabled,
        helperText = helperTextLabel,
        isPassword = true,
        passwordEnabled = showError,
        keyboardOptions = KeyboardOptions.Default,
        visualTransformation = VisualTransformation.None,
        labelHeight = 52.dp
    )
}

/**
 * Empty field that leaves every optional flag at its default: no helper line, no error colours and
 * the default underline.
 */
@Composable
private fun RowWithTopLeftLabelsPreview() {
    InputField(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .defaultMinSize(minHeight = 32.dp)
            .onFocusChanged {},
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD_PREVIEW,
        horizontalPadding = 0.dp,
        leadingIcon = null,
        trailingIcon = null,
        value = "",
        onFocusChange = {},
        onValueChange = {},
        placeHolderValue = "Label",
        showPlaceHolder = false,
        helperText = "",
        isPassword = true,
        keyboardOptions = KeyboardOptions.Default,
        visualTransformation = VisualTransformation.None,
        labelHeight = 52.dp
    )
}

/**
 * Vertical gap between preview rows, 12.dp unless another height is given.
 */
@Composable
fun Space(height: Dp = 12.dp) {
    Spacer(modifier = Modifier.height(height))
}

/**
 * Two equal-width columns side by side, each with a label row and an extra slot below. When show
 * is set, both columns display topLabel with a warning icon, in extreme on the left and volcano on
 * the right, and bottomLabel is not used. Otherwise the left column shows topLabel in the default
 * colour and the right shows bottomLabel in color.
 */
@Composable
private fun InputPreviewRow(
    topLabel: String,
    anotherView1: @Composable () -> Unit = {},
    bottomLabel: String,
    anotherView2: @Composable () -> Unit = {},
    show: Boolean = false,
    color: Color = appColors.koala10
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row {
                if (show) {
                    LocalizedText(topLabel, color = appColors.extreme)
                    ImageIconWithLabel()
                } else {
                    LocalizedText(topLabel)
                }
            }
            anotherView1()
        }
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 10.dp)
        ) {
            Row {
                if (show) {
                    LocalizedText(topLabel, color = appColors.volcano)
                    ImageIconWithLabel()
                } else {
                    LocalizedText(bottomLabel, color = color)
                }
            }
            anotherView2()
        }
    }
}
