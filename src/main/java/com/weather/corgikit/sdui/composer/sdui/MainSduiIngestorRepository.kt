/*
 * Fulfils the repository contract by handing every request straight to the injected ingestor
 * service: page requests go to getViewAndData and view-data requests go to getViewData, with
 * arguments and Result values passed through unchanged.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey

class MainSduiIngestorRepository(
    private val ingestorService: SduiIngestorService
) : SduiIngestorRepository {
    override suspend fun getSDUI(
        pageName: String,
        navigationParam: Map<NavigationParam, String>
    ): Result<CorgiSDUI> =
        ingestorService.getViewAndData(pageName, navigationParam)

    override suspend fun getViewData(
        viewDataInstanceKey: ViewDataInstanceKey,
        navigationParam: Map<ViewDataParam, Any>
    ): Result<CorgiViewData> =
        ingestorService.getViewData(viewDataInstanceKey, navigationParam)
}
