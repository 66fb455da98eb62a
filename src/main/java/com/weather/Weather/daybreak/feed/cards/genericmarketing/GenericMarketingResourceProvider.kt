/*
 * Maps a generic marketing card's feature name to the display values, destination activity and
 * intent extras held in its config. Each public method fetches the config afresh through
 * genericMarketingConfig, which fails when the feed has no config for that name. Each then
 * converts one field: a null cta becomes empty, the screen id picks an activity class, and the
 * extras map becomes a Bundle.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

import android.app.Activity
import android.os.Bundle
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.daybreak.cards.airquality.details.AirQualityDetailsActivity
import com.weather.Weather.daybreak.daily.DailyActivity
import com.weather.Weather.daybreak.navigation.WebviewActivity
import com.weather.Weather.hourly.HourlyForecastDetailActivity
import com.weather.Weather.map.interactive.pangea.NeoMapActivity
import com.weather.Weather.news.TopStoriesActivity
import com.weather.Weather.video.AppShortcutVideoStarterActivity
import com.weather.config.ConfigProvider
import javax.inject.Inject

/**
 * Class for getting values from the corresponding card config object.
 */
class GenericMarketingResourceProvider @Inject constructor(private val configProvider: ConfigProvider) {

    /**
     * checkNotNull throws IllegalStateException with this message when dataOrNull yields null, so
     * every provide method fails the same way for an unknown feature name.
     */
    private fun genericMarketingConfig(featureName: String) : GenericMarketingCardConfig {
        return checkNotNull(configProvider.feed.getGenericMarketingCardConfig(featureName).dataOrNull()) {
            "Generic Marketing configuration must not be null"
        }
    }

    /**
     * Unknown or null ids fall back to MainActivity; for example, "radar" or a missing id both
     * give MainActivity, so the result is never null.
     */
    private fun getDestinationClass(destinationScreenId: String?): Class<out Activity> {
        return when (destinationScreenId) {
            "hourly" -> HourlyForecastDetailActivity::class.java
            "airquality" -> AirQualityDetailsActivity::class.java
            "maps" -> NeoMapActivity::class.java
            "news" -> TopStoriesActivity::class.java
            "daily" -> DailyActivity::class.java
            "video" -> AppShortcutVideoStarterActivity::class.java
            "webview" -> WebviewActivity::class.java
            else -> MainActivity::class.java
        }
    }

    fun provideActionText(featureName: String): String {
        return genericMarketingConfig(featureName).actionText
    }

    fun provideCtaText(featureName: String): String {
        // A null cta becomes "", which the view holder treats as blank and hides.
        return genericMarketingConfig(featureName).cta.orEmpty()
    }

    fun provideData(featureName: String): String {
        return genericMarketingConfig(featureName).data
    }

    fun provideDescription(featureName: String): String {
        return genericMarketingConfig(featureName).description
    }

    fun provideDestinationClass(featureName: String): Class<out Activity> {
        return getDestinationClass(genericMarketingConfig(featureName).destination_screen_id)
    }

    fun provideDestinationExtras(featureName: String): Bundle {
        return Bundle().apply {
            // Only String, Int, Boolean and Float values are copied; a value of any other type,
            // such as Long or Double, is skipped without error.
            genericMarketingConfig(featureName).extras.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                }
            }
        }
    }

    fun provideEndColor(featureName: String): String {
        return genericMarketingConfig(featureName).endColor
    }

    fun provideFeatureURL(featureName:String): String {
        return genericMarketingConfig(featureName).featureURL
    }

    fun provideIconURL(featureName: String): String {
        return genericMarketingConfig(featureName).iconURL
    }

    fun provideStartColor(featureName: String): String {
        return genericMarketingConfig(featureName).startColor
    }

    fun provideTitle(featureName: String): String {
        return genericMarketingConfig(featureName).title
    }
}
