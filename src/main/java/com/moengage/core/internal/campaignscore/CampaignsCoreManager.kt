/*
 * Gives core a single entry point to the campaigns core module, which may be absent. The
 * implementation is looked up by class name through reflection on first use and then cached. Every
 * forwarding method logs and then calls it only if it was found, so without the module each call
 * does nothing and the module info is empty.
 */
package com.moengage.core.internal.campaignscore

import android.content.Context
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.meta.IntentMetaData
import com.moengage.core.internal.storage.database.DbAdapter

internal object CampaignsCoreManager {

    /**
     * Lazy, so the reflective lookup runs at most once; a failed lookup is cached as null and not
     * retried.
     */
    private val handler: CampaignsCoreHandler? by lazy { createHandler() }
    private fun createHandler(): CampaignsCoreHandler? {
        return try {
            val instance =
                Class.forName("com.moengage.campaigns.core.internal.CampaignsCoreHandlerImpl")
                    .newInstance()
            // A loaded class that does not implement the interface is treated the same as a
            // missing module.
            if (instance is CampaignsCoreHandler) {
                instance
            } else {
                null
            }
        } catch (t: Throwable) {
            Logger.print(3) { "Core_CampaignsCoreManager loadHandler() : CampaignsCore module not found" }
            null
        }
    }

    internal val moduleInfo: List<ModuleInfo>
        get() = handler?.moduleInfo ?: emptyList()

    internal fun handleIntent(context: Context, sdkInstance: SdkInstance, intentMetaData: IntentMetaData) {
        sdkInstance.logger.log(msg = {
            "Core_CampaignsCoreManager handleIntent() : "
        })
        handler?.handleIntent(context, sdkInstance, intentMetaData)
    }

    internal fun initialize(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log(msg = {
            "Core_CampaignsCoreManager initialize() : "
        })
        handler?.initialize(context, sdkInstance)
    }

    internal fun migrateDatabase(
        sdkInstance: SdkInstance,
        previousDbAdapter: DbAdapter,
        currentDbAdapter: DbAdapter
    ) {
        sdkInstance.logger.log(msg = {
            "Core_CampaignsCoreManager migrateDatabase() : "
        })
        handler?.migrateDatabase(sdkInstance, previousDbAdapter, currentDbAdapter)
    }
}
