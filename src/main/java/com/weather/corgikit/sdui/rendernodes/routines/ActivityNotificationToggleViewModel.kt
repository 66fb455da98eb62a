/*
 * Declares only a private logging tag string, visible within this file alone.
 */
package com.weather.corgikit.sdui.rendernodes.routines

private const val TAG = "ActivityNotificationToggleVM"
