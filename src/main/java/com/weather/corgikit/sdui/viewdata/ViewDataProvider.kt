/*
 * Holds the view data of the pages on screen and tells each node which of it is its own.
 *
 * Each page brings a ViewDataModel: lists of view data by kind, every entry named by its key. These
 * land in viewDataCache, by kind and then by key. Each node, before it renders, brings its
 * _viewData map: for each kind (the ViewDataInstanceKey's key) a map from result set name to the key
 * of the view data it shows. These land in moduleKeyMap by node id. findKey joins the two: for a
 * node, a class and an optional result set it gives the kind and key to read from the cache.
 *
 * Modules also share small values through write and read (the daily header's selected index, for
 * example).
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.util.enums.enumOfOrNull
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The view data of every kind, by kind and then by key.
 */
typealias ViewDataInstances = Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>

/**
 * For each node, the key of its view data by kind and then by result set name.
 */
typealias ModuleKeyMap = Map<ViewDataProvider.NodeId, Map<ViewDataInstanceKey, Map<String, ViewDataProvider.ViewDataKey>>>

class ViewDataProvider(val logger: Logger) {

    /**
     * The _id of an SDUI node.
     */
    @JvmInline
    value class NodeId(val value: String)

    /**
     * The key that names one view data instance within its kind (ViewData.key).
     */
    data class ViewDataKey(val key: String)

    private val _viewDataCache = MutableStateFlow<ViewDataInstances>(emptyMap())

    /**
     * Every view data known, by kind and then by key. A new page's view data is merged in.
     */
    val viewDataCache: StateFlow<ViewDataInstances> = _viewDataCache.asStateFlow()

    private val _moduleKeyMap = MutableStateFlow<ModuleKeyMap>(emptyMap())

    /**
     * The view data keys of each node that has rendered.
     */
    val moduleKeyMap: StateFlow<ModuleKeyMap> = _moduleKeyMap.asStateFlow()

    private val values = MutableStateFlow<Map<String, Any?>>(emptyMap())

    /**
     * A root is drawn again on each recomposition, while a page nested in it (a landing tab's
     * content) may not be: the view data and node keys stay, and a new page's replace theirs by key.
     */
    fun onNewRoot() {
        logger.d(TAG, LoggingMetaTags.viewData) { "onNewRoot" }
    }

    /**
     * Merges the page's view data into the cache; an instance with a key already held replaces it.
     */
    fun onNewViewData(viewData: ViewDataModel) {
        val incoming = ViewDataInstanceKey.entries.mapNotNull { instanceKey ->
            val list = instanceKey.viewDataProperty.get(viewData)?.filterNotNull().orEmpty()
            if (list.isEmpty()) {
                null
            } else {
                instanceKey to list.associateBy { ViewDataKey(it.key) }
            }
        }.toMap()
        logger.d(TAG, LoggingMetaTags.viewData) { "onNewViewData types=${incoming.keys}" }
        if (incoming.isEmpty()) return
        _viewDataCache.update { current ->
            val merged = current.toMutableMap()
            incoming.forEach { (instanceKey, instances) ->
                merged[instanceKey] = current[instanceKey].orEmpty() + instances
            }
            merged
        }
    }

    /**
     * Records the view data keys that a node is about to render with. Kinds the app does not know
     * are left out.
     */
    fun onViewDataKeysForModule(nodeInfo: NodeInfo) {
        val viewData = nodeInfo._viewData ?: return
        val keys = viewData.entries.mapNotNull { (type, resultSets) ->
            val instanceKey = type.enumOfOrNull<ViewDataInstanceKey>() ?: run {
                logger.w(TAG, LoggingMetaTags.viewData) { "unknown ViewData type=$type of nodeId=${nodeInfo.id}" }
                return@mapNotNull null
            }
            instanceKey to resultSets.mapValues { (_, key) -> ViewDataKey(key) }
        }.toMap()
        val nodeId = NodeId(nodeInfo.id)
        if (_moduleKeyMap.value[nodeId] == keys) return
        _moduleKeyMap.update { it + (nodeId to keys) }
    }

