/*
 * Reduces integer icon codes to yes/no and single-code answers. One check tests a nullable code
 * against a fixed set of severe codes, and a second applies that check across any number of codes.
 * A third picks one code to stand for a list: it finds the most frequent codes and breaks ties
 * with a fixed rank table. All three are stateless companion functions, so they can be called in
 * any order without an instance.
 */
package com.weather.Weather.daybreak.chart

class WeatherIconCode {
    companion object {
        /**
         * True only when the argument equals one of the listed codes; null and any unlisted code
         * give false.
         */
        fun isSevere(integer: Int?): Boolean = (
                integer == 300 ||
                        integer == 310 ||
                        integer == 1000 ||
                        integer == 1001 ||
                        integer == 1002 ||
                        integer == 1010 ||
                        integer == 1011 ||
                        integer == 1012 ||
                        integer == 1051 ||
                        integer == 1800 ||
                        integer == 1801 ||
                        integer == 1810 ||
                        integer == 1811 ||
                        integer == 3819 ||
                        integer == 4200 ||
                        integer == 4210 ||
                        integer == 4300 ||
                        integer == 5100 ||
                        integer == 5101 ||
                        integer == 5110 ||
                        integer == 5111 ||
                        integer == 5300 ||
                        integer == 5301 ||
                        integer == 5302 ||
                        integer == 5310 ||
                        integer == 5311 ||
                        integer == 5312 ||
                        integer == 5351 ||
                        integer == 5600 ||
                        integer == 5610 ||
                        integer == 5709 ||
                        integer == 6500 ||
                        integer == 6501 ||
                        integer == 6503 ||
                        integer == 6504 ||
                        integer == 6510 ||
                        integer == 6511 ||
                        integer == 6513 ||
                        integer == 6514 ||
                        integer == 6600 ||
                        integer == 6603 ||
                        integer == 6610 ||
                        integer == 6613 ||
                        integer == 7500 ||
                        integer == 7501 ||
                        integer == 7503 ||
                        integer == 7504 ||
                        integer == 7510 ||
                        integer == 7511 ||
                        integer == 7513 ||
                        integer == 7514 ||
                        integer == 7600 ||
                        integer == 7603 ||
                        integer == 7610 ||
                        integer == 7613 ||
                        integer == 8100 ||
                        integer == 8110 ||
                        integer == 8500 ||
                        integer == 8510 ||
                        integer == 5719)




        /**
         * True as soon as any argument is severe; called with no arguments it returns false.
         */
        fun isAnySevere(vararg extendedIconCode: Int?): Boolean = extendedIconCode.any {
           isSevere(it)
        }

        /**
         * Returns the most frequent code, and among equally frequent codes the one with the lowest
         * rank; for example [3, 3, 0, 0, 5] has 3 and 0 twice each, and 0 (rank 0) beats 3 (rank
         * 3), so the result is 0.
         */
        fun getHighestPriority(iconCodes: List<Int?>): Int? {
            // A one-element list returns that element directly, even when it is null.
            if (iconCodes.size == 1)
                return iconCodes.single()

            // groupBy keeps keys in order of first appearance, which makes the first-seen tie rule
            // predictable.
            val byIconCode = iconCodes.groupBy { it }

            // Only an empty list makes this null; nothing matches the filter then, and
            // keys.first() below throws NoSuchElementException.
            val mostCommonFrequancyForList = byIconCode.maxByOrNull { it.value.size }?.value?.size
            val mostCommonIconCodes = byIconCode.filter { it.value.size == mostCommonFrequancyForList }

            // A lower rank means a higher priority; ties keep the first icon code seen
            var highestPriority = mostCommonIconCodes.keys.first()
            var lowestRank = Int.MAX_VALUE
            for (iconCode in mostCommonIconCodes.keys) {
                // Null and any code not listed get rank 47, so a listed code always beats them.
                // Among unlisted codes, the first one seen is kept.
                val rank = when (iconCode) {
                    0 -> 0
                    2 -> 1
                    1 -> 2
                    3 -> 3
                    4 -> 4
                    38 -> 5
                    47 -> 6
                    37 -> 7
                    17 -> 8
                    35 -> 9
                    40 -> 10
                    42 -> 11
                    43 -> 12
                    16 -> 13
                    41 -> 14
                    46 -> 15
                    14 -> 16
                    15 -> 17
                    7 -> 18
                    18 -> 19
                    5 -> 20
                    6 -> 21
                    10 -> 22
                    8 -> 23
                    13 -> 24
                    12 -> 25
                    11 -> 26
                    39 -> 27
                    45 -> 28
                    9 -> 29
                    19 -> 30
                    22 -> 31
                    20 -> 32
                    21 -> 33
                    25 -> 34
                    23 -> 35
                    24 -> 36
                    26 -> 37
                    27 -> 38
                    28 -> 39
                    29 -> 40
                    30 -> 41
                    32 -> 42
                    31 -> 43
                    34 -> 44
                    33 -> 45
                    36 -> 46
                    else -> 47
                }
                // Strict less-than keeps the earlier code when two codes share a rank.
                if (rank < lowestRank) {
                    highestPriority = iconCode
                    lowestRank = rank
                }
            }
            return highestPriority
        }
    }
}
