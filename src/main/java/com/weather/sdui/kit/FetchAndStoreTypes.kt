/*
 * Runs one fetch-and-store call per data type concurrently inside the caller's scope and returns
 * only after every call has finished. The parameter map, its hash, the error flow and the
 * network-fetched flow go unchanged to every call.
 */
package com.weather.sdui.kit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow

private class FetchAndStoreTypes(
    private val types: List<SduiDataType>,
    private val kit: CachedSduiKit,
    private val paramMap: Map<String, String>,
    private val paramsHash: String,
    private val errorsFlow: MutableStateFlow<Map<SduiDataType, String>>,
    private val networkFetchedTypes: MutableStateFlow<Set<SduiDataType>>,
) : suspend CoroutineScope.() -> Unit {
    /**
     * Awaiting in list order still lets the calls run in parallel, because every async is started
     * before the first await; any failed call rethrows at its await.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Start every type concurrently, then wait for each one in order.
        types.map { type ->
            scope.async {
                kit.fetchAndStoreOne(type, paramMap, paramsHash, errorsFlow, networkFetchedTypes)
            }
        }.forEach { it.await() }
    }
}
