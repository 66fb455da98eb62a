package com.weather.pangea.core

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A delegate that calls [onChange] with the new value whenever it differs from the old value.
 */
internal class OnChangedDelegate<ValueT>(
    default: ValueT,
    private val onChange: (ValueT) -> Unit,
) : ObservableProperty<ValueT>(default) {
    override fun afterChange(property: KProperty<*>, oldValue: ValueT, newValue: ValueT) {
        super.afterChange(property, oldValue, newValue)
        // Compared with equals, so assigning an equal value never calls onChange; the new value is
        // already stored when it runs.
        if (oldValue != newValue) {
            onChange(newValue)
        }
    }
}
