package com.weather.pangea.core

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Helper property delegates.
 */
public object PropertyDelegates {
    /** Sends a property change to [onChange]. */
    public fun <ValueT: Any?> onChanged(
        initialValue: ValueT,
        onChange: (ValueT)->Unit
    ): ReadWriteProperty<Any?, ValueT> =
        OnChangedDelegate(initialValue, onChange)

    /** Checks that the value follows the specified preconditions that are determined in [validate]. */
    public fun <ValueT: Any?> precondition(
        initialValue: ValueT,
        validate: (ValueT)->Unit,
    ): ReadWriteProperty<Any?, ValueT> {
        // The delegate only checks values passed to a setter, so the initial value is checked
        // here. An invalid initial value fails when the property is declared.
        validate(initialValue) //check the initial value.
        return PreconditionDelegate(initialValue, validate)
    }

    /** Implements a property that is read-only. Setting the value does nothing. */
    public fun <ValueT: Any?> readOnly(
        value: ValueT
    ): ReadWriteProperty<Any?, ValueT> {
        return object: ReadWriteProperty<Any?, ValueT> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): ValueT =
                value

            /**
             * Writes are ignored without error, so the getter always returns the value captured at
             * creation.
             */
            override fun setValue(thisRef: Any?, property: KProperty<*>, value: ValueT) {
                // Do nothing.
            }
        }
    }
}
