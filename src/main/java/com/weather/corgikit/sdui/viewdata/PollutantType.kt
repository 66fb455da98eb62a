/*
 * Lists six pollutant kinds, each with a string value; PM2_5 carries "PM2.5".
 */
package com.weather.corgikit.sdui.viewdata

enum class PollutantType(val value: String?) {
    CO("CO"),
    NO2("NO2"),
    O3("O3"),
    PM10("PM10"),
    PM2_5("PM2.5"),
    SO2("SO2");
}
