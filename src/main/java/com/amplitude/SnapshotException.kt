/*
 * Exception that carries only a message; SnapshotMapper returns it as a failure for unsupported
 * event types.
 */
package com.amplitude

class SnapshotException(message: String) : Exception(message)
