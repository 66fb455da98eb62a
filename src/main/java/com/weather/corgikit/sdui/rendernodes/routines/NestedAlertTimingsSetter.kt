/*
 * Invoking it passes the timing set straight to the receiver's setAlertTimings.
 */
package com.weather.corgikit.sdui.rendernodes.routines

internal class NestedAlertTimingsSetter(private val receiver: RoutinesSetupViewModel) : (Set<NotificationTiming>) -> Unit by receiver::setAlertTimings
