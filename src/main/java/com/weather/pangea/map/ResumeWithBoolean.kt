/*
 * Callback that resumes a suspended coroutine successfully with the Boolean it is handed.
 */
package com.weather.pangea.map

import kotlin.coroutines.Continuation

internal class ResumeWithBoolean(
    private val continuation: Continuation<Boolean>
) : ((Boolean) -> Unit) {

    override fun invoke(completed: Boolean) = continuation.resumeWith(Result.success(completed))

}
