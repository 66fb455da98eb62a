/*
 * Wraps an engine's Android view with methods named after the Android lifecycle callbacks.
 */
package com.weather.pangea.map

import android.os.Bundle
import android.view.View

interface EngineViewWrapper {

    val view: View

    fun onCreate(savedInstanceState: Bundle?)
    fun onDestroy()
    fun onPause()
    fun onResume()
    fun onStart()
    fun onStop()
}
