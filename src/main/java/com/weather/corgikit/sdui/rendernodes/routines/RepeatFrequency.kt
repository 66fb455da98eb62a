/*
 * Lists the three repeat options: not repeating, daily or weekly.
 */
package com.weather.corgikit.sdui.rendernodes.routines

enum class RepeatFrequency { DoesNotRepeat, Daily, Weekly }
