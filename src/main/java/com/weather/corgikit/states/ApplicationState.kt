package com.weather.corgikit.states

import com.weather.corgikit.model.Screen

/** ApplicationState tracks whether the application is starting, running or reactivating,
 * and which screen it shows in each of these states.
 */
public sealed interface ApplicationState {
  public data class Running(override val screen: Screen) : ApplicationState
  public data class Reactivating(override val screen: Screen) : ApplicationState
  public data class Starting(override val screen: Screen) : ApplicationState

  /**
   * Declared on the interface so callers can read the screen without matching on which state
   * applies.
   */
  public val screen: Screen
}
