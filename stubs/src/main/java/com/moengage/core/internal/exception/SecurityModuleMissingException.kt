// Stand-in for MoEngage's SecurityModuleMissingException (the SDK is not served): thrown when
// encrypted storage is asked for and the security module is not in the app.
package com.moengage.core.internal.exception

class SecurityModuleMissingException(message: String? = null) : Exception(message)
