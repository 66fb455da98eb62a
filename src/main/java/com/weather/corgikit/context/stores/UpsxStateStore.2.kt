package com.weather.corgikit.context.stores

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.UpsxPersistedState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.stores.MoshiGenericSerializerType

/**
 * The delegate gives one DataStore per process for this file name, because DataStore does not
 * allow two active instances on the same file.
 */
internal val Context.appStateForUpsxState: DataStore<UpsxPersistedState> by dataStore(
    fileName = "APP_STORE_FOR_UPSX_STATE",
    serializer = MoshiGenericSerializerType(
        MoshiProvider::invoke,
        defaultValue = UpsxPersistedState("default from store"),
    ),
    // A corrupted file is replaced by a state flagged as corrupted.
    corruptionHandler = ReplaceFileCorruptionHandler { exception: CorruptionException ->
        Logger.logcat.e("appStateForUpsxState", LoggingMetaTags.startup) {
            "Corrupted file, replacing with default, $exception"
        }
        // orEmpty keeps the text free of "null" when the exception has no message.
        UpsxPersistedState("data store corrupted, message=${exception.message.orEmpty()}", true)
    },
)

fun AppState.toUpsxState(): UpsxPersistedState = UpsxPersistedState()
