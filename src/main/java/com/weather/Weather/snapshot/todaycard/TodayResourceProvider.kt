/*
 * Resolves Android resources for the today card: formatted strings through StringLookupUtil and
 * background drawables through SnapshotUtils with the held Context. Every method is open, so a
 * subclass can replace any lookup.
 */
package com.weather.Weather.snapshot.todaycard

import android.content.Context
import android.graphics.drawable.Drawable

import com.weather.Weather.R
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.Weather.snapshot.Util.SnapshotUtils

import java.util.Date

import javax.inject.Inject

open class TodayResourceProvider @Inject constructor(
        private val lookupUtil: StringLookupUtil,
        private val context: Context
) {

    open fun provideFeelsLikeText(feelsLike: String): String {
        return lookupUtil.getString(R.string.snapshot_now_feels_like, feelsLike)
    }

    open fun getAlertBackground(): Drawable {
        return SnapshotUtils.getAlertsBackground(context)
    }

    open fun getBackground(icon: Int, isDay: Boolean): Drawable {
        return SnapshotUtils.getBackgroundByIconCode(context, icon, isDay)
    }

    open fun provideLocationTitle(locationName: String, date: Date): String {
        // The title pairs the location name with the elapsed-time text that SnapshotUtils computes
        // from the date's epoch milliseconds.
        return lookupUtil.getString(
                R.string.location_time_pattern,
                locationName,
                SnapshotUtils.calculatePassedTime(context, date.time)
        )
    }
}
