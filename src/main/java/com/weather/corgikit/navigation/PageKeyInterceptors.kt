package com.weather.corgikit.navigation

class PageKeyInterceptors(private val interceptors: List<PageKeyInterceptor>) {
    /**
     * @return true if the pageKey is intercepted, false otherwise.
     */
    fun intercept(pageKey: String): Boolean {
        // Checked in list order; the first true wins. An empty list always yields false.
        interceptors.forEach {
            if (it.intercept(pageKey)) {
                return true
            }
        }

        return false
    }
}
