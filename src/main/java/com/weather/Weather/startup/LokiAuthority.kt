/*
 * Writes an authority under the Loki authority preferences key, replacing any earlier value.
 */
package com.weather.Weather.startup

import androidx.datastore.preferences.core.MutablePreferences
import com.weather.corgikit.diagnostics.LOKI_AUTHORITY

internal fun MutablePreferences.setLokiAuthority(authority: String) = set(LOKI_AUTHORITY, authority)
