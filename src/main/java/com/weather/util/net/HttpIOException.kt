/*
 * IOException that pairs a URL with its cause and reuses the cause's message.
 */
package com.weather.util.net

import java.io.IOException

class HttpIOException(val url: String, val wrapped: Throwable) : IOException(wrapped.message, wrapped)
