/*
 * A function object that forwards each set of alert timings to the view model's setAlertTimings.
 */
package com.weather.corgikit.sdui.rendernodes.routines

internal class AlertTimingsSetter(private val receiver: RoutinesSetupViewModel) : (Set<NotificationTiming>) -> Unit by receiver::setAlertTimings
