/*
 * Defines three purchase states keyed by numeric strings, with PURCHASED as the default.
 */
package com.weather.purchases.api

import com.weather.util.enums.EnumConverter

enum class PurchaseState(override val key: String): EnumConverter<PurchaseState> {
	UNSPECIFIED("0"),
	PURCHASED("1"),
	PENDING("2");

	override val default: PurchaseState get() = PURCHASED
}
