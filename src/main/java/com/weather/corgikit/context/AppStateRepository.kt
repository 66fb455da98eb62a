package com.weather.corgikit.context

import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Holds the app's [AppState]. It becomes active once [initialize] has built the first state from
 * the stores; [flow] and [awaitActivation] wait for that, [snapshot] throws before it.
 *
 * The mappers take the state both as receiver and as parameter, so callers may write
 * `flow { deviceClass }`, `flow { it.deviceClass }` or `update(info) { copy(...) }`.
 */
interface AppStateRepository {

    /**
     * Tells who made a change, for the logs. [Info] itself (its companion) stands for a caller
     * that gives no details.
     */
    interface Info {
        val caller: String
        val callerStack: List<String>

        companion object : Info {
            override val caller: String = "Unknown"
            override val callerStack: List<String> = emptyList()
        }
    }

    /** Builds the first state from [appInfo] and the stores, then activates the repository. */
    suspend fun initialize(appInfo: AppInfo)

    /** Suspends until the repository is active and returns the state of that moment. */
    suspend fun awaitActivation(): AppState

    /** The current state; throws when the repository has not been initialized. */
    fun snapshot(): AppState

    /** The state mapped by [mapper], from activation on, each change of the mapped value once. */
    fun <T> flow(mapper: AppState.(AppState) -> T): Flow<T>

    /** Replaces the state with what [mapper] makes of it, once the repository is active. */
    suspend fun update(info: Info, mapper: AppState.(AppState) -> AppState)
}

/** [AppStateRepository.flow] for a plain function of the state, such as a function reference. */
fun <T> AppStateRepository.flow(mapper: (AppState) -> T): Flow<T> = flow { state -> mapper(state) }

/** [AppStateRepository.update] for a plain function of the state, such as a function reference. */
suspend fun AppStateRepository.update(info: AppStateRepository.Info, mapper: (AppState) -> AppState) =
    update(info) { state -> mapper(state) }

/** The caller of the function that calls this, taken from the current stack. */
fun inspectInfo(): AppStateRepository.Info = StackTraceInfo(Thread.currentThread().stackTrace)

fun AppState.enableLandingPageReset(): AppState = copy(enableLandingPageReset = true)

fun AppState.disableLandingPageReset(): AppState = copy(enableLandingPageReset = false)

/** A new uiRefreshId, so that the screens that key on it render again. */
fun AppState.refreshUI(): AppState = copy(uiRefreshId = UUID.randomUUID().toString())

/** A new invalidateCacheUUID, so that cached data keyed on it is fetched again. */
fun AppState.invalidateCache(): AppState = copy(invalidateCacheUUID = UUID.randomUUID().toString())

fun AppState.withRetroModeEnabled(enabled: Boolean): AppState =
    copy(retroMode = retroMode.copy(enabled = enabled))

fun AppState.withRetroMusicEnabled(enabled: Boolean): AppState =
    copy(retroMode = retroMode.copy(musicEnabled = enabled))

fun AppState.withRetroWelcomeModalSeen(): AppState =
    copy(retroMode = retroMode.copy(hasSeenWelcomeModal = true))
