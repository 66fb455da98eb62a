package com.weather.Weather.boat.hero

/**
 * The boat & beach screen's hero (its tide dial). The screen is not in the tree; its callers use
 * the tide dial's label and level.
 */
class BoatAndBeachHeroPresenter {

    /** Whether the tide text tells the tide now or the one that is coming. */
    enum class TideLabel { CURRENTLY, APPROACHING }

    /** The water level the tide dial shows. */
    enum class TideLevel { LOW, MID, HIGH }
}
