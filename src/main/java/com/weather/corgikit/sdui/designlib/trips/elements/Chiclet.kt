package com.weather.corgikit.sdui.designlib.trips.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * A small trip input card (date, departure, arrival): the [iconName] icon (found by name through
 * the resource provider) and the [label] above the chosen [value], on the same panel as
 * TripInputCard. While not [isEnabled] it is dimmed; a tap still reaches [onClick], which decides.
 */
@Composable
fun Chiclet(
    label: String,
    value: String,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    iconName: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .background(appColors.elephant30, shape = RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .alpha(if (isEnabled) 1f else 0.5f)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(LocalResourceProvider.current.drawable(iconName)),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = appColors.koala50,
            )
            LocalizedText(label, style = AppTheme.typography.bodySRegular, color = appColors.koala50)
        }
        LocalizedText(value, style = AppTheme.typography.bodyLRegular, color = appColors.panther, translate = false)
    }
}
