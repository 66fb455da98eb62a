/*
 * Pairs a card background colour token with a second token for content drawn on it, and offers a
 * fixed, ordered palette of seventeen such pairs.
 */
package com.weather.corgikit.sdui.rendernodes.cardstack

/**
 * As a data class, two entries are equal only when both token strings match.
 */
data class CardColor(
    val backgroundColor: String,
    val otherColor: String,
) {
    companion object {
        /**
         * The getter builds a new list on every access, indices 0 to 16. For example, entry 3 is
         * Lobster50_Light on Panther_Light. Every 50-level background pairs with Panther_Light,
         * while 60 and 70 levels pair with PureWhite_Light.
         */
        val colorList: List<CardColor>
            get() =
                listOf(
                    CardColor("Tiger60_Light", "PureWhite_Light"),
                    CardColor("Peacock70_Light", "PureWhite_Light"),
                    CardColor("Urchin60_Light", "PureWhite_Light"),
                    CardColor("Lobster50_Light", "Panther_Light"),
                    CardColor("Iguana60_Light", "PureWhite_Light"),
                    CardColor("Peacock60_Light", "PureWhite_Light"),
                    CardColor("Flamingo50_Light", "Panther_Light"),
                    CardColor("Seal70_Light", "PureWhite_Light"),
                    CardColor("Iguana70_Light", "PureWhite_Light"),
                    CardColor("Frog50_Light", "Panther_Light"),
                    CardColor("Lobster60_Light", "PureWhite_Light"),
                    CardColor("Seal60_Light", "PureWhite_Light"),
                    CardColor("Peacock50_Light", "Panther_Light"),
                    CardColor("Frog70_Light", "PureWhite_Light"),
                    CardColor("Flamingo70_Light", "PureWhite_Light"),
                    CardColor("Lobster70_Light", "PureWhite_Light"),
                    CardColor("Frog60_Light", "PureWhite_Light"),
                )
    }
}
