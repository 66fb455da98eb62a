package com.mediatrust.mediafilter.exceptions

/**
 * Thrown by the ad-filter SDK when it is used before MediaFilter.initialize.
 */
class NotInitializedException(message: String? = "MediaFilter is not initialized") : IllegalStateException(message)
