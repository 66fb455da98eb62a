package com.weather.Weather.app

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * Stands in for Google Play services' location (a host program that Robolectric lacks): its fused
 * location client answers the last and the current location with the newest fix of the platform's
 * location manager (where the start host puts the device, -Dstart.location), as the service does on
 * a device; its other calls fail as they would without the service.
 */
@Implements(LocationServices::class)
class PlayServicesLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = fusedClient(context)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = fusedClient(activity)

        private fun fusedClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)!!
            val newest = { manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time } }
            val type = FusedLocationProviderClient::class.java
            return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "getLastLocation", "getCurrentLocation" -> Tasks.forResult(newest())
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "FusedLocationProviderClient(platform location)"
                    else -> Tasks.forException<Any>(UnsupportedOperationException("${method.name}: no Play services"))
                }
            } as FusedLocationProviderClient
        }
    }
}
