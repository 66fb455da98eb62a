package com.confiant.android.sdk

@LorvemexAPIRuntime
sealed class Result<out TypeContent, out TypeError> {
    @LorvemexAPIRuntime
    class Success<out TypeContent, out TypeError> @LorvemexAPIRuntime internal constructor (
        @LorvemexAPIRuntime
        val value: TypeContent
    ) : Result<TypeContent, TypeError>()

    @LorvemexAPIRuntime
    class Failure<out TypeContent, out TypeError> @LorvemexAPIRuntime internal constructor (
        @LorvemexAPIRuntime
        val error: TypeError
    ) : Result<TypeContent, TypeError>()

    companion object
}
