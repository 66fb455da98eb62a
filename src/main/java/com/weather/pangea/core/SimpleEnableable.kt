/*
 * Keeps an enabled flag backed by an event source, from whose transitions the enabled and disabled
 * events are derived.
 */
package com.weather.pangea.core

public class SimpleEnableable(initialState: Boolean = true) : Enableable {

  private val enabledSource: TriggerableEventSource<Boolean> = createEventSource()

  /**
   * The setter is private, so only enable and disable change state.
   */
  override var isEnabled: Boolean by event(enabledSource, initialState)
    private set

  public fun complete(): Unit = enabledSource.complete()

  override fun disable(): Unit {
    isEnabled = false
  }

  override fun enable(): Unit {
    isEnabled = true
  }

  override val disabled: EventSource<Unit> get() = enabledSource.becameFalse()
  override val enabled: EventSource<Unit> get() = enabledSource.becameTrue()
}
