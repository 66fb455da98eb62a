/*
 * Pairs a FormatterType with a value typed Any, so any kind fits.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

data class Type(val type: FormatterType, val value: Any)
