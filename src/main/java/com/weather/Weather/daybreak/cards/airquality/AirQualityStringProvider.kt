package com.weather.Weather.daybreak.cards.airquality

import android.text.SpannableStringBuilder
import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.dal2.weatherdata.AirQuality
import com.weather.dal2.weatherdata.AirQualityScale
import com.weather.dal2.weatherdata.Pollutant
import com.weather.dal2.weatherdata.PollutantName
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The texts of the air quality card and its details: the card title (the string resource, or the
 * "title" of the HomeScreen.AirQuality Airlock feature's configuration when the feature is on) and
 * the pollutants' and data's texts.
 */
open class AirQualityStringProvider @Inject constructor(
    private val lookupUtil: StringLookupUtil,
    private val airlockManager: AirlockManager
) {

    fun cardTitle(): String {
        val title = lookupUtil.getString(R.string.air_quality_card_title)
        val feature = airlockManager.getFeature("HomeScreen.AirQuality")
        return if (feature.isOn) feature.configuration.getConfigurationStringValue("title", title) else title
    }

    /** The pollutant's index, as a whole number, for the dial. */
    fun formatDialText(pollutant: Pollutant): String = pollutant.index.roundToInt().toString()

    fun formatPollutantValue(name: PollutantName): String = name.unLocalizedDisplayName

    fun formatPollutantDesc(pollutant: Pollutant): String = pollutant.phrase

    fun formatPollutantTitle(pollutant: Pollutant): SpannableStringBuilder =
        SpannableStringBuilder(pollutant.name.unLocalizedDisplayName)

    fun formatSensitiveText(airQuality: AirQuality): SpannableStringBuilder = SpannableStringBuilder(airQuality.sensitiveText)

    fun formatDisclaimerText(airQuality: AirQuality): SpannableStringBuilder = SpannableStringBuilder(airQuality.disclaimer)

    fun formatSourceText(airQuality: AirQuality): SpannableStringBuilder = SpannableStringBuilder(airQuality.source)

    fun formatScaleCode(scale: AirQualityScale): SpannableStringBuilder = SpannableStringBuilder(scale.name)
}
