package com.weather.corgikit.sdui.rendernodes.allergies

/**
 * SpeciesType enum for identifying allergen categories
 *
 * Used in SpeciesCardItem to identify which allergen type each card represents
 */
enum class SpeciesType {
    /**
     * Declaration order fixes each entry's ordinal and the order values() returns.
     */
    Tree,
    Grass,
    Ragweed
}
