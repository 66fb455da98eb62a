/*
 * Implements the device-address contract with the Firebase Cloud Messaging registration token,
 * turning the Task callbacks into suspending calls.
 */
package com.weather.upsx.internal.providers

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MainAlertsDeviceAddressProvider : AlertsDeviceAddressProvider {

    override suspend fun getAlertsDeviceAddress(): String? {
        // Suspends until a listener fires; the token resumes the caller, and a failure is rethrown
        // rather than wrapped.
        return suspendCancellableCoroutine { cont ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { cont.resume(it) }
                .addOnFailureListener { cont.resumeWithException(it) }
        }
    }

    override fun deleteAlertsDeviceAddress() {
        // The returned Task is not awaited, so deletion may still be pending on return.
        FirebaseMessaging.getInstance().deleteToken()
    }

    companion object {

        const val TAG = "AlertsDeviceAddressProvider"
    }
}
