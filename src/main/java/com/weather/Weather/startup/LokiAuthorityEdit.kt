/*
 * Adds a MutablePreferences extension that stores the given authority string under the
 * LOKI_AUTHORITY key.
 */
package com.weather.Weather.startup

import androidx.datastore.preferences.core.MutablePreferences

import com.weather.corgikit.diagnostics.LOKI_AUTHORITY

internal fun MutablePreferences.setLokiAuthority(authority: String) = set(LOKI_AUTHORITY, authority)
