package com.weather.dal2.weatherdata

/**
 * One pollutant's reading: its [amount] in [units], its own [index] and its [category]
 * ([categoryIndex] on the location's [AirQualityScale]) with a short [phrase].
 */
data class Pollutant(
    val name: PollutantName,
    val phrase: String,
    val amount: Double,
    val units: String,
    val category: String,
    val categoryIndex: Int,
    val index: Double
)

/**
 * The pollutants the air quality data names, by their code in the data ([code]); [unLocalizedDisplayName]
 * is the name shown when no translation is looked up.
 */
enum class PollutantName(val code: String, val unLocalizedDisplayName: String) {
    O3("O3", "Ozone"),
    PM2_5("PM2.5", "PM2.5"),
    PM10("PM10", "PM10"),
    NO2("NO2", "Nitrogen Dioxide"),
    SO2("SO2", "Sulfur Dioxide"),
    CO("CO", "Carbon Monoxide");

    companion object {
        @JvmStatic
        fun fromCode(code: String?): PollutantName? = values().firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
