/*
 * Wraps a single Boolean flag, with value equality and copy from data class.
 */
package com.moengage.core.internal.remoteconfig

internal data class KmmModuleStatus(
    val isConditionEvaluatorEnabled: Boolean
)
