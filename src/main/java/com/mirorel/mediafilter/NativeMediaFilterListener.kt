package com.mirorel.mediafilter

import com.mirorel.mediafilter.model.ViolationDetails

/**
 * The publisher's callback for a native ad found in violation.
 */
fun interface NativeMediaFilterListener {
    fun onViolation(details: ViolationDetails)
}
