package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan

/** Pixel dimensions of an image (or a target to scale down to). */
internal data class ScanImageSize(val width: Int, val height: Int)
