package com.weather.corgikit.navigation

/**
 * A true result stops PageKeyInterceptors from asking any later interceptor.
 */
interface PageKeyInterceptor {
    /**
     * @return true if the pageKey is intercepted, false otherwise.
     */
    fun intercept(pageKey: String): Boolean
}
