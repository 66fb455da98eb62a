/*
 * Draws a rounded, bordered highlights box with an uppercased heading followed by one bullet row
 * per string, all in the koala50 color through LocalizedText. Nothing is drawn unless there is
 * both a title and at least one point.
 */
package com.weather.corgikit.sdui.designlib.text.modules

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.locale.LocaleProvider

@Composable
fun ArticleHighlights(
    title: String?,
    bulletPoints: List<String>,
    modifier: Modifier = Modifier
) {
    // Returning before any layout means a null or empty title, or an empty list, leaves no empty
    // bordered box behind.
    if (title.isNullOrEmpty() || bulletPoints.isEmpty())  return
    // The first padding is the 16 by 12 dp gap outside the border, and the second is the 16 dp
    // inset between the border and the text.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .border(
                0.5.dp,
                appColors.panther,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // After the early return, title is smart-cast to non-null, and case mapping uses
        // LocaleProvider.locale.
        LocalizedText(
            text = title.uppercase(LocaleProvider.locale),
            style = AppTheme.typography.captionMBold,
            color = appColors.koala50
        )

        bulletPoints.forEach { point ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bullet is a separate text with end padding, and Alignment.Top keeps it level
                // with the first line of a wrapped point.
                LocalizedText(
                    text = "•",
                    modifier = Modifier.padding(end = 8.dp),
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.koala50
                )
                LocalizedText(
                    text = point,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.koala50
                )
            }
        }
    }
}
