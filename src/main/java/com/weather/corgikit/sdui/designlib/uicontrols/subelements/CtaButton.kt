/*
 * Draws a call-to-action button whose look comes entirely from a CtaButtonStyle and the enabled
 * flag. CtaButton builds the click handler, the modifier chain, the colors, the border and a flat
 * elevation, then chooses between a TextButton and a filled Button based on the style. Both
 * branches pass the same arguments to textComposable, which lays out the icon or leading slot, the
 * text or trailing slot, and an optional caption. The preview at the end draws every listed style
 * in its enabled and disabled states.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

/**
 * CtaButton function is a Composable function that renders a call-to-action button with customizable styling
 * options using the CtaButtonStyle interface. A tap hides the software keyboard before onClick is invoked.
 * It supports icon, and text content with an optional bottom tag below the text.
 *
 * @param text The main text to display on the button.
 * @param modifier The Modifier for the CtaButton.
 * @param textModifier The Modifier for the main text inside the CtaButton.
 * @param style The CtaButtonStyle instance that defines the colors and style of the button.
 * @param iconRes Optional resource ID of the icon to display on the button.
 * @param enabled Boolean indicating whether the button is enabled or disabled.
 * @param fillWidth Boolean indicating whether the button should fill the available width.
 * @param bottomTag Optional text to display below the main text on the button.
 * @param onClick Click event handler for the button.
 */
@Composable
fun CtaButton(
  modifier: Modifier = Modifier,
  textModifier: Modifier = Modifier,
  style: CtaButtonStyle,
  @DrawableRes iconRes: Int? = null,
  leadingContent: @Composable (() -> Unit)? = null,
  trailingContent: @Composable (() -> Unit)? = null,
  text: String,
  textStyle: TextStyle? = null,
  args: Map<String, Any> = emptyMap(),
  spacing: Dp = 32.dp,
  bottomTag: String? = null,
  enabled: Boolean = true,
  fillWidth: Boolean = true,
  contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
  onClick: () -> Unit = {},
) {
  // add action to hide keyboard to command and add to passed in onClick command
  val softwareKeyboardController = LocalSoftwareKeyboardController.current
  // The lambda is remembered on both the keyboard controller and onClick, so it is rebuilt only
  // when one of them changes, and a new onClick from the caller is always the one called.
  val onClickDebounce = remember(softwareKeyboardController, onClick) {
    {
      // The safe call skips hiding when no keyboard controller is provided, and onClick still
      // runs.
      softwareKeyboardController?.hide()
      onClick()
    }
  }

  // fillMaxWidth is appended after the caller's modifier, so any width constraint the caller set
  // first still limits the button.
  val modifierApplied = if (fillWidth) modifier.then(Modifier.fillMaxWidth()) else modifier
  // The 45 dp minimum height and the 8 dp clip apply in both branches; the clip radius matches the
  // shape passed to the button, so the pressed ripple stays inside the rounded corners.
  val updatedModifier = modifierApplied
    .defaultMinSize(minHeight = 45.dp)
    .clip(RoundedCornerShape(8.dp))
    .testTagId("ctaButton")

  val shape = RoundedCornerShape(8.dp)
  val colors = style.colors()
  // The border swaps to the disabled stroke whenever enabled is false, while colors() is expected
  // to handle its own disabled variants.
  val border = if (enabled) style.borderStroke else style.borderStrokeDisabled
  // Default and pressed elevation are both zero, so the button never casts a shadow, even while
  // pressed.
  val elevation = ButtonDefaults.buttonElevation(
    defaultElevation = 0.dp,
    pressedElevation = 0.dp
  )

  // TextOnly and Dialog render as a TextButton. That branch gets no contentPadding, so the
  // caller's contentPadding only affects the other styles.
  if (style is CtaButtonStyle.TextOnly || style is CtaButtonStyle.Dialog) {
    TextButton(
      onClick = onClickDebounce,
      modifier = updatedModifier,
      enabled = enabled,
      shape = shape,
      colors = colors,
      elevation = elevation,
      border = border
    ) {
      textComposable(text, fillWidth, spacing, bottomTag, style, iconRes, leadingContent, trailingContent, textModifier, enabled, textStyle, args)
    }
  } else {
    Button(
      onClick = onClickDebounce,
      modifier = updatedModifier,
      enabled = enabled,
      shape = shape,
      colors = colors,
      elevation = elevation,
      border = border,
      contentPadding = contentPadding
    ) {
      textComposable(text, fillWidth, spacing, bottomTag, style, iconRes, leadingContent, trailingContent, textModifier, enabled, textStyle, args)
    }
  }
}

