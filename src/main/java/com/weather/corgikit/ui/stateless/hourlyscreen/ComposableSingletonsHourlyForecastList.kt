package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList

// Hourly forecast list and row content built from the preview fakes, drawn on the page background.
internal object `ComposableSingletons$HourlyForecastListKt` {
	// Default preview days with nothing expanded.
	internal val `lambda$-250434522`: @Composable () -> Unit = {
		HourlyForecastList(
			previewForecastDays().toImmutableList(),
			persistentSetOf<String>(),
			{},
			"Expanded",
			"Collapsed",
			Modifier.background(appColors.pageBackground),
		)
	}

	// Default preview days with one hour expanded.
	internal val `lambda$-637303690`: @Composable () -> Unit = {
		HourlyForecastList(
			previewForecastDays().toImmutableList(),
			persistentSetOf("2026-10-07T14"),
			{},
			"Expanded",
			"Collapsed",
			Modifier.background(appColors.pageBackground),
		)
	}

	// Preview days built with the flag set, with one hour expanded.
	internal val `lambda$2014765292`: @Composable () -> Unit = {
		HourlyForecastList(
			previewForecastDays(true).toImmutableList(),
			persistentSetOf("2026-10-07T14"),
			{},
			"Expanded",
			"Collapsed",
			Modifier.background(appColors.pageBackground),
		)
	}

	// A date band followed by three hour rows, the last one expanded.
	internal val `lambda$137379592`: @Composable () -> Unit = {
		Column(modifier = Modifier.background(appColors.pageBackground)) {
			// The trailing integers count up from 0 in drawing order: the band first, then each
			// hour row.
			HourlyDateBand("Tuesday, October 07", 0)
			// An ordinary collapsed hour with only time and temperature given.
			HourlyHourRow(
				previewHour("a", "2 pm", "72\u00b0"),
				false,
				{},
				1,
				"Expanded",
				"Collapsed",
			)
			// Dashes stand in for this hour's temperature, second value and wind, so this row is
			// drawn with missing data.
			HourlyHourRow(
				previewHour("b", "11 pm", "--", "--", "-- mph"),
				false,
				{},
				2,
				"Expanded",
				"Collapsed",
			)
			// Only this row passes true, and it carries the longest values of the three: a
			// three-digit temperature and a wind with direction.
			HourlyHourRow(
				previewHour("c", "12 am", "100\u00b0", wind = "120 mph WNW"),
				true,
				{},
				3,
				"Expanded",
				"Collapsed",
			)
		}
	}
}
