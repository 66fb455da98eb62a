/*
 * Holds a task's outcome, either success with data or failure with a request failure; Poko
 * generates equals, hashCode and toString.
 */
package com.moengage.core.task

import com.moengage.core.model.MoERequestFailure
import dev.drewhamilton.poko.Poko

internal sealed class MoEResult<out T> {
    @Poko
    internal class Success<T>(val data: T) : MoEResult<T>()

    @Poko
    internal class Failure(val error: MoERequestFailure) : MoEResult<Nothing>()
}
