/*
 * Pairs a session ID with an optional device ID. As a data class, it compares by both values.
 */
package com.amplitude

internal data class RecordLogIdentifier(val sessionId: String, val deviceId: String?)
