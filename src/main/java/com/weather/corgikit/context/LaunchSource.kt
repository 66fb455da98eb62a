/*
 * Lists the origins an app launch can have, each with a string key, and names Unknown as the
 * default.
 */
package com.weather.corgikit.context

import com.weather.util.enums.EnumConverter

enum class LaunchSource(override val key: String) : EnumConverter<LaunchSource> {
	OngoingNotification("notification"),
	Widget("widget"),
	Unknown("unknown"),
	;

	override val default: LaunchSource
		get() = Unknown
}
