package com.weather.upsx.model

/**
 * The reason for a user to log out.
 */
enum class LogoutReason(val value: String) {
  MANUAL("manual"),
  EXPIRED("expired"),
  UNKNOWN("unknown"),
  /**
   * This value contains a space, so it cannot be derived from the constant name.
   */
  RESET_PASSWORD("reset password"),
  RESTRICTED_REGIME("restricted regime"),
}
