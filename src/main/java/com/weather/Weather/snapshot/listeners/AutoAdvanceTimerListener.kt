/*
 * Receives countdown ticks with the remaining milliseconds, then a finish callback.
 */
package com.weather.Weather.snapshot.listeners

interface AutoAdvanceTimerListener {
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
}
