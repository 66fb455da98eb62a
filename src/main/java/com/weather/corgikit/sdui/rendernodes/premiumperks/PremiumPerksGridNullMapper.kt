package com.weather.corgikit.sdui.rendernodes.premiumperks

/**
 * Supplies a mapper that ignores its argument and always yields null.
 */
internal fun premiumPerksGridNullMapper(): (Any?) -> Void? = { null }
