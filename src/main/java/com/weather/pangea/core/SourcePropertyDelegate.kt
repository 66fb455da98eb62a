/*
 * Stores a property value and triggers source with mapper's result whenever a different value is
 * set.
 */
package com.weather.pangea.core

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SourcePropertyDelegate<TypeT, EventT>(
  private val source: TriggerableEventSource<EventT>,
  private var value: TypeT,
  private val mapper: (TypeT) -> EventT,
  private val validate: (TypeT) -> Unit,
) : ReadWriteProperty<Any?, TypeT> {

  init {
    validate(value)
  }

  override fun getValue(thisRef: Any?, property: KProperty<*>): TypeT {
    return value
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: TypeT) {
    if (this.value != value) {
      // Runs before assignment, so a throwing validate keeps the old value and fires no event.
      validate(value)
      this.value = value
      source.trigger(mapper(value))
    }
  }
}
