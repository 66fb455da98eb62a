/*
 * Accepts every log level for any tag and meta-tag list, so an adapter using this filter receives
 * all of its calls.
 */
package com.weather.corgikit.diagnostics

import com.weather.util.logging.LogAdapter

class LokiLogAdapterFiler(
    lokiDataRepository: LokiDataRepository
) : LogAdapter.Filter {
    override fun d(tag: String, metaTags: Iterable<String>) = true

    override fun e(tag: String, metaTags: Iterable<String>) = true

    override fun i(tag: String, metaTags: Iterable<String>) = true

    override fun v(tag: String, metaTags: Iterable<String>) = true

    override fun w(tag: String, metaTags: Iterable<String>) = true
}
