/*
 * Declares a named trace that can be stopped and holds string attributes, alongside constant
 * attribute keys and a trace name.
 */
package com.weather.performance

const val PERF_ATTR_BUILD_ENV = "build"
const val PERF_ATTR_PAGE = "pageFromTo"
const val PERF_ATTR_PAGE_CACHE = "pageCached"
const val PERF_TRACE_NAME_NAVIGATE_PAGE = "screenRendering"

/**
 * Keeps track of a performance trace.
 */
interface PerformanceTrace {

    val name: String

    fun hasStopped(): Boolean

    fun stop()

    fun setValue(forAttribute: String, value: String)
    fun getValue(forAttribute: String): String?
}
