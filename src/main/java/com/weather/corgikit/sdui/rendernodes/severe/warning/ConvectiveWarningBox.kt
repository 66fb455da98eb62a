/*
 * Pairs a displayed label and value with a Key that supplies the box's key text and icon name.
 */
package com.weather.corgikit.sdui.rendernodes.severe.warning

internal data class ConvectiveWarningBox(
    val label: String,
    val value: String,
    val key: Key,
) {
    /**
     * Each constant fixes its keyText and iconName.
     */
    enum class Key(
        val keyText: String,
        val iconName: String,
    ) {
        TORNADO("tornado", "wxicon_00tornado_light"),
        HAIL_SIZE("hailSize", "hail"),
        THUNDERSTORM_DAMAGE_THREAD("thunderstormDamageThreat", "damage_threat"),
        WIND_GUST("windGust", "ic_wind")
    }
}
