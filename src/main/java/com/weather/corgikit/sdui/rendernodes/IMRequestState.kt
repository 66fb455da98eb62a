package com.weather.corgikit.sdui.rendernodes

/**
 * Represents the possible states for an IM request.
 */
internal sealed class IMRequestState {
  /**
   * Indicates that the IM state has not yet been determined.
   */
  data object NotDetermined : IMRequestState()

  /**
   * Indicates that an IM request will be made.
   */
  data object WillRequest : IMRequestState()

  /**
   * Indicates that no IM request will be made.
   */
  data object NoRequest : IMRequestState()
}
