/*
 * Draws one fixed airport entry on a white background, stacked from the top-left in a column, by
 * passing a hard-coded RecommendUiItem to ListItem along with two empty lambdas.
 */
package com.weather.corgikit.sdui.rendernodes.recommended

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.resources.appColors

@Composable
fun renderRecommendedItem() {
    Column(
        modifier = Modifier.background(appColors.pureWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the five required fields are set; the other fields keep their null or false
        // defaults, and iataCodes stays empty.
        ListItem(
            RecommendUiItem(
                type = RecommendUiItemType.AIRPORT,
                id = "1",
                title = "Dallas/Fort Worth International Airport (FW)",
                subtitle = "Dallas-Fort Worth, Texas",
                iataCodes = emptyList()
            ),
            {},
            {}
        )
    }
}
