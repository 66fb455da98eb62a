/*
 * Chainable handle for one result: onSuccess and onFailure return the same task so they can be
 * chained, while resolve and reject settle it; every call forwards to a private controller.
 */
package com.moengage.core.task

import com.moengage.core.model.MoERequestFailure

internal class MoETask<T> {

    private val controller = MoETaskController<T>()

    fun onFailure(callback: (MoERequestFailure) -> Unit): MoETask<T> = apply {
        controller.onFailure(callback)
    }

    fun onSuccess(callback: (T) -> Unit): MoETask<T> = apply {
        controller.onSuccess(callback)
    }

    fun reject(error: MoERequestFailure) {
        controller.reject(error)
    }

    fun resolve(data: T) {
        controller.resolve(data)
    }

    fun reject(throwable: Throwable) {
        controller.reject(throwable)
    }
}
