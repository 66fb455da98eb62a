/*
 * Maps moon phase codes to a drawable id and a name, with fallbacks of id 0 and "moon_phases" when
 * a code is null or not in the table.
 */
package com.weather.corgikit

val moonPhaseMap = mapOf(
    "WXG" to Pair(R.drawable.ic_moon_waxing_gibbous, "waxing_gibbous"),
    "FQ" to Pair(R.drawable.ic_moon_first_quarter, "first_quarter"),
    "WXC" to Pair(R.drawable.ic_moon_waxing_crescent, "waxing_crescent"),
    "N" to Pair(R.drawable.ic_moon_new_moon, "new_moon"),
    "WNC" to Pair(R.drawable.ic_moon_waning_crescent, "waning_crescent"),
    "LQ" to Pair(R.drawable.ic_moon_last_quarter, "last_quarter"),
    "WNG" to Pair(R.drawable.ic_moon_waning_gibbous, "waning_gibbous"),
    "F" to Pair(R.drawable.ic_moon_full_moon, "full_moon")
)

fun String?.getMoonResId(): Int {
    val phase = this@getMoonResId
    // A null receiver matches no entry, so it gets the fallback too; for example, "FQ" gives the
    // first-quarter drawable.
    return moonPhaseMap[phase]?.first ?: 0
}

fun String?.getMoonResName(): String {
    val phase = this@getMoonResName
    return moonPhaseMap[phase]?.second ?: "moon_phases"
}
