/*
 * Supplies device state to bridge actions. It asks the user to confirm their device credential,
 * suspending until a result is streamed back. It also reports location authorization as one of
 * three fixed strings, combining stored consent with the system permission level.
 */
package com.weather.corgikit.privacy.jsbridge

import android.app.KeyguardManager
import android.content.Context
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.privacy.jsbridge.authentication.AuthenticationResult
import com.weather.corgikit.privacy.jsbridge.authentication.AuthenticationResultStreamer
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.awaitSingle

class JSContext(
    private val appStateRepository: AppStateRepository,
    private val permissionReader: PermissionLevelReader,
    private val authenticationResultStreamer: AuthenticationResultStreamer,
    private val context: Context
) {

    suspend fun authentication(
        title: String,
        description: String
    ): AuthenticationResult {
        // The confirm-credential intent goes to the streamer, and its stream is turned into a
        // Maybe. awaitSingle then returns the first result and throws NoSuchElementException if
        // the stream completes empty.
        return (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
            .createConfirmDeviceCredentialIntent(title, description)
            .let { intent ->
                authenticationResultStreamer.stream(intent)
            }.toMaybe()
            .awaitSingle()
    }

    /**
     * A null or false consent reads as false, and first takes the current value. Consent true with
     * AllowAllTheTime gives "authorizedAlways". Consent true with OnlyWhileUsingTheApp gives
     * "authorizedWhenInUse". No consent, or any other level, falls through to "denied".
     */
    suspend fun getLocationDisplayKey(): String {
        return appStateRepository
            .flow { locationConsent == true }
            .first()
            .takeIf { hasLocationConsent -> hasLocationConsent }
            ?.let { permissionReader.read() }
            ?.let { permissionLevel ->
                when (permissionLevel) {
                    PermissionLevel.AllowAllTheTime -> AUTHORIZE_ALWAYS
                    PermissionLevel.OnlyWhileUsingTheApp -> AUTHORIZE_WHEN_IN_USE
                    else -> null
                }
            }
            ?: DENIED
    }

    companion object {
        private const val AUTHORIZE_ALWAYS = "authorizedAlways"
        private const val AUTHORIZE_WHEN_IN_USE = "authorizedWhenInUse"
        private const val DENIED = "denied"
    }
}
