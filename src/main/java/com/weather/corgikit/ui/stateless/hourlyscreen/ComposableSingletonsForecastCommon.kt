package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.resources.appColors

// Load-failure content for the hourly and daily forecast screens, drawn on the page background.
internal object `ComposableSingletons$ForecastCommonKt` {
	// Hourly failure with a no-op retry action.
	internal val `lambda$2049135716`: @Composable () -> Unit = {
		ForecastLoadFailure(
			"We couldn't load the forecast.",
			"hourlyForecastLoadFailure",
			"hourlyForecastRetry",
			Modifier.background(appColors.pageBackground),
			"Retry",
			{},
		)
	}

	// Hourly failure without a retry label or action.
	internal val `lambda$-204204174`: @Composable () -> Unit = {
		ForecastLoadFailure(
			"We couldn't load the forecast.",
			"hourlyForecastLoadFailure",
			"hourlyForecastRetry",
			Modifier.background(appColors.pageBackground),
		)
	}

	// Daily failure with a no-op retry action.
	internal val `lambda$-1320907203`: @Composable () -> Unit = {
		ForecastLoadFailure(
			"We couldn't load the forecast for this location. Check your connection and try again.",
			"dailyForecastLoadFailure",
			"dailyForecastRetry",
			Modifier.background(appColors.pageBackground),
			"Retry",
			{},
		)
	}
}
