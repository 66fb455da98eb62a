package com.weather.corgikit.sdui.viewdata

/**
 * The finer precipitation types of the 72-hour radar forecast, read from an extended icon code.
 * None stands for a code that shows no precipitation (the radar draws no color for it).
 */
enum class PremiumPrecipType {
    Fog,
    Drizzle,
    Rain,
    HeavyRain,
    Mix,
    FreezingRain,
    Sleet,
    Snow,
    SnowShowers,
    ThunderSnow,
    ScatteredThunderStorms,
    None;

    companion object {
        /**
         * The code's precipitation group comes from [ExtendedPrecipType]; within a group the
         * condition (the code divided by 100) picks the finer type: 20 fog; 3, 4, 37, 38
         * thunderstorms, 9 drizzle, 40 heavy rain, 5 and 6 rain mixed with snow or sleet; 18 and
         * 52 sleet; 13, 14 and 41 snow showers, 47 snow with thunder. Codes in no group give None.
         */
        fun getPrecipType(iconCodeExtend: Int): PremiumPrecipType {
            val condition = iconCodeExtend / 100
            if (condition == 20) return Fog
            return when (ExtendedPrecipType.getPrecipType(iconCodeExtend)) {
                ExtendedPrecipType.Rain -> when (condition) {
                    3, 4, 37, 38 -> ScatteredThunderStorms
                    9 -> Drizzle
                    40 -> HeavyRain
                    5, 6 -> Mix
                    else -> Rain
                }
                ExtendedPrecipType.Mix -> when (condition) {
                    18, 52 -> Sleet
                    else -> Mix
                }
                ExtendedPrecipType.FreezingRain -> FreezingRain
                ExtendedPrecipType.Snow -> when (condition) {
                    13, 14, 41 -> SnowShowers
                    47 -> ThunderSnow
                    else -> Snow
                }
                null -> None
            }
        }
    }
}
