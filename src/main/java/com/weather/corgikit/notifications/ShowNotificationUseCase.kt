/*
 * Use case called as a function, taking no arguments, returning Unit.
 */
package com.weather.corgikit.notifications

class ShowNotificationUseCase {
  operator fun invoke() {}
}
