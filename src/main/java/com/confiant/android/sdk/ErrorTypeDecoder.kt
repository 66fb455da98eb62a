/*
 * Maps a configuration string to one of thirteen Error.ErrorType cases by exact, case-sensitive
 * match. Any other string throws a parser decoding error that carries the input value and the
 * backtrace.
 */
package com.confiant.android.sdk

internal class ErrorTypeDecoder : ReportSchema<ConfigValue.StringValue, Error.ErrorType> {
    @Throws(Error.ParserDecoding::class)
    override fun decode(from: ConfigValue.StringValue, backtrace: DecodeContext.Backtrace): Error.ErrorType {
        val stringValue = from
        val name = stringValue.value
        // The match is exact, so "Critical" or "native_ad" reach the else branch and throw instead
        // of falling back to a default type.
        when(name) {
            "critical" -> return Error.ErrorType.Critical
            "disabled" -> return Error.ErrorType.Disabled
            "download" -> return Error.ErrorType.Download
            "parsing" -> return Error.ErrorType.Parsing
            "input" -> return Error.ErrorType.Input
            "java" -> return Error.ErrorType.Java
            "nativeAd" -> return Error.ErrorType.NativeAd
            "upload" -> return Error.ErrorType.Upload
            "userInput" -> return Error.ErrorType.UserInput
            "metrics" -> return Error.ErrorType.Metrics
            "detectionObserving" -> return Error.ErrorType.DetectionObserving
            "hook" -> return Error.ErrorType.Hook
            "activationDeactivation" -> return Error.ErrorType.ActivationDeactivation
            else -> throw Error.ParserDecoding.decodingError(stringValue, backtrace, Error.ParserDecodingStringToEnumException)
        }
    }
}
