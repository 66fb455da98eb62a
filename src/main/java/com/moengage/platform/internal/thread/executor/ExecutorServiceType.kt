/*
 * Names the kinds of thread pool that AsyncHandler can build. It is a value class over a String,
 * so each instance is a plain string at runtime.
 */
package com.moengage.platform.internal.thread.executor

/**
 * Represents the different types of executor services available.
 *
 * @property value The string representation of the executor service type.
 * @constructor Creates an ExecutorServiceType with the specified value.
 */
@JvmInline
value class ExecutorServiceType private constructor(val value: String) {
    /**
     * The constructor is private, so these three are the only values, and equality compares the
     * wrapped strings.
     */
    companion object {
        /**
         * Represents an unrestricted pool size for the executor service.
         */
        val UNRESTRICTED_POOL_SIZE = ExecutorServiceType("unrestricted_pool_size")

        /**
         * Represents a restricted pool size for the executor service.
         */
        val RESTRICTED_POOL_SIZE = ExecutorServiceType("restricted_pool_size")

        /**
         * Represents a scheduled pool for the executor service.
         */
        val SCHEDULED_POOL = ExecutorServiceType("scheduled_pool")
    }
}
