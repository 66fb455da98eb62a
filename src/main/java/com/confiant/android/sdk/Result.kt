/*
 * Holds either a success value or a failure error, so callers branch with a when over Success and
 * Failure and read value or error.
 */
package com.confiant.android.sdk

@ConfiantAPIRuntime
sealed class Result<out TypeContent, out TypeError> {
    /**
     * The internal constructors mean only this module can create either case.
     */
    @ConfiantAPIRuntime
    class Success<out TypeContent, out TypeError> @ConfiantAPIRuntime internal constructor (
        @ConfiantAPIRuntime
        val value: TypeContent
    ) : Result<TypeContent, TypeError>()

    @ConfiantAPIRuntime
    class Failure<out TypeContent, out TypeError> @ConfiantAPIRuntime internal constructor (
        @ConfiantAPIRuntime
        val error: TypeError
    ) : Result<TypeContent, TypeError>()

    companion object
}
