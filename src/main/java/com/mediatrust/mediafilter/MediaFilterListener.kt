package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.ViolationDetails

/**
 * The publisher's callback for an ad the filter acted on.
 */
fun interface MediaFilterListener {
    fun onAdFiltered(details: ViolationDetails)
}
