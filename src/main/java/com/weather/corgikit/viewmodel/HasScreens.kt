/*
 * Returns true for a non-empty screen list and false for an empty one.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.model.Screen

private fun List<Screen>.hasScreens(): Boolean {
    return isNotEmpty()
}
