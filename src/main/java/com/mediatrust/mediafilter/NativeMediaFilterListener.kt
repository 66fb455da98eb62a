package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.ViolationDetails

/**
 * The publisher's callback for a native ad found in violation.
 */
fun interface NativeMediaFilterListener {
    fun onViolation(details: ViolationDetails)
}
