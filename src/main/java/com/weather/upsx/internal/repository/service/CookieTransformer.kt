/*
 * Suspending contract that turns a nullable cookie string into a nullable string.
 */
package com.weather.upsx.internal.repository.service

interface CookieTransformer {
    suspend fun transform(cookie: String?): String?
}
