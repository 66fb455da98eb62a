/*
 * Gives any Context a Preferences DataStore named braze-alerts-datastore, which the top-level
 * delegate creates on first access.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.brazeAlertsDataStore: DataStore<Preferences> by preferencesDataStore(name = "braze-alerts-datastore")
