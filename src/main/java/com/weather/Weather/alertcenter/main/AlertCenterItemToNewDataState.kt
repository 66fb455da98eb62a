/*
 * Maps alert center items, by product type, to the icon, button label, analytics screen name and
 * destination intent that the current-alerts view needs. Every lookup scans the AnnotatedSets
 * entries for the first whose product set contains the type. When none matches, it falls back to
 * the severe icon with the "see details" label, the home screen name, or the main activity.
 * toNewDataState ties these lookups together: it drops items without a product type and builds one
 * NewDataState per remaining item, leaving the intent to a lambda that adds extras. Labels are
 * resolved to text through StringLookupUtil, while icons stay as drawable resource ids.
 */
package com.weather.Weather.alertcenter.main

import android.content.Context
import android.content.Intent
import com.weather.Weather.R.drawable.ic_alerts_icon_breaking_news
import com.weather.Weather.R.drawable.ic_alerts_icon_daily_digest
import com.weather.Weather.R.drawable.ic_alerts_icon_daily_precip
import com.weather.Weather.R.drawable.ic_alerts_icon_dense_fog
import com.weather.Weather.R.drawable.ic_alerts_icon_extreme_cold
import com.weather.Weather.R.drawable.ic_alerts_icon_extreme_heat
import com.weather.Weather.R.drawable.ic_alerts_icon_flu
import com.weather.Weather.R.drawable.ic_alerts_icon_flux
import com.weather.Weather.R.drawable.ic_alerts_icon_heavy_rain
import com.weather.Weather.R.drawable.ic_alerts_icon_heavy_snow
import com.weather.Weather.R.drawable.ic_alerts_icon_high_wind
import com.weather.Weather.R.drawable.ic_alerts_icon_ice
import com.weather.Weather.R.drawable.ic_alerts_icon_lightning
import com.weather.Weather.R.drawable.ic_alerts_icon_pollen
import com.weather.Weather.R.drawable.ic_alerts_icon_real_time_rain
import com.weather.Weather.R.drawable.ic_alerts_icon_severe
import com.weather.Weather.R.drawable.ic_alerts_icon_thunderstorm
import com.weather.Weather.R.drawable.ic_breaking_custom_alert
import com.weather.Weather.R.drawable.ic_daily
import com.weather.Weather.R.string.generic_alert_details
import com.weather.Weather.R.string.generic_more_details
import com.weather.Weather.R.string.generic_see_details
import com.weather.Weather.R.string.generic_see_radar
import com.weather.Weather.R.string.generic_view_details
import com.weather.Weather.alertcenter.AlertCenterItem
import com.weather.Weather.alertcenter.CurrentAlertsViewState
import com.weather.Weather.app.Navigator
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.daybreak.daily.DailyPresenterHelper
import com.weather.Weather.pollen.AllergyMainActivity
import com.weather.Weather.push.AlertResponseField
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.push.AugmentedAlertProductType.CUSTOM
import com.weather.Weather.push.AugmentedAlertProductType.DENSE_FOG
import com.weather.Weather.push.AugmentedAlertProductType.EXTREME_COLD
import com.weather.Weather.push.AugmentedAlertProductType.EXTREME_HEAT
import com.weather.Weather.push.AugmentedAlertProductType.HEAVY_RAIN
import com.weather.Weather.push.AugmentedAlertProductType.HEAVY_SNOWFALL
import com.weather.Weather.push.AugmentedAlertProductType.HIGH_WIND
import com.weather.Weather.push.AugmentedAlertProductType.ICE
import com.weather.Weather.push.AugmentedAlertProductType.PRODUCT_BREAKINGNEWS
import com.weather.Weather.push.AugmentedAlertProductType.PRODUCT_FLU
import com.weather.Weather.push.AugmentedAlertProductType.PRODUCT_FLUX
import com.weather.Weather.push.AugmentedAlertProductType.PRODUCT_FLUX_TOMORROW
import com.weather.Weather.push.AugmentedAlertProductType.PRODUCT_FLUX_TONIGHT
import com.weather.Weather.push.AugmentedAlertProductType.PRODUCT_LIGHTNING_STRIKES
import com.weather.Weather.push.AugmentedAlertProductType.PRODUCT_NATIONAL_WEATHER_SERVICE
import com.weather.Weather.push.AugmentedAlertProductType.PRODUCT_POLLEN
import com.weather.Weather.push.AugmentedAlertProductType.PRODUCT_RAINSNOW
import com.weather.Weather.push.AugmentedAlertProductType.PRODUCT_REAL_TIME_RAIN
import com.weather.Weather.push.AugmentedAlertProductType.THUNDERSTORM
import com.weather.Weather.push.AugmentedAlertProductType.WINTER_WEATHER_NEWS
import com.weather.Weather.severe.SevereWeatherAlertActivity
import com.weather.Weather.util.StringLookupUtil
import com.weather.Weather.watsonmoments.WatsonDetailsActivity
import javax.inject.Inject

