/*
 * Internal exception that carries only a message.
 */
package com.weather.corgikit.diagnostics.repository

internal class BucketingException(message: String) : Exception(message)
