/*
 * Runs a validate callback on every new value before a delegated property stores it.
 */
package com.weather.pangea.core

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Checks the preconditions of a property when changed.
 */
internal class PreconditionDelegate<ValueT>(
    value: ValueT,
    private val validate: (ValueT)->Unit
): ObservableProperty<ValueT>(value) {
    override fun beforeChange(property: KProperty<*>, oldValue: ValueT, newValue: ValueT): Boolean {
        // A value is rejected only by validate throwing; otherwise returning true lets the change
        // be stored.
        validate(newValue)
        return true
    }
}
