/*
 * Plugs the campaigns-core module into the SDK's module handling. It reports its module info and,
 * on setup, registers the campaigns-core state observer for the given SDK instance.
 */
package com.moengage.campaigns.core.internal

import android.content.Context
import androidx.annotation.Keep
import com.moengage.campaigns.core.internal.observers.CampaignsCoreStateObserver
import com.moengage.core.internal.BaseModuleHandler
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import com.moengage.platform.internal.logger.PlatformLogLevel

/**
 * An Implementation of [BaseModuleHandler] for Campaigns-core internal logic
 */
@Keep
internal class CampaignsCoreHandlerImpl : BaseModuleHandler {
    private val tag = "CAMPAIGNS_CORE_2.0.0_CampaignsCoreHandlerImpl"

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("campaigns-core", "2.0.0", true))
    }

    override fun setup(context: Context, sdkInstance: SdkInstance) {
        // Any error from observer setup is caught and logged at error level, so a failure here
        // does not propagate out of setup to the caller.
        try {
            sdkInstance.logger.print { "$tag setup(): " }
            CampaignsCoreStateObserver.setupStateObserver(context, sdkInstance)
        } catch (error: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, error) { "$tag setup(): " }
        }
    }
}
