package com.weather.pangea.core

import java.util.concurrent.atomic.AtomicInteger

/**
 * Reference counter class intended for internal use in order to provide reference counting support for types that do not have it.
 */
@InternalPangeaApi
public class RefCountSupport {

  /**
   * Starts at 1 for the creator. Once the count hits 0 it stays there, so retain and release
   * change nothing afterwards.
   */
  private val state = AtomicInteger(1)

  public fun release(): Boolean {
    while (true) {
      val value = state.get()
      if (value == 0) return false
      // True only for the call that takes the count from 1 to 0.
      if (state.compareAndSet(value, value - 1)) return value - 1 == 0
    }
  }

  public fun retain() {
    while (true) {
      val value = state.get()
      if (value == 0) return
      if (state.compareAndSet(value, value + 1)) return
    }
  }
}
