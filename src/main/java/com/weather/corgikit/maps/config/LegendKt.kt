/*
 * Provides a persistent map with one entry, from the key lessThan to the < symbol.
 */
package com.weather.corgikit.maps.config

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf

internal val legendArgs: PersistentMap<String, String> = persistentHashMapOf("lessThan" to "<")
