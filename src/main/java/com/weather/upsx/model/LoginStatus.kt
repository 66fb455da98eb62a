/*
 * Declares six named login states as a plain enum carrying no values.
 */
package com.weather.upsx.model

/**
 * Login status states.
 */
enum class LoginStatus {
  Unknown,
  Unregistered,
  Registered,
  NeedsLoginUnregistered,
  NeedsLogin,
  NeedsRefresh,
}
