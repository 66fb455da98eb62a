@file:JvmName("UiStateKt")

package com.weather.corgikit.ui.impl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/** How long sharing stays alive after the last subscriber leaves. */
private const val STOP_TIMEOUT_MS: Long = 5_000

/** The `Success` payload, or null when not in `Success`. */
fun <T> UiState<T>.dataOrNull(): T? = (this as? UiState.Success)?.data

/**
 * Runs this flow's upstream emission on [dispatcher] and exposes it as a [StateFlow] in [scope],
 * kept active while subscribed and for [STOP_TIMEOUT_MS] after the last subscriber leaves.
 */
fun <T> Flow<T>.stateInUi(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    initialValue: T,
): StateFlow<T> =
    flowOn(dispatcher).stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
        initialValue = initialValue,
    )

/**
 * Creates a render-path state flow seeded with [UiState.Loading].
 */
fun <T> Flow<UiState<T>>.stateInUi(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
): StateFlow<UiState<T>> = stateInUi(scope, dispatcher, UiState.Loading)
