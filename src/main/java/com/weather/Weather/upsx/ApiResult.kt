package com.weather.Weather.upsx

/**
 * Outcome of a u/PS-X account call. An error carries a code: the server's (or -4 for its
 * messageCode 938) when it answered with an error, -1 for a failure without a code, -2 when the
 * network failed, -3 when the call was not made because the device could not log in.
 */
sealed class ApiResult {

    object Success : ApiResult()

    data class Error(val errorCode: Int) : ApiResult()

    companion object {
        /**
         * The server answered with an error that carries no code of interest.
         */
        @JvmField
        val genericError: ApiResult = Error(-1)

        /**
         * The device could not log in, so the call was not sent.
         */
        @JvmField
        val callNotMadeError: ApiResult = Error(-3)
    }
}
