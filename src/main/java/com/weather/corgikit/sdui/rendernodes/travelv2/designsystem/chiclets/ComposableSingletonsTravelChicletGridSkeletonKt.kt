/*
 * Builds four shimmering placeholder cells and passes them to TravelChicletGrid, so the loading
 * state shares the real grid's layout.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.weather.util.ui.compose.shimmer
import com.weather.util.ui.testTagId

/** Shimmering placeholder of a four-card chiclet grid. */
@Composable
fun TravelChicletGridSkeleton() {
    // Each cell is a composable that takes the grid's cell modifier, and its index gives unique
    // test tags travelChicletSkeletonCell0 to travelChicletSkeletonCell3.
    val cells = List(4) { index ->
        @Composable { cellModifier: Modifier ->
            Box(
                modifier = chicletCardSizeModifier(cellModifier)
                    .clip(RoundedCornerShape(ChicletDefaults.cornerRadius))
                    .shimmer()
                    .testTagId("travelChicletSkeletonCell$index"),
            )
        }
    }
    TravelChicletGrid(chiclets = cells)
}
