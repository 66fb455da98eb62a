package com.weather.corgikit.maps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

/**
 * Returns true only when both the app permission is usable and the OS location gate is enabled.
 */
fun isCurrentLocationAvailable(
    permissionLevel: PermissionLevel,
    systemLocationEnabled: Boolean,
): Boolean = permissionLevel.isAnyLevelAllowed() && systemLocationEnabled

/**
 * Builds a stream of current-location availability from permission and system-location state.
 *
 * The stream seeds initial permission state, then updates when either permission or provider state
 * changes and emits only distinct availability values.
 */
fun locationAvailabilityStream(
    context: Context,
    permissionLevelReader: PermissionLevelReader,
): Flow<Boolean> =
    permissionLevelReader.stream
        .onStart { permissionLevelReader.read() }
        .combine(systemLocationEnabledStream(context)) { permissionLevel, systemLocationEnabled ->
            isCurrentLocationAvailable(
                permissionLevel = permissionLevel,
                systemLocationEnabled = systemLocationEnabled,
            )
        }
        .distinctUntilChanged()

/**
 * True if either:
 *
 * 1. GPS is turned on at the system level.
 * 2. Network (i.e. cell towers and Wi-Fi) location is turned on at the system level.
 *
 * False if:
 *
 * 1. Both [LocationManager.GPS_PROVIDER] and [LocationManager.NETWORK_PROVIDER] are turned off, or
 * 2. The device doesn't have the necessary system services to query system providers.
 *
 * @see [LocationManager.isProviderEnabled]
 */
private fun isLocationEnabled(manager: LocationManager?) =
    if (manager != null) {
        manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } else {
        // A missing LocationManager counts as location disabled.
        false
    }

/** Emits distinct OS location availability and updates on provider changes. */
private fun systemLocationEnabledStream(context: Context): Flow<Boolean> =
    callbackFlow {
            val systemService = context.getSystemService(LocationManager::class.java)
            val receiver =
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // Re-queries both providers instead of reading the intent; a send that
                        // fails after the channel closes is dropped.
                        trySend(isLocationEnabled(systemService))
                    }
                }

            // Not exported, so other apps cannot send to this receiver; the system's
            // provider-change broadcast still arrives.
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )

            // Seeds the current state after registering, so a change between registration and this
            // read is still caught; without it combine emits nothing until the first provider
            // broadcast.
            trySend(isLocationEnabled(systemService))

            // Suspends until the collector cancels, then unregisters so the receiver does not
            // outlive the stream.
            awaitClose { context.unregisterReceiver(receiver) }
        }
        .distinctUntilChanged()
