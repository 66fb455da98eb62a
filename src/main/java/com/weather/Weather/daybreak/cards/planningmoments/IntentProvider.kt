/*
 * Maps a destination keyword to the Intent that opens the matching screen, passing the position
 * only where the target uses it. Keywords match case-sensitively. An unmatched keyword starting
 * with "http" becomes a view intent for that URI, and anything else returns null, so callers must
 * handle getting no intent.
 */
package com.weather.Weather.daybreak.cards.planningmoments

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ibm.airlock.common.data.Feature
import com.weather.Weather.app.Navigator
import com.weather.Weather.daybreak.cards.airquality.details.AirQualityDetailsActivity
import com.weather.Weather.daybreak.daily.DailyActivity
import com.weather.Weather.daybreak.trending.TrendingConditionsActivity
import com.weather.Weather.hurricane.HurricaneCentralActivity
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.map.MapLayerId
import com.weather.Weather.map.interactive.pangea.NeoMapActivity
import com.weather.Weather.run.RunMainActivity
import com.weather.Weather.tenday.DailyForecastDetailActivity
import com.weather.Weather.watsonmoments.WatsonDetailsActivity
import com.weather.Weather.watsonmoments.allergy.WMAllergyDetailsActivity
import com.weather.Weather.winterstorm.WinterStormUtil
import com.weather.airlock.sdk.AirlockManager

class IntentProvider {

    companion object {
        private const val EXTRA_SELECTED_POSITION = "com.weather.selectedPosition"
    }

    /**
     * The position is the selected row for hourly and daily, the tab for run, and is ignored by
     * every other branch.
     */
    fun getIntent(destination: String, position: Int, context: Context): Intent? {
        return when (destination) {
            "hourly" -> {
                Intent(context, Navigator.getHourlyClass()).putExtra(EXTRA_SELECTED_POSITION, position)
            }
            "radar" -> {
                Intent(context, Navigator.getRadarClass())
            }
            "trending" -> {
                Intent(context, TrendingConditionsActivity::class.java)
            }
            "allergy" -> {
                // The allergy landing screen is chosen from the current location as it stands when
                // this runs.
                Intent(context, WMAllergyDetailsActivity.landingActivity(LocationManager.getInstance().currentLocation))
            }
            "airquality" -> {
                Intent(context, AirQualityDetailsActivity::class.java)
            }
            "coldAndFlu" -> {
                Intent(context, WatsonDetailsActivity::class.java)
            }
            "daily" -> {
                // The Airlock feature is read on every call, so toggling it switches between the
                // two daily screens without a restart; both receive the same position extra.
                val nextGenFeature: Feature = AirlockManager.getInstance().getFeature("DailyDetails.Next Gen Daily Details")

                if (nextGenFeature.isOn) {
                    Intent(context, DailyActivity::class.java).putExtra(EXTRA_SELECTED_POSITION, position)
                } else {
                    Intent(context, DailyForecastDetailActivity::class.java).putExtra(EXTRA_SELECTED_POSITION, position)
                }
            }
            "run" -> {
                // Run uses its own "go_run_tab" extra rather than the shared selected-position
                // key.
                Intent(context, RunMainActivity::class.java).putExtra("go_run_tab", position)
            }
            "winterCentral" -> {
                // Winter central builds its intent through WinterStormUtil, passing a caller tag
                // and true.
                WinterStormUtil.getIntentFromMainFeedToContentFeed("IntentProvider", context, true)
            }
            "hurricaneCentral" -> {
                Intent(context, HurricaneCentralActivity::class.java)
            }
            "radar_lightning" -> {
                // Both map destinations open the same map screen with two null arguments and
                // differ only in the layer preselected.
                NeoMapActivity.createIntent(context, null, null, MapLayerId.LIGHTNING)
            }
            "radar_snow_48hr" -> {
                NeoMapActivity.createIntent(context, null, null, MapLayerId.SNOW_48_HR_FUTURE)
            }
            else -> {
                // The match ignores case, so a value beginning "HTTPS" also opens; a web address
                // lacking the scheme returns null.
                if (destination.startsWith("http", true)) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(destination))
                } else {
                    null
                }
            }
        }
    }
}
