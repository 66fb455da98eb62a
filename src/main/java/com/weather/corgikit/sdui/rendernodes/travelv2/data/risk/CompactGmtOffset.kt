package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

private val GMT_OFFSET = Regex("""^(GMT|UTC)([+-])(\d{1,2}):(\d{2})$""")

/**
 * Shortens a zone label that is a plain GMT offset: the hour loses its leading zero and a whole
 * hour loses its minutes, so "GMT+05:30" gives "GMT+5:30" and "GMT-03:00" gives "GMT-3". Any other
 * label (a zone abbreviation or name) is returned unchanged.
 */
fun compactGmtOffset(zoneLabel: String): String {
    val match = GMT_OFFSET.matchEntire(zoneLabel) ?: return zoneLabel
    val (prefix, sign, hours, minutes) = match.destructured
    val hour = hours.toInt()
    return if (minutes == "00") "$prefix$sign$hour" else "$prefix$sign$hour:$minutes"
}
