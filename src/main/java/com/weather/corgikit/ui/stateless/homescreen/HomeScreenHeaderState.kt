/*
 * Header collapse phases that HomeScreenState derives from its collapse offset and distance.
 */
package com.weather.corgikit.ui.stateless.homescreen

enum class HomeScreenHeaderState {
    Expanded,
    Collapsing,
    Collapsed,
}
