/*
 * Stand-in for the MoEngage SDK's SdkNotInitializedException (not served): thrown by a helper
 * called before the SDK instance it needs was initialised.
 */
package com.moengage.core.exceptions

class SdkNotInitializedException(message: String) : Exception(message)
