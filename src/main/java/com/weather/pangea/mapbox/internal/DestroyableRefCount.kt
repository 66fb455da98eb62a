package com.weather.pangea.mapbox.internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * A reference counter intended to track mutex use and automatically clean up if/when
 * the object is no longer in use.
 */
internal class DestroyableRefCount(private val cleanUp: () -> Unit) {
   /**
    * Zero or more means enabled with that many uses. A negative value means disabled, and each
    * release moves it up toward -1.
    */
   private val useCount = AtomicInteger(0)

    // Returns true when the last use after disabling has been released.
    fun decrementUse(): Boolean {
        while (true) {
            val oldValue = useCount.get()
            check(oldValue != 0)

            @Suppress("AssignedValueIsNeverRead")
            val magnitude = if (oldValue > 0) -1 else 1
            val newValue = oldValue + magnitude
            // An old value of -2 means this call released the last use after disabling, so the
            // caller must run clean-up.
            if (useCount.compareAndSet(oldValue, newValue)) return oldValue == -2
        }
    }

    // Disables use, preventing subsequent use attempts. If there are no current uses, invokes the clean-up function.
    internal fun disable() {
        while (true) {
            val oldValue = useCount.get()
            // Disallow disabling more than once
            @Suppress("AssignedValueIsNeverRead")
            check(oldValue >= 0)
            if (oldValue == 0) {
                val newValue = -1
                if (useCount.compareAndSet(oldValue, newValue)) {
                    cleanUp()
                    return
                }
            } else {
                // Stored as -(uses + 1) so outstanding uses count up to -1. The final release
                // triggers clean-up instead of this call.
                val newValue = -(oldValue + 1)
                if (useCount.compareAndSet(oldValue, newValue)) return
            }
        }
    }

    // On an attempt to increment use after disabling, we return false for a failed attempt.
    fun incrementUse(): Boolean {
        while (true) {
            val oldValue = useCount.get()
            // We do disable use, preventing additional use counts from being recorded, but allow for
            // positive use counts to be decremented.
            if (oldValue < 0) return false
            // Otherwise, increment the use count.
            return if (useCount.compareAndSet(oldValue, oldValue + 1)) true else continue
        }
    }

    internal fun <ResultT> useIfEnabled(block: () -> ResultT): ResultT? {
        // Once disabled, this returns null without running block.
        if (!incrementUse()) return null
        try {
            return block()
        } finally {
            // Clean-up runs on this thread when this was the last use after disable, even if block
            // threw.
            if (decrementUse()) cleanUp()
        }
    }
}
