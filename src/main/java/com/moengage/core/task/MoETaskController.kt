/*
 * Settles a task at most once and posts the matching callback to the main thread. Settling and
 * handler registration share one lock, so whichever of the two happens second does the dispatch.
 * Per-handler flags stop any handler from firing twice, so handlers may be attached before or
 * after the result arrives.
 */
package com.moengage.core.task

import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.model.MoERequestFailure
import com.moengage.core.model.MoERequestFailureReason
import com.moengage.platform.internal.resources.PlatformResources
import dev.drewhamilton.poko.Poko

internal class MoETaskController<T> {

    @Volatile
    private var state: State<T> = State.Pending
    private val lock = Any()

    private var successHandler: ((T) -> Unit)? = null

    private var failureHandler: ((MoERequestFailure) -> Unit)? = null

    private var completeHandler: ((MoEResult<T>) -> Unit)? = null

    /**
     * Once true, the success handler has been posted; a handler set after this, even a new one, is
     * never called.
     */
    private var isSuccessDispatched = false

    private var isFailureDispatched = false

    private var isCompleteDispatched = false

    /**
     * Replaces any earlier failure handler; if a failure is already stored and not yet dispatched,
     * the handler is posted at once.
     */
    internal fun onFailure(callback: (MoERequestFailure) -> Unit) {
        synchronized(lock) {
            failureHandler = callback
            tryDispatchCallback()
        }
    }

    internal fun onSuccess(callback: (T) -> Unit) {
        synchronized(lock) {
            successHandler = callback
            tryDispatchCallback()
        }
    }

    internal fun reject(error: MoERequestFailure) {
        settleOnBackgroundThread(MoEResult.Failure(error))
    }

    internal fun resolve(data: T) {
        settleOnBackgroundThread(MoEResult.Success(data))
    }

    /**
     * From the main thread the work goes to the executor, so resolve or reject can return before
     * the state changes; on other threads it settles inline. Any throwable is logged, not
     * rethrown.
     */
    private fun settleOnBackgroundThread(result: MoEResult<T>) {
        try {
            // Check for thread and bifurcate
            if (CoreUtils.isMainThread()) {
                PlatformResources.executor.execute {
                    settle(result)
                }
            } else {
                settle(result)
            }
        } catch (throwable: Throwable) {
            Logger.print(1, throwable) { "settleOnBackgroundThread(): " }
        }
    }

    /**
     * The first result wins: a resolve after a reject, or the reverse, finds the state already
     * Settled and is ignored.
     */
    private fun settle(result: MoEResult<T>) = synchronized(lock) {
        if (state is State.Pending) {
            state = State.Settled(result)
            tryDispatchCallback()
        }
    }

    /**
     * Must be called while holding the lock, as every caller here does, so the flag checks and
     * sets cannot race. The handlers themselves run later on the main thread, outside the lock.
     */
    private fun tryDispatchCallback() {
        val settledState = state
        if (settledState is State.Settled) {
            val result = settledState.result
            val successHandler = this.successHandler
            if (result is MoEResult.Success && successHandler != null && !isSuccessDispatched) {
                isSuccessDispatched = true
                val data = result.data
                CoreUtils.postOnMainThread {
                    successHandler(data)
                }
            }

            val failureHandler = this.failureHandler
            if (result is MoEResult.Failure && failureHandler != null && !isFailureDispatched) {
                isFailureDispatched = true
                val error = result.error
                CoreUtils.postOnMainThread {
                    failureHandler(error)
                }
            }

            val completeHandler = this.completeHandler
            if (completeHandler != null && !isCompleteDispatched) {
                isCompleteDispatched = true
                CoreUtils.postOnMainThread {
                    completeHandler(result)
                }
            }
        }
    }

    /**
     * Wraps the throwable as an UnknownError failure, using "Unknown error" when the throwable has
     * no message.
     */
    internal fun reject(throwable: Throwable) {
        reject(
            MoERequestFailure(
                reason = MoERequestFailureReason.UnknownError,
                message = throwable.message ?: "Unknown error",
                cause = throwable
            )
        )

    }

    sealed class State<out T> {
        object Pending : State<Nothing>()

        @Poko
        class Settled<T>(val result: MoEResult<T>) : State<T>()
    }
}
