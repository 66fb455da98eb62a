/*
 * Holds composable lambdas for the daily detail module: a shimmer placeholder, a sample detail
 * view and a grid of shimmering rows. Both the placeholder and the sample use a white background
 * with 16 dp of side padding. Each lambda is created once and can be passed anywhere a @Composable
 * () -> Unit is expected.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.weather.resources.pureWhite
import com.weather.util.ui.compose.shimmer

internal val dailyDetailShimmerContent: @Composable () -> Unit = {
    DailyDetailShimmer(
        Modifier
            .background(pureWhite)
            .padding(horizontal = 16.dp),
    )
}

/**
 * The state provider builds its UI from a default DayPart, so what this sample shows depends on
 * DayPart's default values.
 */
internal val dailyDetailContent: @Composable () -> Unit = {
    DailyDetail(
        Modifier
            .background(pureWhite)
            .padding(horizontal = 16.dp),
        { DailyDetailViewModel.UI(DayPart()) },
    )
}

internal val dailyDetailRowsShimmerContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The outer counter draws four rows, and each row starts with a divider.
        var i = 0
        while (i < 4) {
            HorizontalDivider()
            Row(
                horizontalArrangement = Arrangement.spacedBy(32.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // This i shadows the outer one and counts the two cells in each row, so the four
                // rows give eight shimmer boxes in all.
                var i = 0
                while (i < 2) {
                    // weight(1f) splits the row's width evenly between the two boxes once the 32
                    // dp gap is taken out.
                    Box(
                        Modifier
                            .weight(1f)
                            .height(48.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .shimmer(),
                    )
                    i++
                }
            }
            i++
        }
    }
}
