/*
 * Defines the operations that core delegates to the optional campaigns core module: intent
 * handling, per-instance initialisation and moving data between an old and a new database adapter,
 * on top of the module info from the base handler.
 */
package com.moengage.core.internal.campaignscore

import android.content.Context
import com.moengage.core.internal.BaseModuleHandler
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.meta.IntentMetaData
import com.moengage.core.internal.storage.database.DbAdapter

internal interface CampaignsCoreHandler : BaseModuleHandler {

    fun handleIntent(context: Context, sdkInstance: SdkInstance, intentMetaData: IntentMetaData)

    fun initialize(context: Context, sdkInstance: SdkInstance)

    fun migrateDatabase(
        sdkInstance: SdkInstance,
        previousDbAdapter: DbAdapter,
        currentDbAdapter: DbAdapter
    )
}
