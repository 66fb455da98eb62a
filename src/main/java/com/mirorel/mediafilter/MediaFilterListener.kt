package com.mirorel.mediafilter

import com.mirorel.mediafilter.model.ViolationDetails

/**
 * The publisher's callback for an ad the filter acted on.
 */
fun interface MediaFilterListener {
    fun onAdFiltered(details: ViolationDetails)
}
