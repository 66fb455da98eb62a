package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

/**
 * Delay duration as a translation key and a quantity.
 *
 * @param translationKey key of the translated text.
 * @param quantity numeric value passed as the `count` argument.
 */
data class ChicletDelayValue(
    val translationKey: String,
    val quantity: Int,
) {
    /**
     * Wraps quantity as the single `count` argument used when formatting the translation.
     */
    val args: Map<String, Any> get() = mapOf("count" to quantity)
}
