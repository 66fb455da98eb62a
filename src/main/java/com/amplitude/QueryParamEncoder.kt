/*
 * Encodes one name-value pair as a query segment, applying URLEncoder form encoding with UTF-8.
 * Example: name "a b" and value "x&y" give "a+b=x%26y".
 */
package com.amplitude

import java.net.URLEncoder

/**
 * A class responsible for encoding a single query parameter name-value pair for use in an HTTP request.
 *
 * @property owner The [HttpRequest2] instance that owns this encoder.
 */
internal class QueryParamEncoder(private val owner: HttpRequest2) :
    (NameValuePair) -> String {
    /**
     * Encodes a [NameValuePair] into a query string segment (e.g., "key=value").
     */
    internal fun encodePair(pair: NameValuePair) =
        "${URLEncoder.encode(pair.name, Charsets.UTF_8.name())}=${URLEncoder.encode(
            pair.value,
            Charsets.UTF_8.name()
        )}"

    /**
     * The function form lets the encoder be passed wherever a (NameValuePair) -> String is
     * expected.
     */
    override fun invoke(p1: NameValuePair): String {
        return encodePair(p1)
    }
}
