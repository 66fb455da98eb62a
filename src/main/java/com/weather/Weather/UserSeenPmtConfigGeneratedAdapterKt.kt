/*
 * Describes UserSeenPmtConfig's fields as ConfigTypeMetaData entries, each giving a field name, a
 * matching key string and its Java type.
 */
@file:JvmName("UserSeenPmtConfigGeneratedAdapterKt")

package com.weather.Weather

import com.weather.config.ConfigMetaData
import com.weather.config.ConfigTypeMetaData

/**
 * Get metadata for adapter UserSeenPmtConfig
 */
fun ConfigMetaData.getUserSeenPmtConfigMeta(): List<ConfigTypeMetaData> {
	// Builds a new two-entry list on every call, with strings equal to the data class property
	// names.
	return listOf(
		ConfigTypeMetaData("seenPmt", "seenPmt", Boolean::class.java),
		ConfigTypeMetaData("timePmtSeen", "timePmtSeen", Long::class.java))
}
