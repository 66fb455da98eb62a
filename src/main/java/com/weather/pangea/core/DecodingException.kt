/*
 * Exception subclass constructed from a message string alone.
 */
package com.weather.pangea.core

@Suppress("unused")
internal class DecodingException(message: String) : java.lang.Exception(message)
