package com.weather.corgikit.sdui.designlib.lists.modules

/**
 * Simple type-safe wrapper around a focus Boolean
 */
@JvmInline
value class SearchFocusState(val hasFocus: Boolean)
