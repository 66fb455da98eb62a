/*
 * Declares a Context-wide DataStore of Diagnostics saved in "diagnostics.store" through a
 * Moshi-backed serializer that defaults to an empty Diagnostics, with a corruption handler that
 * logs the problem and starts over.
 */
package com.weather.corgikit.diagnostics.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.corgikit.context.stores.MoshiProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.stores.MoshiGenericSerializerType

val Context.diagnosticsStore: DataStore<Diagnostics> by dataStore("diagnostics.store",
    MoshiGenericSerializerType({ MoshiProvider.moshi }, default = Diagnostics())
,corruptionHandler = ReplaceFileCorruptionHandler { _ ->
    Logger.logcat.e("DiagnosticsStore",
        LoggingMetaTags.startup) { "Corrupted file, replacing with default" }
    // The returned value replaces the unreadable file, so earlier stored diagnostics are dropped
    // and reads go on with defaults.
    Diagnostics()
})
