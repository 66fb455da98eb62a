/*
 * Classifies precipitation into four kinds, either from an extended weather code looked up in
 * fixed code sets or from a lowercase precipitation type string.
 */
package com.weather.corgikit.sdui.viewdata

enum class ExtendedPrecipType {
    Rain,
    Mix,
    FreezingRain,
    Snow;

    companion object {
        /**
         * The sets are tested in the order rain, sleet, freezing rain, snow, and the first set
         * holding the code wins. For example, 700 gives Mix, 1300 gives Snow, and a code in no set
         * gives null.
         */
        fun getPrecipType(iconCodeExtend: Int): ExtendedPrecipType? =
            when (iconCodeExtend) {
                in rain -> Rain
                in sleet -> Mix
                in freezingRain -> FreezingRain
                in snow -> Snow

                else -> null
            }

        /**
         * Only exact lowercase "rain" and "snow" match, so "Rain" or "sleet" give null.
         */
        fun getPrecipType(precipType: String): ExtendedPrecipType? =
            when (precipType) {
                "rain" -> Rain
                "snow" -> Snow
                else -> null
            }

        //extended weather codes per precipitation type
        private val rain = setOf(
            300, 310, 400, 402, 410,
            412, 500, 510, 600, 601,
            610, 611, 900, 910, 950,
            1100, 1110, 1140, 1170, 1200,
            1201, 1210, 1211, 1240, 1251,
            1270, 3700, 3710, 3800, 3810,
            3900, 3910, 4000, 4010, 4500,
            4510, 4600, 4610, 4900, 4910,
            5500, 5700, 5710
        )

        /**
         * Codes in this set map to Mix, as there is no value named Sleet.
         */
        private val sleet = setOf(
            700, 701, 710, 711,
            1800, 1801, 1810, 1811,
            5200, 5210
        )

        private val snow = setOf(
            1300, 1310, 1400, 1410,
            1600, 1601, 1610, 1611,
            1651, 4100, 4110, 4200,
            4210, 4300, 4700, 4710,
            4800, 4810, 5000, 5400,
            5600, 5610
        )

        private val freezingRain = setOf(
            800, 810, 850, 1000,
            1001, 1002, 1010, 1011, 1012, 1051,
            5100, 5101, 5110, 5111,
            5300, 5301, 5302,
            5310, 5311, 5312, 5351
        )
    }
}
