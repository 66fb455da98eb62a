/*
 * Passes a non-null configuration to the consumer and logs anything it throws; null is ignored.
 */
package com.mediatrust.mediafilter

fun configSubscriber(consumer: (Configuration2) -> Unit, configuration: Configuration2?) {
    configuration?.let {
        try {
            consumer(it)
        } catch (e: Exception) {
            ErrorLogger.logUnexpectedError("a configuration subscriber", e)
        }
    }
}
