/*
 * IOException for DNS failures whose message is "domain: message".
 */
package com.weather.util.net

import java.io.IOException

internal class DnsException(
    domain: String,
    message: String,
) : IOException("$domain: $message")
