package com.weather.corgikit.context

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** The app state for tests: held in [state], active at once; [onUpdate] runs after each update. */
class TestAppStateRepository(
    val state: MutableStateFlow<AppState> = MutableStateFlow(AppState()),
    private val onUpdate: () -> Unit = {},
) : AppStateRepository {
    override suspend fun initialize(appInfo: AppInfo) = Unit
    override suspend fun awaitActivation() = state.value
    override fun snapshot() = state.value
    override fun <T> flow(mapper: AppState.(AppState) -> T): Flow<T> = state.map { it.mapper(it) }
    override suspend fun update(info: AppStateRepository.Info, mapper: AppState.(AppState) -> AppState) {
        state.value = state.value.mapper(state.value)
        onUpdate()
    }
}
