/*
 * Stand-in for the MoEngage SDK's PermissionMissingError (not served): raised by integration checks when
 * a permission a feature needs is not granted.
 */
package com.moengage.core.exceptions

class PermissionMissingError(detailMessage: String) : Error(detailMessage)
