/*
 * Exposes a Context-level DataStore of ProfileState kept in the file named by
 * PROFILE_STORE_FILE_NAME, serialized with Moshi obtained through MoshiProvider.invoke and
 * defaulting to ProfileState().
 */
package com.weather.upsx.internal.repository.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.weather.util.stores.MoshiGenericSerializerType

private const val PROFILE_STORE_FILE_NAME = "APP_STORE_FOR_UPSX_FILE_NAME"

val Context.profileDataStore: DataStore<ProfileState> by dataStore(
    fileName = PROFILE_STORE_FILE_NAME,
    serializer = MoshiGenericSerializerType(
        moshi = MoshiProvider::invoke,
        default = ProfileState()
    )
)
