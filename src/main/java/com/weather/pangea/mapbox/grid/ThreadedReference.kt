package com.weather.pangea.mapbox.grid

/**
 * Utility class for sharing a value between the UI thread and the render thread.
 * This class provides a convenient way to store a value that needs to be accessed concurrently
 * from both the UI thread, where it is updated, and the render thread, where it is consumed.
 *
 * The [change] method can be called from the UI thread to set a new value, while [useCurrent] and [renderValue]
 * can be used from the render thread to take over the latest value and read it, respectively.
 *
 * The value set from the UI thread is stored in a `@Volatile` field so that changes are visible
 * across different threads.
 *
 * @param value The initial value to be stored in the ThreadedReference.
 */
internal class ThreadedReference<TypeT>(value: TypeT) {
    /**
     * Written only from the UI thread; volatile so the render thread sees the newest value in
     * useCurrent.
     */
    @Volatile
    private var mainThreadValue: TypeT = value
    /**
     * Not volatile: it is read and written only on the render thread.
     */
    internal var renderValue: TypeT = value
        private set

    internal fun change(value: TypeT) {
        this.mainThreadValue = value
    }

    internal fun useCurrent(): Boolean {
        // Compares with equals, so a new value equal to the current render value counts as no
        // change.
        if (mainThreadValue == renderValue) return false
        renderValue = mainThreadValue
        return true
    }
}