    /**
     * The kind and key of the view data of class [objectModuleKey] for the node, taken from
     * [keysMap]. A null [resultSet] takes the node's first result set of that kind. Gives null when
     * the node has none.
     */
    fun findKey(
        keysMap: ModuleKeyMap,
        objectModuleKey: Class<out ViewData>,
        nodeId: NodeId,
        resultSet: String?,
    ): Pair<ViewDataInstanceKey, ViewDataKey>? {
        val nodeKeys = keysMap[nodeId] ?: return null
        nodeKeys.forEach { (instanceKey, resultSets) ->
            if (objectModuleKey.isAssignableFrom(instanceKey.viewDataInstanceClass)) {
                val key = if (resultSet == null) resultSets.values.firstOrNull() else resultSets[resultSet]
                if (key != null) return instanceKey to key
            }
        }
        return null
    }

    /**
     * Same as [findKey], with the node id first.
     */
    fun findViewDataKey(
        nodeId: String,
        keysMap: ModuleKeyMap,
        type: Class<out ViewData>,
        resultSet: String?,
    ): Pair<ViewDataInstanceKey, ViewDataKey>? = findKey(keysMap, type, NodeId(nodeId), resultSet)

    /**
     * The view data that [key] names in [viewData], warning when the kind or the instance is
     * missing.
     */
    fun lookupViewData(viewData: ViewDataInstances, key: Pair<ViewDataInstanceKey, ViewDataKey>?): ViewData? {
        val (instanceKey, viewDataKey) = key ?: return null
        val instances = viewData[instanceKey] ?: run {
            logger.w(TAG, LoggingMetaTags.viewData) { "no ViewData for type=$instanceKey" }
            return null
        }
        return instances[viewDataKey] ?: run {
            logger.w(TAG, LoggingMetaTags.viewData) { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
            null
        }
    }

    /**
     * A combine function for [viewDataCache] and a key flow, as [lookupViewData].
     */
    fun viewDataCombiner(): suspend (ViewDataInstances, Pair<ViewDataInstanceKey, ViewDataKey>?) -> ViewData? =
        { viewData, key -> lookupViewData(viewData, key) }

    // ---- the current value

    /**
     * The view data of class [type] for the node as it is now, or null.
     */
    fun <T : ViewData> findViewData(nodeId: String, type: Class<T>, resultSet: String? = null): T? {
        val key = findKey(moduleKeyMap.value, type, NodeId(nodeId), resultSet)
        return type.castOrNull(lookupViewData(viewDataCache.value, key))
    }

    inline fun <reified T : ViewData> findViewData(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> findViewDataOf(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> getViewData(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> getViewDataOf(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> getViewDataAs(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> getViewDataViaNodeId(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> getViewDataByKey(nodeId: String, resultSets: ResultSet? = null): T? =
        findViewData(nodeId, T::class.java, resultSets?.name)

    inline fun <reified T : ViewData> getCurrentData(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> getCachedOrNull(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> getInstance(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> viewDataOf(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> viewDataWithType(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> nodeData(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> find(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> get(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    inline fun <reified T : ViewData> of(nodeId: String, resultSet: String? = null): T? =
        findViewData(nodeId, T::class.java, resultSet)

    // ---- flows

    /**
     * The view data of class [type] for the node, again on every change of the cache or of the
     * node's keys. Emits null while there is none.
     */
    fun <T : ViewData> observeViewDataOf(type: Class<T>, nodeId: String, resultSets: ResultSet? = null): Flow<T?> {
        logger.d(TAG, LoggingMetaTags.viewData) { "observeViewDataOf type=$type of nodeId=$nodeId of resultSets=$resultSets" }
        val keyFlow = moduleKeyMap
            .map { findKey(it, type, NodeId(nodeId), resultSets?.name) }
            .distinctUntilChanged()
        return viewDataCache
            .combine(keyFlow) { viewData, key -> type.castOrNull(lookupViewData(viewData, key)) }
            .distinctUntilChanged()
    }

    inline fun <reified T : ViewData> observeViewDataOf(nodeId: String, resultSets: ResultSet? = null): Flow<T?> =
        observeViewDataOf(T::class.java, nodeId, resultSets)

    inline fun <reified T : ViewData> observeViewData(nodeId: String, resultSets: ResultSet? = null): Flow<T?> =
        observeViewDataOf(T::class.java, nodeId, resultSets)

    inline fun <reified T : ViewData> observeViewDataByKey(id: String, resultSets: ResultSet? = null): Flow<T?> =
        observeViewDataOf(T::class.java, id, resultSets)

    inline fun <reified T : ViewData> getData(nodeId: String, resultSets: ResultSet? = null): Flow<T?> =
        observeViewDataOf(T::class.java, nodeId, resultSets)

    /**
     * Two kinds of view data of one node, as a pair.
     */
    inline fun <reified T1 : ViewData, reified T2 : ViewData> observeViewDataOf(
        nodeId: String,
        resultSet1: ResultSet? = null,
        resultSet2: ResultSet? = null,
    ): Flow<Pair<T1?, T2?>> = observeViewDataOf<T1, T2, Pair<T1?, T2?>>(nodeId, resultSet1, resultSet2) { first, second ->
        first to second
    }

    /**
     * Three kinds of view data of one node, as a triple.
     */
    inline fun <reified T1 : ViewData, reified T2 : ViewData, reified T3 : ViewData> observeViewDataOf(
        nodeId: String,
    ): Flow<Triple<T1?, T2?, T3?>> = combine(
        observeViewDataOf(T1::class.java, nodeId, null),
        observeViewDataOf(T2::class.java, nodeId, null),
        observeViewDataOf(T3::class.java, nodeId, null),
    ) { first, second, third -> Triple(first, second, third) }

    /**
     * Two view data of one node, each of its own result set, joined by [transform].
     */
    inline fun <reified T1 : ViewData, reified T2 : ViewData, R> observeViewDataOf(
        nodeId: String,
        resultSet1: ResultSet?,
        resultSet2: ResultSet?,
        crossinline transform: suspend (T1?, T2?) -> R,
    ): Flow<R> = combine(
        observeViewDataOf(T1::class.java, nodeId, resultSet1),
        observeViewDataOf(T2::class.java, nodeId, resultSet2),
    ) { first, second -> transform(first, second) }

    /**
     * Eight view data of one node, each of its own result set, joined by [transform].
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <
        reified T1 : ViewData, reified T2 : ViewData, reified T3 : ViewData, reified T4 : ViewData,
        reified T5 : ViewData, reified T6 : ViewData, reified T7 : ViewData, reified T8 : ViewData, R,
        > observeViewDataOf(
        nodeId: String,
        resultSet1: ResultSet?,
        resultSet2: ResultSet?,
        resultSet3: ResultSet?,
        resultSet4: ResultSet?,
        resultSet5: ResultSet?,
        resultSet6: ResultSet?,
        resultSet7: ResultSet?,
        resultSet8: ResultSet?,
        crossinline transform: suspend (T1?, T2?, T3?, T4?, T5?, T6?, T7?, T8?) -> R,
    ): Flow<R> = combine(
        observeViewDataOf(T1::class.java, nodeId, resultSet1),
        observeViewDataOf(T2::class.java, nodeId, resultSet2),
        observeViewDataOf(T3::class.java, nodeId, resultSet3),
        observeViewDataOf(T4::class.java, nodeId, resultSet4),
        observeViewDataOf(T5::class.java, nodeId, resultSet5),
        observeViewDataOf(T6::class.java, nodeId, resultSet6),
        observeViewDataOf(T7::class.java, nodeId, resultSet7),
        observeViewDataOf(T8::class.java, nodeId, resultSet8),
    ) { values ->
        transform(
            values[0] as T1?, values[1] as T2?, values[2] as T3?, values[3] as T4?,
            values[4] as T5?, values[5] as T6?, values[6] as T7?, values[7] as T8?,
        )
    }

    /**
     * The first view data of class [type] in the cache, whatever node it belongs to.
     */
    fun <T : ViewData> flow(type: Class<T>): Flow<T?> =
        viewDataCache
            .map { cache ->
                cache.entries
                    .firstOrNull { type.isAssignableFrom(it.key.viewDataInstanceClass) && it.value.isNotEmpty() }
                    ?.value?.values?.firstOrNull()
                    ?.let { type.castOrNull(it) }
            }
            .distinctUntilChanged()

    inline fun <reified T : ViewData> flow(): Flow<T?> = flow(T::class.java)

    // ---- values shared between modules

    /**
     * Stores [value] under [key]; readers of the key get it at once.
     */
    suspend fun <T> write(key: String, value: T) {
        values.update { it + (key to value) }
    }

    /**
     * The values written under [key], from the last one written on. Emits nothing until a value
     * has been written.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: String): Flow<T> =
        values
            .filter { it.containsKey(key) }
            .map { it[key] as T }
            .distinctUntilChanged()

    companion object {
        const val TAG = "ViewDataProvider"
    }
}

private fun <T : ViewData> Class<T>.castOrNull(viewData: ViewData?): T? =
    if (viewData != null && isInstance(viewData)) cast(viewData) else null
