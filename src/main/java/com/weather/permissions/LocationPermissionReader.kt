/*
 * Derives the app's location PermissionLevel from its current grants and publishes it. read()
 * checks the background grant first, then the foreground grants under rules that depend on API
 * level. Every result is written to a StateFlow, so stream changes only when read() is called.
 */
package com.weather.permissions

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class LocationPermissionReader(private val context: Context,
                                        private val apiUtils: ApiUtils
) : PermissionLevelReader {

    /**
     * Holds Unknown until read() first runs.
     */
    private val _stream = MutableStateFlow<PermissionLevel>(PermissionLevel.Unknown)

    override val stream: StateFlow<PermissionLevel> = _stream

    private val checkSelfPermission = ContextCompat::checkSelfPermission

    private val foregroundPermissions = listOf(ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION
    )

    override fun read(): PermissionLevel {
        // Background is checked only from API 29; below that the background permission is never
        // consulted.
        return if (apiUtils.is29AndAbove()
                && checkSelfPermission(context, ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            PermissionLevel.AllowAllTheTime

        } else {

            // From API 31 one granted foreground permission is enough, below that all are needed
            val notGranted = if (apiUtils.is31AndAbove()) {

                // Example on API 31: coarse granted and fine denied gives none = false, so the
                // level is not Denied.
                foregroundPermissions.none { permission ->
                    checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                }
            } else {

                // Below API 31 the same grants make any true, giving Denied.
                foregroundPermissions.any { permission ->
                    checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                }
            }

            if (notGranted) {
                // needs to be requested
                PermissionLevel.Denied
            } else {

                if (apiUtils.is28AndBelow()) {
                    // always enabled under API 29
                    PermissionLevel.AllowAllTheTime
                } else {
                    // Reached only on API 29 and above with the background grant missing.
                    PermissionLevel.OnlyWhileUsingTheApp
                }
            }
        }.apply { _stream.value = this }
    }
}
