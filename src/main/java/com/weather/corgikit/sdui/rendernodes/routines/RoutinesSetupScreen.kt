/*
 * Names the two screens of the routines setup flow.
 */
package com.weather.corgikit.sdui.rendernodes.routines

enum class RoutinesSetupScreen {
    ActivitySelection,
    InputDetails,
}
