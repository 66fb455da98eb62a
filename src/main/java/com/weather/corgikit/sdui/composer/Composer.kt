/*
 * Declares two suspending lookups that report success or failure through Result instead of
 * throwing; one returns a page's view by name, the other returns typed view data by instance key.
 */
package com.weather.corgikit.sdui.composer

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import kotlin.reflect.KClass

public interface Composer {
    /**
     * Callers may omit navigationParam, which then defaults to an empty map.
     */
    public suspend fun getView(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap()
    ): Result<SduiView>

    /**
     * clazz carries the requested type at runtime, and the out projection lets the returned
     * definition hold a subtype of ViewDataType.
     */
    public suspend fun <ViewDataType: ViewData> getViewData(
        viewDataInstanceKey: ViewDataInstanceKey,
        clazz: KClass<ViewDataType>,
        navigationParam: Map<ViewDataParam, Any> = emptyMap()
    ): Result<ViewDataDefinition<out ViewDataType>>
}
