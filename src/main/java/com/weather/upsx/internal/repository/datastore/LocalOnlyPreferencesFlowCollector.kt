/*
 * For each profile state, picks either the registered or the unregistered fields, combines them
 * with the shared selection flags, and emits exactly one Result downstream. Errors while reading
 * or building become Result.failure unless the coroutine was cancelled.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.internal.repository.datastore.model.LocalOnlyPreferences
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import kotlin.Result
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that takes the [ProfileState],
 * extracts map layer, add-on, and map layer order preferences
 * for the current user type and builds a [LocalOnlyPreferences] instance.
 * Emits [Result.success] with the preferences if they could be built.
 * Emits [Result.failure] if unable to get the preferences.
 */
internal class LocalOnlyPreferencesFlowCollector(
    private val collector: FlowCollector<Result<LocalOnlyPreferences>>,
    private val store: MainProfileDataStore,
    private val userType: CurrentUserType,
) : FlowCollector<ProfileState> {

    /**
     * The downstream emit is outside the try, so exceptions thrown by the downstream collector
     * propagate instead of being wrapped.
     */
    override suspend fun emit(value: ProfileState) =
        collector.emit(
            try {
                store.logger.d("MainProfileDataStore", LoggingMetaTags.upsx) {
                    "getLocalOnlyPrefs:: userType=$userType"
                }
                // Any user type other than Registered selects the unregistered fields, and the
                // same rule applies to add-ons and layer order.
                val mapLayer =
                    if (userType == CurrentUserType.Registered) value.mapLayerRegistered else value.mapLayerUnregistered
                val mapAddOns =
                    if (userType == CurrentUserType.Registered) value.mapAddOnRegistered else value.mapAddOnUnregistered
                val mapLayerOrder =
                    if (userType == CurrentUserType.Registered) value.mapLayerOrderRegistered else value.mapLayerOrderUnregistered
                // The add-ons are converted with toList before being stored, while both selection
                // flags come straight from the state whatever the user type.
                val localOnlyPreferences = LocalOnlyPreferences(
                    mapOverlayKey = mapLayer,
                    userHasSelectedLayer = value.userHasSelectedLayer,
                    userHasSelectedStyle = value.userHasSelectedStyle,
                    mapAddOns = mapAddOns.toList(),
                    mapLayerOrder = mapLayerOrder
                )
                store.logger.d("MainProfileDataStore", LoggingMetaTags.upsx) {
                    "getPrefs:: returning success with prefs=$localOnlyPreferences"
                }
                Result.success(localOnlyPreferences)
            } catch (t: Throwable) {
                // Throws CancellationException if the coroutine was cancelled, so cancellation is
                // not swallowed into a failure result.
                currentCoroutineContext().ensureActive()
                // Otherwise the error is emitted as a value, and upstream collection carries on
                // with later states.
                Result.failure(t)
            }
        )
}
