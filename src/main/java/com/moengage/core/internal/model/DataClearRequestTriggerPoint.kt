/*
 * Defines a closed set of trigger points for a data-clear request.
 */
package com.moengage.core.internal.model

internal enum class DataClearRequestTriggerPoint {
    LOGOUT_USER,
    DELETE_USER,
    UNREGISTER_USER,
    ENVIRONMENT_SWITCH,
    SDK_DISABLE,
    OTHER
}
