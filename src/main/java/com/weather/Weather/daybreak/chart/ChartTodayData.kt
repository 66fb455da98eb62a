/*
 * Splits a 25-point temperature series into four day parts, each paired with one icon code, one
 * extended icon code and one precipitation value.
 */
package com.weather.Weather.daybreak.chart

class ChartTodayData(temperatures: List<Int?>, iconCodes: List<Int>, iconCodesExt: List<Int>, precip: List<Number>) {

    internal val dayPartDataList = mutableListOf<DayPartData>()

    init {
        for (i in 0 until 24 step 6) {
            // Each window takes 7 points and overlaps the next by one, so i=18 needs indexes
            // 18..24. Temperatures must therefore hold at least 25 entries, and the other lists at
            // least four.
            val temps = temperatures.subList(i, i + 7)
            dayPartDataList.add(createDayPartGraphData(temps, iconCodes.get(i / 6), iconCodesExt.get(i / 6), precip.get(i / 6)))
        }
    }

    private fun createDayPartGraphData(temperature: List<Int?>, iconCode: Int, iconCodeExt: Int, precip: Number): DayPartData {
        return DayPartData(temperature, iconCode, iconCodeExt, precip)
    }
}
