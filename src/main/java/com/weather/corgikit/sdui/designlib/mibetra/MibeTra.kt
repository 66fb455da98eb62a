/*
 * Renders a horizontally scrolling row of date chips, each showing a short weekday name above the
 * day of the month, and reports taps through a callback. Callers own the selection: they pass a
 * list whose entries carry their own selected flag, and the row only reflects it. MibeTra
 * lays out the list and hands each entry to DateChip, which picks colours from that flag. The
 * previews build sample lists with previewChips.
 */
package com.weather.corgikit.sdui.designlib.mibetra

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Pattern "d" gives the day of the month without zero padding, so the fifth shows as 5, not 05.
 */
private val DAY_NUMBER_FORMATTER = DateTimeFormatter.ofPattern("d")

@Composable
fun MibeTra(
    chips: ImmutableList<DateChipData>,
    onChipClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    itemWidth: Dp = 44.dp,
    itemHeight: Dp = 52.dp,
    itemSpacing: Dp = 8.dp,
    verticalPadding: Dp = 12.dp,
    contentPadding: PaddingValues = PaddingValues(vertical = 12.dp),
    spacerHeight: Dp = 6.dp,
    spacingBottom: Dp = 2.dp
) {
    // An empty list draws nothing at all, so no padding or height is reserved either.
    if (chips.isEmpty()) return

    // Used as the LazyRow's content padding, this inset scrolls with the chips instead of clipping
    // them at the edges.
    val horizontalPadding = LocalHorizontalPadding.current

    // The contentPadding parameter goes on the row's modifier, outside the scrolling area, and is
    // vertical only by default.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding)
            .testTagId("mibeTra"),
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing)
    ) {
        // Keys are epoch days, so chips must have distinct dates, because Compose rejects
        // duplicate keys in a lazy list.
        items(
            count = chips.size,
            key = { index -> chips[index].date.toEpochDay() }
        ) { index ->
            val chip = chips[index]
            // Each chip's click lambda captures that chip's date, so taps report the date and
            // never the index.
            DateChip(
                data = chip,
                onClick = { onChipClick(chip.date) },
                width = itemWidth,
                height = itemHeight,
                cornerRadius = verticalPadding,
                verticalPadding = spacerHeight,
                spacerHeight = spacingBottom
            )
        }
    }
}

@Composable
private fun DateChip(
    data: DateChipData,
    onClick: () -> Unit,
    width: Dp,
    height: Dp,
    cornerRadius: Dp,
    verticalPadding: Dp,
    spacerHeight: Dp,
    modifier: Modifier = Modifier
) {
    // A selected chip inverts the palette, with a dark background and light text, while unselected
    // chips use a light background.
    val background = if (data.isSelected) appColors.koala100 else appColors.koala10
    val dayLabelColor = if (data.isSelected) appColors.koala10 else appColors.koala60
    val dayNumberColor = if (data.isSelected) appColors.koala10 else appColors.koala100
    // The weekday name follows the device's default locale at composition time.
    val dayOfWeek = data.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    val dayNumber = data.date.format(DAY_NUMBER_FORMATTER)

    // Clipping comes before background and clickable so both the fill and the ripple follow the
    // rounded shape. Padding comes after clickable so the whole fixed-size chip stays the touch
    // target.
    Column(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(background)
            .clickable(onClick = onClick)
            .padding(vertical = verticalPadding)
            .testTagId("dateChip_${data.date}"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LocalizedText(
            text = dayOfWeek,
            style = AppTheme.typography.captionMRegular,
            color = dayLabelColor,
            textAlign = TextAlign.Center
        )
        // This gap separates the weekday label from the day number.
        Spacer(modifier = Modifier.height(spacerHeight))
        LocalizedText(
            text = dayNumber,
            style = AppTheme.typography.bodyMBold,
            color = dayNumberColor,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Builds eight consecutive days from a fixed anchor and marks the one at selectedOffset. For
 * example, 1 selects the second chip, and any offset outside 0 to 7 leaves none selected.
 */
internal fun previewChips(selectedOffset: Int = 0): ImmutableList<DateChipData> {
    val today = LocalDate.of(2026,5,13)
    val chipsList = (0..7).map { daysFromToday ->
        val date = today.plusDays(daysFromToday.toLong())
        DateChipData(date, daysFromToday == selectedOffset)
    }
    return chipsList.toImmutableList()
}

/**
 * Shows the second day selected.
 */
@ScreenClasses
@Composable
private fun MibeTraFutureSelectedPreview() = PreviewDependencyProvider {
    MibeTra(
        chips = previewChips(1),
        onChipClick = {},
        modifier = Modifier
            .background(appColors.koala0)
    )
}

/**
 * Shows the first chip selected.
 */
@ScreenClasses
@Composable
private fun MibeTraTodaySelectedPreview() = PreviewDependencyProvider {
    MibeTra(
        chips = previewChips(0),
        onChipClick = {},
        modifier = Modifier
            .background(appColors.koala0)
    )
}

/**
 * Shows that a one-element list still renders a single selected chip.
 */
@ScreenClasses
@Composable
private fun MibeTraSingleDayPreview() = PreviewDependencyProvider {
    MibeTra(
        chips = persistentListOf(
            DateChipData(
                date = LocalDate.of(2026, 5, 13),
                isSelected = true
            )
        ),
        onChipClick = {},
        modifier = Modifier
            .background(appColors.koala0)
    )
}
