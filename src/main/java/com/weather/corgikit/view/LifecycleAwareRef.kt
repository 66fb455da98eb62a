package com.weather.corgikit.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

// A wrapper class that clears the reference when lifecycle is destroyed
class LifecycleAwareRef<T>() {
    /**
     * Volatile so set, get and the onDestroy clear see each other's writes across threads.
     */
    @Volatile
    private var value: T? = null

    // Clears the reference; called from the lifecycle's onDestroy
    private fun clear() {
        value = null
    }

    // Attach this ref to a Lifecycle
    fun attachTo(lifecycle: Lifecycle) {
        // Each call adds another observer, even to the same lifecycle.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                clear()
            }
        })
    }

    fun get(): T? = value

    fun set(v: T) {
        value = v
    }
}
