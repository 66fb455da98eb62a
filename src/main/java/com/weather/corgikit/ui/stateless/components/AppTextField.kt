/*
 * Renders a single-line themed text input whose text is owned by the caller: the field shows
 * `value` and reports each edit through `onValueChange`, and it only stores the password-reveal
 * flag itself. `kind` selects the keyboard type and whether masking and a reveal toggle apply.
 * `errorText` switches the field to error colours and fills a caption row kept beneath it. Three
 * previews render the email, password and error states with fixed values.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Used only through RoundedCornerShape, so all four corners of the field get the same 8dp
 * rounding.
 */
private val FIELD_CORNER_RADIUS = 8.dp
/**
 * Applied as a heightIn minimum, so the error row is at least this tall and can grow when the
 * error text wraps.
 */
private val ERROR_LINE_MIN_HEIGHT = 14.dp

/**
 * Shared text input.
 *
 * Renders a Material `TextField` with the project's [AppTheme] styling and an error
 * row beneath:
 * - [AppTextFieldKind.Password] — adds a trailing visibility-toggle icon
 *   and remembers the show/hide state internally.
 * - [errorText] — when non-null, drives `TextField`'s `isError` flag and
 *   populates the reserved 14dp error line with captionMRegular text.
 */
@Composable
fun AppTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    kind: AppTextFieldKind = AppTextFieldKind.Text,
    errorText: String? = null,
    imeAction: ImeAction = ImeAction.Next,
    testTag: String? = null
) {
    // Password-reveal state; only used when [kind] is Password.
    var passwordVisible by remember { mutableStateOf(false) }
    // `passwordVisible` is remembered without a key, so its value survives recomposition and is
    // kept even if `kind` switches away from Password and back.
    val isPassword = kind == AppTextFieldKind.Password
    // This is false for Text and Email whatever `passwordVisible` holds, so only Password fields
    // are ever masked.
    val hidePassword = isPassword && !passwordVisible

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().let {
                // With a null testTag the modifier passes through unchanged; otherwise the tag is
                // appended after fillMaxWidth.
                testTag?.let { id -> it.testTagId(id) } ?: it
            },
            label = {
                LocalizedText(
                    text = label,
                    modifier = Modifier.testTagId("placeHolderText"),
                    style = AppTheme.typography.bodySRegular
                )
            },
            trailingIcon = if (isPassword) {
                {
                    // Flipping the remembered flag triggers recomposition, which updates both the
                    // icon below and the visualTransformation choice at the same time.
                    IconButton(
                        onClick = { passwordVisible = !passwordVisible },
                        modifier = Modifier.testTagId("showHidePasswordButton")
                    ) {
                        Icon(
                            painter = painterResource(
                                if (passwordVisible) {
                                    // The drawable is chosen from the current reveal state, so the
                                    // icon changes on every tap.
                                    R.drawable.password_visibility_off
                                } else {
                                    R.drawable.password_visibility_on
                                }
                            ),
                            contentDescription = label,
                            tint = appColors.koala50
                        )
                    }
                }
            } else {
                // A null trailingIcon leaves TextField without a trailing slot for Text and Email
                // fields.
                null
            },
            isError = errorText != null,
            visualTransformation = if (hidePassword) {
                // Masking only changes what is drawn. The text passed to onValueChange is still
                // the real, unmasked input.
                PasswordVisualTransformation()
            } else {
                VisualTransformation.None
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = when (kind) {
                    // This `when` has no else branch, so a new AppTextFieldKind value needs its
                    // own keyboard mapping here before the code compiles.
                    AppTextFieldKind.Text -> KeyboardType.Text
                    AppTextFieldKind.Email -> KeyboardType.Email
                    AppTextFieldKind.Password -> KeyboardType.Password
                },
                imeAction = imeAction
            ),
            singleLine = true,
            shape = RoundedCornerShape(FIELD_CORNER_RADIUS),
            colors = TextFieldDefaults.colors(
                focusedTextColor = appColors.panther,
                unfocusedTextColor = appColors.panther,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                focusedIndicatorColor = appColors.panther,
                unfocusedIndicatorColor = appColors.koala50,
                errorIndicatorColor = appColors.extreme,
                focusedLabelColor = appColors.koala50,
                unfocusedLabelColor = appColors.koala50
            )
        )
        // Reserved error row with a minimum height, so layout does not shift
        // when an error appears.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp)
                .heightIn(min = ERROR_LINE_MIN_HEIGHT),
            contentAlignment = Alignment.TopStart
        ) {
            // An empty string still counts as an error: isError is true, the indicator turns to
            // the error colour, and an empty caption is laid out.
            if (errorText != null) {
                LocalizedText(
                    text = errorText,
                    modifier = Modifier.testTagId("inputErrorText"),
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.extreme
                )
            }
        }
    }
}

@ScreenClasses
@Composable
private fun AppTextFieldEmailPreview() = ComponentPreview {
    // onValueChange ignores its input and `value` is fixed, so typing in the preview never changes
    // the displayed text.
    AppTextField(
        label = "Enter your email",
        value = "name@example.com",
        onValueChange = {},
        kind = AppTextFieldKind.Email,
        modifier = Modifier.padding(16.dp)
    )
}

@ScreenClasses
@Composable
private fun AppTextFieldPasswordPreview() = ComponentPreview {
    // passwordVisible starts as false, so this preview first shows the value masked, with the
    // toggle icon available.
    AppTextField(
        label = "Enter your password",
        value = "hunter2",
        onValueChange = {},
        kind = AppTextFieldKind.Password,
        modifier = Modifier.padding(16.dp)
    )
}

@ScreenClasses
@Composable
private fun AppTextFieldErrorPreview() = ComponentPreview {
    // Passing errorText shows the error indicator colour on the field and the red caption row
    // beneath it together.
    AppTextField(
        label = "Enter your email",
        value = "invalid",
        onValueChange = {},
        kind = AppTextFieldKind.Email,
        errorText = "Invalid email",
        modifier = Modifier.padding(16.dp)
    )
}
