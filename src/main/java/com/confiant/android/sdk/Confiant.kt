package com.confiant.android.sdk

public class Confiant {
    /**
     * Accepts only a JSON object; any other JSON value throws a ParserDecoding error carrying that
     * value and the backtrace.
     */
    private class SafeCastJsonAdapterCopy(val decoding: Parser.Decoding<EventUUID.Companion>): Parser.JsonCastFunction {
        override fun invoke(json: JSONValue, backtrace: Parser.Decoding.Backtrace): JSONValue = run {
            val output = json as? JSONValue.JSONObject
            output ?: throw Error.ParserDecoding.create(
                json,
                backtrace,
                decodingError(json, Error.ParserDecodingJSONTypeUnexpected, JSONValue.JSONObject::class.java, Error.ParserDecoding)
            )
        }
    }
    /**
     * Same object-only check as SafeCastJsonAdapterCopy, used for CDN decoding.
     */
    private class SafeCastJsonAdapter(val decoding: Parser.Decoding<CDN.Companion>): Parser.JsonCastFunction {
        override fun invoke(json: JSONValue, backtrace: Parser.Decoding.Backtrace): JSONValue = run {
            val output = json as? JSONValue.JSONObject
            output ?: throw Error.ParserDecoding.create(
                json,
                backtrace,
                decodingError(json, Error.ParserDecodingJSONTypeUnexpected, JSONValue.JSONObject::class.java, Error.ParserDecoding)
            )
        }
    }

    internal companion object {
        /**
         * FrameworkConfiguration errors are never sent; all others go out at the config's
         * reporting rate, raised when the config needs it.
         */
        internal fun sendWerror(werror: Werror, config: Config) {
            werror
                .takeIf { it !is Werror.FrameworkConfiguration }
                ?.send( reportingRate = config.reportingRate, increaseRate = config.needsRateIncrease)
        }
    }
}
