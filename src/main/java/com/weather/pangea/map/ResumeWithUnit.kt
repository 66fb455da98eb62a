/*
 * Callback that resumes a waiting coroutine with Unit when invoked.
 */
package com.weather.pangea.map

import kotlin.coroutines.Continuation

internal class ResumeWithUnit(
    private val continuation: Continuation<Unit>
) : (() -> Unit) {

    override fun invoke() = continuation.resumeWith(Result.success(Unit))

}
