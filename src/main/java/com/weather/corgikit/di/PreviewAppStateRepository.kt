package com.weather.corgikit.di

import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * App state for previews: active from the start with a default AppState, held in memory only.
 * Updates replace the held state, and flow emits each change of the mapped value once.
 */
object PreviewAppStateRepository : AppStateRepository {
    private val state = MutableStateFlow(AppState())

    override suspend fun initialize(appInfo: AppInfo) {
    }

    override suspend fun awaitActivation(): AppState = state.value

    override fun snapshot(): AppState = state.value

    override fun <T> flow(mapper: AppState.(AppState) -> T): Flow<T> =
        state.map { it.mapper(it) }.distinctUntilChanged()

    override suspend fun update(info: AppStateRepository.Info, mapper: AppState.(AppState) -> AppState) {
        state.update { it.mapper(it) }
    }
}
