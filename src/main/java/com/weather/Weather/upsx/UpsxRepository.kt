package com.weather.Weather.upsx

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Interactor for UPSX related code. The account's login and notification preferences go to the
 * UPSx library (see UpsxAccount); this holds the coroutine scope the older account layer runs on.
 * The local store, cookie and purchase members stand in UpsxRepository.2.kt, which needs the older
 * store, cookie and config classes.
 */
internal open class UpsxRepository {

    companion object {

        var defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
        /**
         * Built once, from the dispatcher set when the companion first loads. SupervisorJob keeps
         * one failed block from cancelling the others.
         */
        private val scope = CoroutineScope(SupervisorJob() + defaultDispatcher)

        fun withCoroutine(block: suspend CoroutineScope.() -> Unit) {
            // Passing defaultDispatcher on each launch means a later reassignment of it still
            // applies to new blocks, though the scope keeps its first dispatcher.
            scope.launch(context = defaultDispatcher, block = block)
        }
    }
}
