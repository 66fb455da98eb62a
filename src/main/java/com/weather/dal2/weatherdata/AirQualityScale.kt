package com.weather.dal2.weatherdata

/**
 * The air quality index scale a location's data uses, chosen by its country ([fromCountryCode]).
 * Each scale has its own number of categories ([getMaxCategoryIndex]) and its own set of category
 * colours, named air_quality_<colorResName>_<category index> in the colour resources.
 */
enum class AirQualityScale(private val colorResName: String, private val maxCategoryIndex: Int) {
    EPA("epa", 6),
    DAQI("daqi", 4),
    CAQI("caqi", 5),
    HJ6332012("hj6332012", 6),
    NAQI("naqi", 6),
    IMECA("imeca", 5),
    AQHI("aqhi", 4);

    companion object {
        private val CAQI_COUNTRIES = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "CH", "NO", "IS", "LI"
        )

        @JvmStatic
        fun fromCountryCode(countryCode: String?): AirQualityScale = when (countryCode?.uppercase()) {
            "GB" -> DAQI
            "CN" -> HJ6332012
            "IN" -> NAQI
            "MX" -> IMECA
            "CA" -> AQHI
            in CAQI_COUNTRIES -> CAQI
            else -> EPA
        }

        @JvmStatic
        fun getColorResName(scale: AirQualityScale): String = scale.colorResName

        @JvmStatic
        fun getMaxCategoryIndex(scale: AirQualityScale): Int = scale.maxCategoryIndex
    }
}
