/*
 * Implements RemoteRepository for universal-link click sync by logging the call and passing it to
 * ApiManager, which builds the request and handles errors.
 */
package com.moengage.campaigns.core.internal.repository.remote

import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickTrackRequestData
import com.moengage.core.internal.model.SdkInstance
import com.moengage.platform.internal.network.models.NetworkResponse

internal class RemoteRepositoryImpl(
    private val apiManager: ApiManager,
    private val sdkInstance: SdkInstance
) : RemoteRepository {

    private val tag = "{CAMPAIGNS_CORE_2.2.0_}RemoteRepositoryImpl"
    
    override fun syncUniversalLinkClick(request: UniversalLinkClickTrackRequestData): NetworkResponse {
        sdkInstance.logger.print { "$tag syncUniversalLinkClick(): " }
        // ApiManager's result is returned as is, so failures arrive as ResponseFailure rather than
        // as exceptions.
        return apiManager.syncUniversalLinkClicks(request)
    }
    
}
