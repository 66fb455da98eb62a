/*
 * Contract that gives callers an instance's key and the logger to report through.
 */
package com.moengage.platform.internal.model

import com.moengage.platform.internal.logger.Logger

internal interface PlatformInstance {
    val instanceKey: String
    val logger: Logger
}
