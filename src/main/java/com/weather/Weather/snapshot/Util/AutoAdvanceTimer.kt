/*
 * Wraps Android's CountDownTimer so an auto-advance countdown can be paused and resumed. Pausing
 * cancels the running timer, and resuming builds a fresh one from the time remaining at the last
 * tick.
 */
package com.weather.Weather.snapshot.Util

import android.os.CountDownTimer
import com.weather.Weather.snapshot.listeners.AutoAdvanceTimerListener

/**
 * CountdownTimer with an initial value that keeps track of the time remaining so it can be paused and resumed.
 */
class AutoAdvanceTimer(private val listener: AutoAdvanceTimerListener) {

    companion object {
        private const val TICK_FREQUENCY_MILLIS = 100L
        private const val DEFAULT_ADVANCE_AT_MILLIS = 4000L
    }

    private var countDownTimer: CountDownTimer? = null
    private var isPaused = false
    private var isStarted = false
    private var millisRemaining = 0L

    fun startTimer(millisInFuture: Long) {
        // Zero or negative durations fall back to 4000 ms, and any previous timer is cancelled so
        // two never run at once.
        millisRemaining = if(millisInFuture <= 0) DEFAULT_ADVANCE_AT_MILLIS else millisInFuture
        countDownTimer?.cancel()
        countDownTimer = createTimer()
        countDownTimer?.start()
        isStarted = true
        isPaused = false
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        isStarted = false
        isPaused = false
        millisRemaining = 0
    }

    fun pauseTimer() {
        if(isStarted && !isPaused) {
            isPaused = true
            countDownTimer?.cancel()
        }
    }

    fun resumeTimer() {
        if(isStarted && isPaused) {
            isPaused = false
            countDownTimer = createTimer()
            countDownTimer?.start()
        }
    }

    private fun createTimer() =
        object : CountDownTimer(millisRemaining, TICK_FREQUENCY_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                // This value only updates every 100 ms. Pausing about 1,250 ms into 4,000
                // therefore resumes from roughly the 2,800 ms seen at the last tick.
                millisRemaining = millisUntilFinished
                listener.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                // Once this is cleared, pause and resume do nothing until startTimer is called
                // again.
                isStarted = false
                listener.onFinish()
            }
        }
}
