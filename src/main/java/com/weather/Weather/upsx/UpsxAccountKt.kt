@file:JvmName("UpsxAccountKt")

package com.weather.Weather.upsx

import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspends until Firebase returns the token. A failed token task resumes the caller with that
 * task's exception.
 */
suspend fun getFirebaseToken(): String? = suspendCancellableCoroutine { cont ->
    val getToken = {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { cont.resume(it) }
            .addOnFailureListener { cont.resumeWithException(it) }
    }

    if (Looper.getMainLooper().isCurrentThread) {
        // On the main thread, fetch the token from a background thread instead
        Thread {
            getToken()
        }.start()
    } else {
        // Not currently on the main thread, fetch the token directly
        getToken()
    }
}
