package com.weather.corgikit.sdui.composer.sdui

/** Non-2xx HTTP response, carrying its status code. */
class SduiHttpException(val statusCode: Int, override val message: String) : Exception(message)
