/*
 * Runs the callback repeatedly on the main coroutine scope until dispose cancels that scope, which
 * also makes isDisposed true.
 */
package com.weather.pangea.transition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DelayLooper(private val rateMs: Long, private val callback: () -> Unit) : Looper {

    private val scope: CoroutineScope = MainScope()

    override val isDisposed: Boolean
        get() = !scope.isActive

    override fun dispose() {
        scope.cancel()
    }

    override fun start() {
        scope.launch {
            while (isActive) {
                // Waiting comes first, so the first call follows one full rate, and each gap is
                // rateMs plus the callback's own running time.
                delay(rateMs)
                callback()
            }
        }
    }
}
