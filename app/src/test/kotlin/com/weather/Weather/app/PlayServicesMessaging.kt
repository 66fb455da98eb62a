package com.weather.Weather.app

import android.provider.Settings
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID

/**
 * Stands in for Firebase messaging's registration with Google Play services (a host program that
 * Robolectric lacks): the device's push token, as the service gives each installation one, is made
 * from the app's package and the device's id, and stays the same until it is deleted; no message
 * is ever pushed.
 */
@Implements(FirebaseMessaging::class)
class PlayServicesMessaging {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token ?: newToken().also { token = it })

    @Implementation
    fun deleteToken(): Task<Void> {
        token = null
        return Tasks.forResult(null)
    }

    companion object {
        private var token: String? = null
        private var generation = 0

        /** The client, made as the service's is without a Firebase app (the host has none): allocated, then given its shadow. */
        private val messaging: FirebaseMessaging by lazy {
            val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
            (unsafe.allocateInstance(FirebaseMessaging::class.java) as FirebaseMessaging).also {
                FirebaseMessaging::class.java.getDeclaredMethod("\$\$robo\$init").apply { isAccessible = true }.invoke(it)
            }
        }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = messaging

        private fun newToken(): String {
            val app = RuntimeEnvironment.getApplication()
            val device = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
            return UUID.nameUUIDFromBytes("${app.packageName}:$device:${generation++}".toByteArray()).toString()
        }
    }
}
