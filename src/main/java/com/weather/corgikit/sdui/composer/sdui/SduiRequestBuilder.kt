package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import okhttp3.Request

/**
 * generic interface for handling building request objects from an Sdui request wrapper
 */
public interface SduiRequestBuilder {

    /**
     * Generates a network request object
     *
     * @param pageName the name corresponding to the endpoint of the desired SDUI page
     * @param dynamicContextParam the extra params to be appended to each request
     * @return the generated request object ready for use
     */
    public suspend fun build(
        pageName: String,
        dynamicContextParam: Map<NavigationParam, String> = emptyMap(),
    ): SduiRequest

    /**
     * Generates a network request object for a specific [ViewDataInstanceKey],
     * potentially using a [navigationParam] to convey or overwrite a set of data
     */
    public suspend fun build(
        viewDataInstanceKey: ViewDataInstanceKey,
        navigationParam: Map<ViewDataParam, Any> = emptyMap(),
    ): Request
}
