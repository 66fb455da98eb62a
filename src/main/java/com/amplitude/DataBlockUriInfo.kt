/*
 * Holds the session ID and sequence number decoded from a storage block URI.
 */
package com.amplitude

internal data class DataBlockUriInfo(val sessionId: String, val sequenceId: Int)
