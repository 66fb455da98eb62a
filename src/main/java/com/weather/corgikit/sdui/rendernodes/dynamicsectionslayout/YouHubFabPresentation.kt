package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

/** Presentation of the overlaid animated FAB. */
internal enum class YouHubFabPresentation { Pill, Circle }
