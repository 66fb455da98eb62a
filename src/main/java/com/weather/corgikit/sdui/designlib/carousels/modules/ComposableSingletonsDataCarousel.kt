/*
 * Shows an IDE preview of DataCarousel. It passes the id "id" and an immutable list of two
 * composable item lambdas.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

@Preview
@Composable
private fun previewDataCarousel() {
   // Two fixed-size colored boxes as carousel items
   DataCarousel(
      "id",
      persistentListOf<@Composable () -> Unit>(
         {
            // Both items are 200 by 300 dp and differ only in color, so they stay easy to tell
            // apart in the preview.
            Box(
               modifier = Modifier
                  .size(200.dp, 300.dp)
                  .background(Color.Red)
            )
         },
         {
            Box(
               modifier = Modifier
                  .size(200.dp, 300.dp)
                  .background(Color.Blue)
            )
         }
      )
   )
}
