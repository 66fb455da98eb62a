/*
 * Shared message lambda returning fixed text that says session replay resumes after leaving the
 * low memory state.
 */
package com.amplitude

class LowMemoryResumeMessage : () -> Any {
    override fun invoke(): Any {
        return "No longer in low memory state, resuming session replay"
    }

    companion object {
        val INSTANCE: com.amplitude.LowMemoryResumeMessage = LowMemoryResumeMessage()
    }
}
