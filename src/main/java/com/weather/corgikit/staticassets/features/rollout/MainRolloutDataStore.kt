/*
 * Stores the per-feature rollout map in a DataStore file named "rollout-store". The map is
 * serialized as a string-keyed map of RolloutModel, and an empty map is the default. The class
 * offers a live flow of the map, a one-shot read of its current value, and a replacement of the
 * whole map.
 */
package com.weather.corgikit.staticassets.features.rollout

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.weather.corgikit.staticassets.serialization.KotlinxValueDataStoreSerializer
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@VisibleForTesting
internal data class MainRolloutDataStore(
    val context: Context,
    val logger: Logger
) : RolloutStore {
    private val Context.rolloutDataStore: DataStore<Map<String, RolloutModel>> by dataStore(
        fileName = "rollout-store",
        serializer = KotlinxValueDataStoreSerializer(
            default = emptyMap(),
            serializer = MapSerializer(String.serializer(), RolloutModel.serializer()),
            logger = logger
        )
    )

    override val flow: Flow<Map<String, RolloutModel>> = context.rolloutDataStore.data

    override suspend fun get(): Map<String, RolloutModel> = context.rolloutDataStore.data.first()

    override suspend fun set(data: Map<String, RolloutModel>) {
        // This replaces the entire stored map rather than merging into it, so callers must pass
        // every entry they want to keep.
        context.rolloutDataStore.updateData { data }
    }
}
