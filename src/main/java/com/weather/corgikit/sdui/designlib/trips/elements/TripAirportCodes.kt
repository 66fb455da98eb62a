package com.weather.corgikit.sdui.designlib.trips.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * Lays the codes out left to right in one row, in list order, with a separator icon after every
 * code except the last, so n codes give n-1 icons; an empty list draws nothing and a single code
 * draws no icon.
 */
@Composable
fun TripAirportCodes(modifier: Modifier, style: TextStyle, arrowRight: Boolean, codes: List<String>) {
    // Vertical centering keeps each separator icon level with the text beside it.
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        codes.forEachIndexed { index, code ->
            LocalizedText(code, style = style, color = appColors.panther)
            // Separator icon between consecutive codes
            if (index != codes.lastIndex) {
                // The drawable key comes from arrowRight and is resolved through the current
                // resource provider; the null content description leaves the icon out of
                // accessibility output.
                Icon(
                    painterResource(
                        LocalResourceProvider.current.drawable(
                            if (arrowRight) "arrow-right" else "arrows-horizontal"
                        )
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    tint = appColors.panther
                )
            }
        }
    }
}

@ScreenClasses
@Composable
fun TripAirportCodesPreview() {
    Column(
        Modifier
            .padding(16.dp)
            .background(appColors.dove), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The third positional argument is arrowRight, so this preview shows "CAT", the
        // "arrows-horizontal" icon, then "TAC".
        TripAirportCodes(modifier = Modifier, style = AppTheme.typography.bodyLBold, false, listOf("CAT", "TAC"))
    }
}
