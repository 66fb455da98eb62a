package com.weather.corgikit.sdui.rendernodes.graphs

/**
 * Upper y-axis bounds per chart kind; plotted values are meant to stay within these.
 */
private const val MAX_Y_VALUE_SUNBURN_CHART = 11.0
private const val MAX_Y_VALUE_DRY_SKIN_CHART = 10.0
private const val MAX_Y_VALUE_CATEGORY_INDEX_CHART = 10.0
private const val MAX_Y_VALUE_ALLERGY_CHART = 4.0
