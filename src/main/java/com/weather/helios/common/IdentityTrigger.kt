package com.weather.helios.common

/**
 * Normalized values for the `trigger` perf trace attribute.
 */
object IdentityTrigger {
    /**
     * Passed as the trigger argument of recordIdentityKeys and recorded verbatim.
     */
    const val USER_UPDATE = "userUpdate"

    const val REFRESH = "refresh"

    const val RETRY = "retry"

    const val INIT = "init"

    const val PREMIUM_UPDATE = "premiumUpdate"

    const val PRIVACY_UPDATE = "privacyUpdate"
}
