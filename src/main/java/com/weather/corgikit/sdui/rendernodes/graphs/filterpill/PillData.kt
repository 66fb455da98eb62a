package com.weather.corgikit.sdui.rendernodes.graphs.filterpill

/**
 * Equality compares onClick by reference, so separately created lambdas differ.
 */
data class PillData(
    val mainTextKey: String, // Key of the pill's main text
    val valueText: String,
    val onClick: () -> Unit
)
