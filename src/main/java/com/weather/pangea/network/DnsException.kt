/*
 * Reports a DNS failure as an IOException whose message is prefixed with the domain.
 */
package com.weather.pangea.network

import java.io.IOException

internal class DnsException(domain: String, message: String) : IOException("$domain: $message")
