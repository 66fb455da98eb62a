/*
 * Hands a value to a render thread. Writers set the volatile mainThreadValue through change or
 * update. The render side calls useCurrent to copy that value into renderValue and to learn, by
 * equality, whether it changed.
 */
package com.weather.pangea.mapbox.internal

/** @exclude */
internal class ThreadedReference<TypeT>(value: TypeT) {
    @Volatile
    internal var mainThreadValue: TypeT = value

    internal var renderValue: TypeT = value
        private set

    internal fun change(value: TypeT) {
        mainThreadValue = value
    }

    internal fun update(updater: TypeT.() -> TypeT) {
        mainThreadValue = updater(mainThreadValue)
    }

    /**
     * The volatile field is read once, so the comparison and the assignment use the same snapshot.
     * An equal value returns false and leaves renderValue untouched.
     */
    internal fun useCurrent(): Boolean {
        val value = mainThreadValue
        return if (value == renderValue) {
            false
        } else {
            renderValue = value
            true
        }
    }
}
