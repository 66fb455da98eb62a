package com.liveramp.ats

/**
 * An error the ATS SDK hands to its callbacks and events: a readable message.
 */
data class LRError(val message: String)
