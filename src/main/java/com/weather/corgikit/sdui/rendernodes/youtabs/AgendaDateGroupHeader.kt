/*
 * Builds and draws the date headers that split an agenda list into day groups. A label comes from
 * comparing a date with today: the same day gives only the today word, the next day gives the
 * tomorrow word plus the caller's formatted date, and any other day gives the full weekday name
 * plus that date. The composable wrapper gets the today word from translation lookup and the
 * tomorrow word from ICU relative date formatting, then caches the label until an input changes.
 * The header row pairs the label, styled larger for the first group, with a divider that fills the
 * rest of the width, and exposes the row as one accessibility heading.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import android.icu.text.RelativeDateTimeFormatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.resources.AppTypography
import com.weather.resources.appColors
import com.weather.util.locale.LocaleProvider
import java.time.LocalDate
import java.time.format.TextStyle as JavaTextStyle

private const val AGENDA_TODAY_FALLBACK = "Today"
private const val AGENDA_TOMORROW_DEFAULT = "Tomorrow"

/**
 * Negative spacing tightens the first group's title style.
 */
private val FIRST_GROUP_LETTER_SPACING = (-0.4).sp
private val SUBSEQUENT_GROUP_FONT_WEIGHT = FontWeight.Medium
private val LABEL_DIVIDER_GAP = 8.dp

/**
 * Minimum row height only, so the row can grow taller when the label needs more room.
 */
val AGENDA_HEADER_BAND_HEIGHT = 48.dp

/**
 * The first group gets titleSmall with tightened letter spacing, and later groups get bodyMRegular
 * at medium weight; copy builds new styles, so the theme's own styles stay unchanged.
 */
fun agendaDateGroupLabelStyle(
    typography: AppTypography,
    isFirstGroup: Boolean
): TextStyle =
    if (isFirstGroup) {
        typography.titleSmall.copy(
            letterSpacing = FIRST_GROUP_LETTER_SPACING
        )
    } else {
        typography.bodyMRegular.copy(
            fontWeight = SUBSEQUENT_GROUP_FONT_WEIGHT
        )
    }

@Composable
fun rememberAgendaDateGroupLabel(
    date: LocalDate,
    today: LocalDate,
    formatDate: (LocalDate) -> String
): String {
    val translatedToday = translatedOrFallback("Common:today", AGENDA_TODAY_FALLBACK)
    val translatedTomorrow = rememberTomorrowLabel()

    // All five values are keys, so the label is rebuilt when any of them changes; a formatDate
    // that is a new object on each call recomputes the label every time.
    return remember(date, today, formatDate, translatedToday, translatedTomorrow) {
        agendaDateGroupLabel(
            date = date,
            today = today,
            formatDate = formatDate,
            todayLabel = translatedToday,
            tomorrowLabel = translatedTomorrow
        )
    }
}

/**
 * Plain label rule that needs no composition; the defaults give the English words and a weekday
 * name in LocaleProvider's locale.
 */
internal fun agendaDateGroupLabel(
    date: LocalDate,
    today: LocalDate,
    formatDate: (LocalDate) -> String,
    todayLabel: String = AGENDA_TODAY_FALLBACK,
    tomorrowLabel: String = AGENDA_TOMORROW_DEFAULT,
    dayOfWeekLabel: (LocalDate) -> String = { day ->
        day.dayOfWeek.getDisplayName(JavaTextStyle.FULL, LocaleProvider.locale)
    }
): String = when (date) {
    // Dates are matched by equality. With today on a Friday, a Saturday takes the tomorrow branch,
    // a Sunday takes the weekday branch, and any earlier date also falls to the weekday branch.
    today -> todayLabel
    // plusDays handles month and year rollover, so the last day of a month still matches the first
    // of the next.
    today.plusDays(1) -> "$tomorrowLabel, ${formatDate(date)}"
    else -> "${dayOfWeekLabel(date)}, ${formatDate(date)}"
}

@Composable
private fun rememberTomorrowLabel(): String {
    val locale = LocaleProvider.locale
    return remember(locale) {
        // NEXT with DAY gives the locale's word for tomorrow, which may start lowercase; the
        // locale key recomputes it when the locale changes.
        val raw = RelativeDateTimeFormatter.getInstance(locale)
            .format(
                RelativeDateTimeFormatter.Direction.NEXT,
                RelativeDateTimeFormatter.AbsoluteUnit.DAY
            )
        // Only the first character is changed, using the locale's title-case rules, because the
        // word starts the label.
        raw.replaceFirstChar { it.titlecase(locale) }
    }
}

@Composable
private fun translatedOrFallback(key: String, fallback: String): String {
    val translated = rememberTranslation(key).value
    // The lookup returns the key itself when no translation exists, so a result equal to the key
    // means the English fallback is used instead.
    return if (translated != key) translated else fallback
}

/**
 * A row representing a date group header in the agenda list.
 *
 * @param label The formatted date label (e.g., "Today, May 31", "Tomorrow, June 1", "Sunday, June 3").
 * @param enabled `true` for the first group in the list, `false` for subsequent groups.
 * @param modifier Modifier applied to the root [Row].
 */
@Composable
fun AgendaDateGroupHeader(
    label: String,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Add dynamic tag based on label
    Row(
        modifier = modifier
            .heightIn(min = AGENDA_HEADER_BAND_HEIGHT)
            .semantics(mergeDescendants = true) {
                // mergeDescendants makes the label and divider one node, which screen readers
                // announce as a heading.
                heading()
            }
            .testTag("agendaDateGroupHeader_$label"),
        horizontalArrangement = Arrangement.spacedBy(LABEL_DIVIDER_GAP),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The unweighted label is measured first; the weighted divider then gets whatever width
        // remains, with LABEL_DIVIDER_GAP between them.
        LocalizedText(
            text = label,
            style = agendaDateGroupLabelStyle(AppTheme.typography, enabled),
            color = appColors.panther,
            overflow = TextOverflow.Ellipsis
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = appColors.koala20,
            // Expand to fill the remaining row width.
            modifier = Modifier.weight(1f)
        )
    }
}

@ScreenClasses
@Composable
private fun AgendaDateGroupHeaderFirstGroupPreview() {
    PreviewDependencyProvider {
        AgendaDateGroupHeader(label = "Today, May 31", enabled = true)
    }
}

@ScreenClasses
@Composable
private fun AgendaDateGroupHeaderSubsequentGroupPreview() {
    PreviewDependencyProvider {
        AgendaDateGroupHeader(label = "Tomorrow, June 1", enabled = false)
    }
}

@ScreenClasses
@Composable
private fun AgendaDateGroupHeaderLongLocalizedDatePreview() {
    PreviewDependencyProvider {
        // A long non-English label shows how the row lays out text wider than the usual English
        // labels.
        AgendaDateGroupHeader(label = "Samstag, 'Ba·val”ciña", enabled = false)
    }
}

@ScreenClasses
@Composable
private fun AgendaDateGroupHeaderInContextPreview() {
    PreviewDependencyProvider {
        // Two headers with sample cells between them compare the first-group and later-group
        // styles in sequence.
        Column(modifier = Modifier.padding(16.dp)) {
            AgendaDateGroupHeader(label = "Today, May 31", enabled = true)
            Text("Today cell content here", modifier = Modifier.padding(start = 64.dp, end = 16.dp))
            HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp), color = appColors.koala20)
            AgendaDateGroupHeader(label = "Tomorrow, June 1", enabled = false)
            Text("Tomorrow cell content here", modifier = Modifier.padding(start = 64.dp, end = 16.dp))
        }
    }
}
