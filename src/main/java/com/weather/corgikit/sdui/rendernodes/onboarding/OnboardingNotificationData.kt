/*
 * Holds the nullable fields of an onboarding notification card and turns its imageName into a
 * drawable resource id for display.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonClass
import com.weather.corgikit.R

@JsonClass(generateAdapter = true)
data class OnboardingNotificationData(
    val title: String?,
    val subTitle: String?,
    val eligibleTypes: List<Int>?,
    val alertEnabled: Boolean?,
    val locationNote: String?,
    val imageName: String?,
    val imageNameSmall: String?,
    val locationName: String? = null,
) {
    /**
     * Maps the imageName String to a real resource drawable
     */
    fun imageResource() : Int {
        // Only the seven listed names map to their alert drawables; any other value, including
        // null or a name differing only in case, falls back to the onboarding upgrade modal image.
        return when(imageName) {
            "img_dailyForecast" -> R.drawable.alert_daily_forecast
            "img_productNewsAlert" -> R.drawable.alert_product_news_alert
            "img_breakingNews" -> R.drawable.alert_breaking_news
            "img_topStories" -> R.drawable.alert_top_stories
            "img_realTimeRain" -> R.drawable.alert_real_time_rain
            "img_governmentAlert" -> R.drawable.alert_government
            "img_changeAhead" -> R.drawable.alert_change_ahead
            else -> R.drawable.onboarding_upgrade_modal_image
        }
    }
}
