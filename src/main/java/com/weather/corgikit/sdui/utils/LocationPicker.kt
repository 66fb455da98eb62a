/*
 * Draws a location selector: a start icon, a centred white title and an end icon laid out in a row
 * over a translucent dark rounded background. A preview composable shows it inside RewriteTheme
 * using two platform drawables.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.RewriteTheme

@Composable
fun LocationPicker(startIcon: Int, title: String, endIcon: Int) {
    // 0x4D000000 is ARGB black with alpha 0x4D, about 30 percent opacity, giving a dimmed backdrop
    // with 8 dp rounded corners.
    Box(
        modifier = Modifier
            .background(
                color = Color(0x4D000000),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp)
    ) {
        // The row is centred in the box, adding 6 dp vertically to the box's 12 dp horizontal
        // padding, with 10 dp between icon, title and icon.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // startIcon and endIcon must be drawable resource ids, since painterResource loads
            // them directly.
            Image(painter = painterResource(startIcon), contentDescription = "")
            LocalizedText(
                text = title,
                style = AppTheme.typography.bodyMRegular,
                color = Color.White,
                textAlign = TextAlign.Center
            )
            Image(
                painter = painterResource(endIcon),
                contentDescription = ""
            )
        }
    }
}

@Composable
fun PreviewLocationPicker() {
    // The picker reads AppTheme typography, so the preview places it inside RewriteTheme.
    RewriteTheme {
        LocationPicker(
            startIcon = android.R.drawable.ic_menu_mylocation,
            title = "Location",
            endIcon = android.R.drawable.arrow_down_float
        )
    }
}
