package com.weather.corgikit.sdui.rendernodes.youtabs

/**
 * Presentation shape of the trip agenda, derived from the render-ready trip count.
 */
enum class TravelPopulatedState(
    val showsDateHeaders: Boolean,
    /** Whether filler content is shown above the fold after the trip cards. */
    val fillerAboveFold: Boolean,
) {
    /** One trip: the card, then filler content above the fold. */
    SingleWithFiller(showsDateHeaders = true, fillerAboveFold = true),

    /** Two trips, no filler. */
    TwoCards(showsDateHeaders = true, fillerAboveFold = false),

    /** Three or more trips, grouped by date. */
    GroupedWithHeaders(showsDateHeaders = true, fillerAboveFold = false),
}
