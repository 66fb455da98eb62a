package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import kotlin.reflect.KClass

/**
 * Awaits the background revalidation of a viewData entry. [recheckFresh] is handed through unchanged to
 * [awaitRevalidatedViewData].
 */
internal suspend fun MainSduiRepository.awaitRevalidatedViewDataDeferred(
    key: ViewDataInstanceKey,
    clazz: KClass<*>,
    params: Map<String, String?>?,
    cacheKey: String,
    recheckFresh: (Any?) -> Boolean,
) = awaitRevalidatedViewData(key, clazz, params, cacheKey, recheckFresh)
