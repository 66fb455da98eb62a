/*
 * Defines a log sink with one method per severity, plus a Filter that tells, per tag and meta
 * tags, whether the sink accepts that level. Logger checks the filter first and calls the matching
 * method only on true, with de-duplicated meta tags.
 */
package com.weather.util.logging

interface LogAdapter {
    val filter: Filter

    interface Filter {
        fun e(tag: String, metaTags: Iterable<String>): Boolean

        fun w(tag: String, metaTags: Iterable<String>): Boolean

        fun i(tag: String, metaTags: Iterable<String>): Boolean

        fun d(tag: String, metaTags: Iterable<String>): Boolean

        fun v(tag: String, metaTags: Iterable<String>): Boolean
    }

    fun e(
        tag: String,
        metaTags: Iterable<String>,
        t: Throwable? = null,
        message: String,
    )

    fun w(tag: String, metaTags: Iterable<String>, message: String)

    fun i(tag: String, metaTags: Iterable<String>, message: String)

    fun d(tag: String, metaTags: Iterable<String>, message: String)

    fun v(tag: String, metaTags: Iterable<String>, message: String)
}
