/*
 * Holds a shared composable lambda that draws the data filter drawable as a plain icon. The icon
 * is tinted with the panther app color and centered in a box with 4 dp padding on every side.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.filterpill

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.appColors

internal val filterIconLambda: @Composable () -> Unit = {
    Box(modifier = Modifier.padding(4.dp), contentAlignment = Alignment.Center ){
        // contentDescription is null, so accessibility services treat this icon as decorative.
        Icon(
                painter = painterResource(R.drawable.data_filter_icon_only),
                contentDescription = null,
                tint = appColors.panther,
        )
    }
}
