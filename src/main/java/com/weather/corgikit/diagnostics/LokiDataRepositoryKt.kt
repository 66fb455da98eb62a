/*
 * Declares a string preference key for the Loki authority and a Context extension exposing a
 * preferences DataStore named loki.
 */
@file:JvmName("LokiDataRepositoryKt")

package com.weather.corgikit.diagnostics

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

public val LOKI_AUTHORITY: Preferences.Key<String> = stringPreferencesKey("LOKI_AUTHORITY")

/**
 * The delegate creates the DataStore once and returns the same instance on later reads.
 */
public val Context.loki: DataStore<Preferences> by preferencesDataStore("loki")
