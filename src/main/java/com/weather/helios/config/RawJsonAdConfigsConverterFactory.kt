package com.weather.helios.config

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converter.Factory wrapper that, for [AdConfigs] responses:
 * 1. Reads the raw JSON string from the response body
 * 2. Lets the delegate converter parse it into AdConfigs as normal
 * 3. Sets [AdConfigs.rawJson] with the original string.
 */
class RawJsonAdConfigsConverterFactory(
    private val delegate: Converter.Factory
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Only intercept AdConfigs
        if (type != AdConfigs::class.java) {
            // Every type other than AdConfigs goes straight to the delegate, unchanged.
            return delegate.responseBodyConverter(type, annotations, retrofit)
        }

        // If the delegate cannot convert AdConfigs, return null so Retrofit tries the next
        // factory.
        val moshiConverter = delegate.responseBodyConverter(type, annotations, retrofit)
            ?: return null

        return Converter<ResponseBody, Any> { body ->
            val raw = body.string()
            val freshBody = raw.toResponseBody(body.contentType())
            val result = moshiConverter.convert(freshBody)
            (result as? AdConfigs)?.apply { rawJson = raw }
        }
    }
}
