/*
 * Lists risk levels keyed by string codes, with Unknown as the default, and turns each level's
 * position into a bar count.
 */
package com.weather.corgikit.sdui.rendernodes.risk

import com.weather.util.enums.EnumConverter

enum class Risk(override val key: String) : EnumConverter<Risk> {
	Neutral(key="neutral"),
	Low(key="1"),
	Moderate(key="2"),
	High(key="3"),
	VeryHigh(key="4"),
	Unknown(key="-1");

	fun getBarCount(useV2BarCount: Boolean = false): Int {
			if (useV2BarCount) {
				return ordinal
			}
			// Neutral and Low both give 0; Moderate gives 1 here but 2 with the V2 count.
			return (ordinal - 1).coerceAtLeast(0)
	}
	
	override val default: Risk
		get() = Unknown
}