/**
 * The injected context is used only as the base for intents, and stringLookupUtil turns the string
 * resource ids from iconWithName into display text.
 */
class AlertCenterItemToNewDataState @Inject constructor(
    private val context: Context,
    private val stringLookupUtil: StringLookupUtil
) {
    /**
     * Each entry groups product types that share a destination, screen name and label, and
     * iconWithName yields a pair of drawable id and string id. intent and iconWithName are
     * nullable in the type, but every entry here supplies both; the lookups still treat a null as
     * no match and use their defaults.
     */
    enum class AnnotatedSets(
        val products: Set<AugmentedAlertProductType>,
        val screenName: String,
        val intent: ((Context) -> Intent)?,
        val iconWithName: ((AugmentedAlertProductType) -> Pair<Int, Int>)?
    ) {
        /**
         * Opens the severe weather alert screen, passing the alert center beacon value as its
         * source argument.
         */
        NWS(
            nationalWeatherService,
            SEVERE_WEATHER_ALERTS,
            { SevereWeatherAlertActivity.getIntent(it, BeaconAttributeValue.ALERT_CENTER.value) },
            { Pair(ic_alerts_icon_severe, generic_alert_details) }
        ),
        /**
         * RealTimeRain and LightningStrikes open the same radar class but report different screen
         * names and use different icons.
         */
        RealTimeRain(
            realTimeRain,
            RADAR,
            { Intent(it, Navigator.getRadarClass()) },
            { Pair(ic_alerts_icon_real_time_rain, generic_see_radar) }
        ),
        /**
         * One entry covers all three flux variants, so tonight and tomorrow alerts get the same
         * hourly destination and flux icon.
         */
        Flux(
            flux,
            HOURLY,
            { Intent(it, Navigator.getHourlyClass()) },
            { Pair(ic_alerts_icon_flux, generic_see_details) }
        ),
        Flu(
            flu,
            FLU,
            { Intent(it, WatsonDetailsActivity::class.java) },
            { Pair(ic_alerts_icon_flu, generic_see_details) }
        ),
        LightningStrikes(
            lightningStrikes,
            RADAR_LIGHTING,
            { Intent(it, Navigator.getRadarClass()) },
            { Pair(ic_alerts_icon_lightning, generic_see_radar) }
        ),
        Pollen(
            pollen,
            ALLERGY,
            { Intent(it, AllergyMainActivity::class.java) },
            { Pair(ic_alerts_icon_pollen, generic_more_details) }
        ),
        RainSnow(
            rainSnow,
            DAILY,
            { Intent(it, DailyPresenterHelper.dailyClass) },
            { Pair(ic_alerts_icon_daily_precip, generic_see_details) }
        ),
        /**
         * The activity class is fully qualified because, inside this enum, the bare name
         * BreakingNews resolves to this entry.
         */
        BreakingNews(
            breakingNews,
            BREAKING_NEWS,
            { Intent(it, com.weather.Weather.app.bounce.BreakingNews::class.java) },
            { Pair(ic_alerts_icon_breaking_news, generic_see_details) }
        ),
        /**
         * G8Hourly and G8 take their icon from globalMap. Every type in global8Hourly and
         * global8Daily is a key there, so the severe fallback is not reached through these
         * entries. For example, THUNDERSTORM gives the thunderstorm icon, generic_view_details and
         * the "Hourly" screen name.
         */
        G8Hourly(
            global8Hourly,
            HOURLY,
            { Intent(it, Navigator.getHourlyClass()) },
            { globalMap[it] ?: Pair(ic_alerts_icon_severe, generic_see_details) }
        ),
        G8(
            global8Daily,
            DAILY,
            { Intent(it, DailyPresenterHelper.dailyClass) },
            { globalMap[it] ?: Pair(ic_alerts_icon_severe, generic_see_details) }
        ),
        /**
         * Returns a fixed pair with the daily digest icon and reports the "Daily Digest" screen
         * name while opening the daily class.
         */
        DailyDigest(
            dailyDigest,
            DAILY_DIGEST,
            { Intent(it, DailyPresenterHelper.dailyClass) },
            { Pair(ic_alerts_icon_daily_digest, generic_see_details) }
        ),
        /**
         * Custom alerts open the hourly screen like Flux and G8Hourly, but they add a "source"
         * extra carrying the custom alert beacon value. The globalMap entry for CUSTOM equals this
         * entry's fallback pair.
         */
        Custom(
            custom,
            HOURLY,
            {
                Intent(it, Navigator.getHourlyClass())
                    .apply {
                        putExtra("source", BeaconAttributeValue.CUSTOM_ALERT.value)
                    }
            },
            { globalMap[it] ?: Pair(ic_breaking_custom_alert, generic_see_details) }
        )
    }

    /**
     * Invokes the first matching entry's factory with the injected context. An unmatched type or a
     * null factory yields a plain MainActivity intent, and each call builds a new Intent.
     */
    fun getActionIntent(productType: AugmentedAlertProductType): Intent {
        return AnnotatedSets.values().find { productType in it.products }?.intent?.invoke(context) ?: Intent(context, MainActivity::class.java)
    }

    /**
     * For example, PRODUCT_POLLEN matches Pollen, which gives ic_alerts_icon_pollen and
     * generic_more_details, and the second id is then looked up as text. An unmatched type gets
     * ic_alerts_icon_severe with the text of generic_see_details.
     */
    fun getResourcesFor(productType: AugmentedAlertProductType): Pair<Int, String> {
        val (icon, stringId) = AnnotatedSets.values().find { productType in it.products }?.iconWithName?.invoke(productType)
            ?: Pair(ic_alerts_icon_severe, generic_see_details)
        return Pair(icon, stringLookupUtil.getString(stringId))
    }

    /**
     * Returns the matching entry's screenName, or "Home screen" when no product set contains the
     * type.
     */
    fun getScreenName(productType: AugmentedAlertProductType) =
        AnnotatedSets.values().find { productType in it.products }?.screenName ?: HOME_SCREEN

    /**
     * Input order is kept, and an empty list gives an empty list. Items whose productType is null
     * are filtered out before the map step, which reads productType with !!.
     */
    fun toNewDataState(alertCenterItems: List<AlertCenterItem>): List<CurrentAlertsViewState.NewDataState> =
        alertCenterItems.filter { it.productType != null }
            .map { item ->
                val productType = item.productType!!
                val (id, buttonText) = getResourcesFor(productType)

                // The final argument is a lambda, so the intent and its extras are built each time
                // it is invoked rather than when the state is created.
                CurrentAlertsViewState.NewDataState(item.id, id, item.alertTitle, item.alertDescription, buttonText, getScreenName(productType)) {
                    getActionIntent(productType)
                        .apply {
                            // Every action intent gets the force-on-back-pressed flag. It also
                            // carries the item's article id and the product name under the
                            // AlertResponseField keys, on top of any extras the entry's factory
                            // already set, such as Custom's "source".
                            putExtra("com.weather.util.intent.FORCE_ON_BACK_PRESSED_EXTRA", true)
                            putExtra(AlertResponseField.ARTICLE_ID.fieldName, item.articleId)
                            putExtra(AlertResponseField.PRODUCT.fieldName, productType.productName)
                        }
                }
            }

    /**
     * The product sets below are disjoint, so at most one AnnotatedSets entry matches any type and
     * the order of entries does not change a result. A type added to two sets would resolve to
     * whichever entry is declared first.
     */
    companion object {
        private val nationalWeatherService = setOf(PRODUCT_NATIONAL_WEATHER_SERVICE)
        private val realTimeRain = setOf(PRODUCT_REAL_TIME_RAIN)
        private val flux = setOf(PRODUCT_FLUX, PRODUCT_FLUX_TONIGHT, PRODUCT_FLUX_TOMORROW)
        private val flu = setOf(PRODUCT_FLU)
        private val lightningStrikes = setOf(PRODUCT_LIGHTNING_STRIKES)
        private val pollen = setOf(PRODUCT_POLLEN)
        private val rainSnow = setOf(PRODUCT_RAINSNOW)
        private val breakingNews = setOf(PRODUCT_BREAKINGNEWS, WINTER_WEATHER_NEWS)
        private val global8Hourly =
            setOf(HEAVY_RAIN, THUNDERSTORM, HIGH_WIND, DENSE_FOG)
        private val global8Daily = setOf(EXTREME_HEAT, EXTREME_COLD, HEAVY_SNOWFALL, ICE)
        private val dailyDigest = setOf(AugmentedAlertProductType.DAILY_DIGEST)
        private val custom = setOf(CUSTOM)

        /**
         * These are the screen names getScreenName reports. HOME_SCREEN is used only as its
         * fallback, HOURLY is shared by Flux, G8Hourly and Custom, and DAILY by RainSnow and G8.
         */
        private const val HOME_SCREEN = "Home screen"
        private const val RADAR = "Radar"
        private const val FLU = "Flu"
        private const val RADAR_LIGHTING = "Radar - lightning"
        private const val ALLERGY = "Allergy"
        private const val DAILY = "Daily"
        private const val BREAKING_NEWS = "Breaking news"
        private const val HOURLY = "Hourly"
        private const val SEVERE_WEATHER_ALERTS = "Severe weather alert"
        private const val DAILY_DIGEST = "Daily Digest"

        // Icon and button text per Global8, daily digest and custom alert type.
        private val globalMap: Map<AugmentedAlertProductType, Pair<Int, Int>> = mapOf(
            HEAVY_RAIN to Pair(ic_alerts_icon_heavy_rain, generic_view_details),
            THUNDERSTORM to Pair(ic_alerts_icon_thunderstorm, generic_view_details),
            EXTREME_HEAT to Pair(ic_alerts_icon_extreme_heat, generic_view_details),
            HIGH_WIND to Pair(ic_alerts_icon_high_wind, generic_view_details),
            DENSE_FOG to Pair(ic_alerts_icon_dense_fog, generic_view_details),
            EXTREME_COLD to Pair(ic_alerts_icon_extreme_cold, generic_view_details),
            HEAVY_SNOWFALL to Pair(ic_alerts_icon_heavy_snow, generic_view_details),
            ICE to Pair(ic_alerts_icon_ice, generic_view_details),
            AugmentedAlertProductType.DAILY_DIGEST to Pair(ic_daily, generic_view_details),
            CUSTOM to Pair(ic_breaking_custom_alert, generic_see_details)
        )
    }
}
