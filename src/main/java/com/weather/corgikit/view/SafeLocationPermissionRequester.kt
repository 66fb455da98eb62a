/*
 * Wraps a LocationPermissionRequester in a LifecycleAwareRef; addLifecycleObserver attaches that
 * ref to a lifecycle, and get may return null.
 */
package com.weather.corgikit.view

import androidx.lifecycle.Lifecycle
import com.weather.permissions.LocationPermissionRequester

class SafeLocationPermissionRequester {
    private val ref = LifecycleAwareRef<LocationPermissionRequester>()

    fun addLifecycleObserver(lifecycle: Lifecycle) {
        ref.attachTo(lifecycle)
    }

    fun get(): LocationPermissionRequester? = ref.get()

    fun set(requester: LocationPermissionRequester) {
        ref.set(requester)
    }
}
