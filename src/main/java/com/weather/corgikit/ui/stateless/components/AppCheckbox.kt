/*
 * Draws a small rounded checkbox whose fill, outline and tick colours follow the checked and
 * enabled flags, with every dimension taken from AppCheckboxSize. It keeps no state of its own: a
 * tap only reports the opposite of checked through onCheckedChange, so the caller must store that
 * value and pass it back in. The private previews show the disabled, large and default small
 * variants.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.weather.corgikit.R
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: AppCheckboxSize = AppCheckboxSize.Small
) {
    // The enabled check comes first, so a disabled box that is checked still gets the pale
    // panther10 fill instead of panther100.
    val backgroundColor = when {
        !enabled -> getAppColors().panther10
        checked -> getAppColors().panther100
        else -> Color.Transparent
    }
    val shape = RoundedCornerShape(size.cornerRadius)
    // Only an enabled, unchecked box shows an outline
    val borderColor = if (!checked && enabled) getAppColors().panther40 else Color.Transparent

    // When the callback is null no clickable modifier is added, so the box only displays its
    // state, as the disabled preview does.
    val clickableModifier = if (onCheckedChange != null) {
        Modifier.clickable(enabled = enabled) { onCheckedChange(!checked) }
    } else {
        Modifier
    }

    // Clipping comes before the background and border so both stay inside the rounded shape, and
    // the test tag reads selected or unselected to match checked.
    Box(
        modifier = modifier
            .size(size.boxSize)
            .clip(shape)
            .background(backgroundColor, shape)
            .border(size.borderWidth, borderColor, shape)
            .then(clickableModifier)
            .testTagId(if (checked) "selected" else "unselected"),
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            // The tick is drawn only for a checked box, and it switches to the lighter koala30
            // tint when disabled.
            val tickColor = if (enabled) getAppColors().koala0 else getAppColors().koala30
            Icon(
                painter = painterResource(R.drawable.ic_checkmark_checkbox),
                contentDescription = null,
                modifier = Modifier.size(size.tickSize),
                tint = tickColor
            )
        }
    }
}

@ScreenClasses
@Composable
private fun AppCheckboxDisabledPreview() {
    ComponentPreview {
        AppCheckbox(checked = true, onCheckedChange = null, enabled = false)
        AppCheckbox(checked = false, onCheckedChange = null, enabled = false)
    }
}

@ScreenClasses
@Composable
private fun AppCheckboxLargePreview() {
    ComponentPreview {
        AppCheckbox(checked = true, onCheckedChange = {}, size = AppCheckboxSize.Large)
        AppCheckbox(checked = false, onCheckedChange = {}, size = AppCheckboxSize.Large)
    }
}

@ScreenClasses
@Composable
private fun AppCheckboxOnCardPreview() {
    ComponentPreview {
        AppCheckbox(checked = true, onCheckedChange = {})
        AppCheckbox(checked = false, onCheckedChange = {})
    }
}
