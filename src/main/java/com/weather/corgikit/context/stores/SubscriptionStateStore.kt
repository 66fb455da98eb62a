package com.weather.corgikit.context.stores

import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Ignores AppState and always returns empty lists, never the "initializing" placeholder.
 */
internal fun AppState.toSubscriptionState(): SubscriptionState {
    return SubscriptionState(emptyList(), emptyList())
}

/**
 * Holds the user's subscription as UPSx reports it. It starts as "initializing", which the app
 * state shows as no subscription, and follows the subscription flow and the subscription
 * resolutions of UPSx once the internal updates start. It is read into the app state, never
 * written from it.
 */
class SubscriptionStateStore(
    private val dispatchers: AppDispatchers,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
) : AppStateStore<SubscriptionState> {
    private val state = MutableStateFlow(SubscriptionState())

    override fun flow(): Flow<SubscriptionState> = state

    override suspend fun initialize(appInfo: AppInfo, appStateRepository: AppStateRepository): SubscriptionState =
        state.value

    override suspend fun update(appState: AppState) = Unit

    override fun startInternalUpdates(appState: AppStateRepository) {
        SubscriptionStateMapFlow(upsxLib.subscriptionFlow)
            .onEach { subscriptionState ->
                state.value = subscriptionState
                appState.update(inspectInfo()) { this }
            }
            .launchIn(CoroutineScope(SupervisorJob() + dispatchers.io))
        upsxLib.subscriptionResolutions
            .onEach(SubscriptionResolutionHandler(this, appState)::invoke)
            .launchIn(CoroutineScope(SupervisorJob() + dispatchers.io))
    }

    /**
     * An active subscription or a confirmed inactive one replaces the state; an unknown outcome
     * keeps it. The app state is then rebuilt from the stores, with the subscription now known.
     */
    suspend fun applyResolution(resolution: SubscriptionResolution, repository: AppStateRepository) {
        logger.d(TAG, listOf(TAG)) { "applyResolution($resolution)" }
        state.value = when (resolution) {
            is SubscriptionResolution.Active -> SubscriptionState(
                listOf(resolution.subscription.product.name),
                listOf(resolution.subscription.product.id),
            )
            SubscriptionResolution.AuthoritativeInactive,
            SubscriptionResolution.DeviceConfirmedInactive -> SubscriptionState(emptyList(), emptyList())
            SubscriptionResolution.TransientUnknown -> return
        }
        repository.update(inspectInfo()) { copy(isSubscriptionReady = true) }
    }

    private companion object {
        const val TAG = "SubscriptionStateStore"
    }
}
