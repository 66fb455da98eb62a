package com.weather.Weather.app

import android.provider.Settings
import com.google.android.datatransport.TransportFactory
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.events.Subscriber
import com.google.firebase.heartbeatinfo.HeartBeatInfo
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.platforminfo.UserAgentPublisher
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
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
    fun __constructor__(
        app: FirebaseApp?, iid: FirebaseInstanceIdInternal?, userAgent: Provider<UserAgentPublisher>?,
        heartBeat: Provider<HeartBeatInfo>?, installations: FirebaseInstallationsApi?,
        transport: Provider<TransportFactory>?, subscriber: Subscriber?,
    ) = Unit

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

        private val messaging: FirebaseMessaging by lazy {
            Shadow.newInstance(
                FirebaseMessaging::class.java,
                arrayOf(
                    FirebaseApp::class.java, FirebaseInstanceIdInternal::class.java, Provider::class.java, Provider::class.java,
                    FirebaseInstallationsApi::class.java, Provider::class.java, Subscriber::class.java,
                ),
                arrayOfNulls(7),
            )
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
