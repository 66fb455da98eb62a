/*
 * Holds an instance id plus flags for default and test-environment status.
 */
package com.moengage.platform.internal.model

internal data class InstanceMeta(
    val instanceId: String,
    val isDefaultInstance: Boolean,
    val isTestEnvironment: Boolean,
)
