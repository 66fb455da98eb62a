/*
 * Stateless singleton, so one instance serves every log call and the text never changes.
 */
package com.amplitude

/**
 * Log message for a session that is not recorded because no device id is set
 */
internal object NoDeviceIdLog : () -> String {
    override fun invoke(): String = "Session is not being recorded because deviceId is not set."
}
