/*
 * Calls clearFocus only when hasFocus reports true; otherwise does nothing.
 */
@file:JvmName("AdViewModelKt")

package com.weather.helios.ui

fun clearFocusIfHeld(hasFocus: Function0<Boolean>, clearFocus: Function0<Unit>) {
    if (hasFocus.invoke()) {
        clearFocus.invoke()
    }
}
