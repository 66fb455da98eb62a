package com.mediatrust.mediafilter

/**
 * Internal data structure to hold queued scan requests.
 */
data class QueuedScan(
    val requestId: String,
    val payload: String
)
