/*
 * Adapts the condition evaluator's Logger interface to the SDK instance's logger by mapping each
 * evaluator LogLevel to the PlatformLogLevel of the same name. The throwable and the message
 * lambda pass through unchanged.
 */
package com.moengage.core.internal.logger

import com.moengage.condition.evaluator.LogLevel
import com.moengage.condition.evaluator.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.platform.internal.logger.PlatformLogLevel

internal class ConditionEvaluatorLoggerImpl(
    private val sdkInstance: SdkInstance
) : Logger {
    /**
     * The message lambda is forwarded without being called, so building the string is left to the
     * SDK logger. For example, WARN with a null throwable prints at PlatformLogLevel.warn with no
     * throwable.
     */
    override fun log(logLevel: LogLevel, throwable: Throwable?, message: () -> String) {
        when (logLevel) {
            LogLevel.ERROR -> sdkInstance.logger.print(
                PlatformLogLevel.error,
                throwable,
                message = message
            )
            LogLevel.WARN -> sdkInstance.logger.print(
                PlatformLogLevel.warn,
                throwable,
                message = message
            )
            LogLevel.INFO -> sdkInstance.logger.print(
                PlatformLogLevel.info,
                throwable,
                message = message
            )
            LogLevel.DEBUG -> sdkInstance.logger.print(
                PlatformLogLevel.debug,
                throwable,
                message = message
            )
            LogLevel.VERBOSE -> sdkInstance.logger.print(
                PlatformLogLevel.verbose,
                throwable,
                message = message
            )
        }
    }
}
