/*
 * Resumes the upload response handler after a suspension by calling it again with this object,
 * whose fields keep the saved locals and progress.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.amplitude

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of DataUploader.handleUploadResponse.
internal class HandleResponseContinuation(
    private val source: SessionReplayUploader,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var stateHolder: DataUploader? = null
    var state: HttpResponse2? = null
    var index: Int = 0
    var count: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit on label marks this call as a resumption rather than a fresh call.
        label = label or Int.MIN_VALUE
        // Only source and this object are passed; the other arguments are null, so the saved
        // fields carry the state.
        return DataUploader.handleUploadResponse(source, null, null, this)
    }
}
