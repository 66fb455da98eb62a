/*
 * Draws a two-state toggle in Compose: a 60 by 32 dp track whose color and thumb position follow
 * the checked flag. The thumb is a square white card that shows a tinted checkmark when on. Switch
 * holds no state of its own. It reads its colors from a SwitchStyle and reports taps through
 * onCheckedChange, so the caller stores the value and passes it back in. SquareThumb is the thumb
 * piece, placed inside Switch's column.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Thumb is a 28 dp card with a raised shadow; the caller's modifier comes before the size, so
 * added padding grows its footprint.
 */
@Composable
fun SquareThumb(
    checked : Boolean,
    modifier: Modifier = Modifier,
    tint : Color
) {
    Card(
        modifier = modifier.size(28.dp),
        shape = RoundedCornerShape(6.dp),
        elevation = CardDefaults
            .cardElevation(4.dp),

    ) {
        Box(
            modifier = Modifier
                .background(appColors.pureWhite)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // When unchecked, no icon is drawn, so the thumb is a blank white square.
            if (checked) {
                Icon(
                    modifier = Modifier.size(
                        width = 14.dp,
                        height = 9.dp
                    ),
                    painter = painterResource(R.drawable.switch_checkmark),
                    contentDescription = null,
                    tint = tint
                )
            }
        }
    }
}

@Composable
fun Switch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    style: SwitchStyle = SwitchStyle.Default,
    onCheckedChange: (Boolean) -> Unit
) {
    // Tapping only reports the opposite of checked through onCheckedChange; the caller must pass the new
    // value back as checked, or the switch stays put.
    Card(
        modifier = modifier
            .size(
                width = 60.dp,
                height = 32.dp,
            )
            .clickable { onCheckedChange(!checked) },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
        ),
        elevation = CardDefaults.cardElevation(0.dp)
    ) {
        // The track color is the only visual cue besides thumb position, and both follow the same
        // checked flag.
        val backgroundColor = if (checked) style.backgroundSelected else style.background
        Column(
            modifier = Modifier
                .background(Color(backgroundColor.toULong()))
                .fillMaxSize(),
            horizontalAlignment = if (checked) Alignment.End else Alignment.Start
        ) {

            SquareThumb(
                checked,
                Modifier.padding(2.dp)
                    .testTagId("switch_" + if (checked) "on" else "off"),
                tint = Color(style.checkMarkColor.toULong())
            )

        }
    }
}

@Preview
@Composable
fun SwitchPreview() {
    PreviewDependencyProvider {
    }
}