/**
 * Slot precedence works as follows: iconRes wins over leadingContent, so if both are given only
 * the icon is drawn. A non-null trailingContent replaces the main text entirely, while the bottom
 * tag is still shown.
 */
@Composable
private fun textComposable(
  text: String,
  fillWidth: Boolean,
  spacing: Dp,
  bottomTag: String?,
  style: CtaButtonStyle,
  iconRes: Int?,
  leadingContent: @Composable (() -> Unit)?,
  trailingContent: @Composable (() -> Unit)?,
  modifier: Modifier,
  enabled: Boolean,
  textStyle: TextStyle?,
  args: Map<String, Any>
) {
  // While text changes, the old and new values are both drawn during the fade. The content
  // therefore reads the lambda's own value, it, rather than text, so each copy shows its own
  // string.
  Crossfade(
    targetState = text,
    label = " text composable"
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // spacedBy puts the given spacing (32 dp by default) between the icon and the text and
      // centers the group. Without fillWidth the row only wraps its children.
      Row(
        modifier = if (fillWidth) Modifier.fillMaxWidth() else Modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The icon has no content description, so accessibility services skip it and rely on the
        // text.
        if (iconRes != null) {
          Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.testTagId("ctaButtonIcon")
          )
        } else if (leadingContent != null) {
          leadingContent()
        }

        if (trailingContent != null) {
          trailingContent()
        } else {
          // When no textStyle is given, the text falls back to the theme's bodyMBold, and its
          // color switches to textColorDisabled when the button is disabled.
          LocalizedText(
            text = it,
            modifier = modifier.testTagId("ctaButtonText"),
            args = args,
            style = textStyle ?: AppTheme.typography.bodyMBold,
            color = if (enabled) style.textColor else style.textColorDisabled,
            textAlign = TextAlign.Center
          )
        }
      }

      // The tag always uses bottomTagColor, whatever the enabled state, and spans the full column
      // width beneath the row.
      if (bottomTag != null) {
        LocalizedText(
          text = bottomTag,
          modifier = Modifier.fillMaxWidth().testTagId("ctaButtonBottomTag"),
          style = AppTheme.typography.captionSRegular,
          color = style.bottomTagColor,
          textAlign = TextAlign.Center
        )
      }
    }
  }
}

/**
 * The preview first shows Primary with a bottom tag in both states, then every style in both
 * states without one, with a divider after each pair.
 */
@ScreenClasses
@Composable
fun CtaButtonPreview() {
  val paddingModifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
  val textModifier = Modifier.fillMaxWidth()
  Column(
    modifier = Modifier.padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    val style = CtaButtonStyle.Primary
    CtaButton(
      textModifier = textModifier,
      style = style,
      text = style::class.java.simpleName,
      bottomTag = "7 day free trial",
      enabled = true
    )
    CtaButton(
      textModifier = textModifier,
      style = style,
      text = "${CtaButtonStyle.Primary::class.java.simpleName} Disabled",
      bottomTag = "7 day free trial",
      enabled = false
    )
    Divider(paddingModifier)
    // Only the styles in this list appear in the loop below; a style left out of it is never drawn
    // in this preview.
    val styles = listOf(
      CtaButtonStyle.Primary,
      CtaButtonStyle.PrimaryInverse,
      CtaButtonStyle.PrimaryAlt,
      CtaButtonStyle.Secondary,
      CtaButtonStyle.SecondaryInverse,
      CtaButtonStyle.SecondaryNoBorder,
      CtaButtonStyle.SecondaryAlt,
      CtaButtonStyle.TextOnly,
      CtaButtonStyle.Dialog,
      CtaButtonStyle.PrimaryOnImage,
      CtaButtonStyle.SecondaryOnImage,
    )
    styles.forEach {
      CtaButton(
        textModifier = textModifier,
        style = it,
        text = it::class.java.simpleName,
        bottomTag = null,
        enabled = true
      )
      CtaButton(
        textModifier = textModifier,
        style = it,
        text = "${it::class.java.simpleName} Disabled",
        bottomTag = null,
        enabled = false
      )
      Divider(paddingModifier)
    }
  }
}
