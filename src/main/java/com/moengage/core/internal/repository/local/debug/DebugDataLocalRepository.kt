/*
 * Declares local storage for debugger state, which is a session id, a debug-log flag and a
 * DebuggerLogConfig, and for crash records, kept alongside records of crashes already synced.
 */
package com.moengage.core.internal.repository.local.debug

import com.moengage.core.internal.model.crashtracker.CrashData
import com.moengage.core.internal.model.database.entity.CrashDataEntity
import com.moengage.core.internal.model.database.entity.SyncedCrashEntity
import com.moengage.core.internal.model.logging.DebuggerLogConfig

internal interface DebugDataLocalRepository {

    /**
     * Nullable, so callers must handle a missing session id.
     */
    fun getDebuggerSessionId(): String?

    fun storeDebuggerSessionId(sessionId: String)

    fun removeDebuggerSessionId()

    fun isDebugLogEnabled(): Boolean

    fun storeDebugLogStatus(state: Boolean)

    fun storeDebuggerLogConfig(debuggerConfig: DebuggerLogConfig)

    fun deleteDebuggerLogConfig()

    /**
     * Returns a non-null value, so implementations must supply a config even when none is stored.
     */
    fun getDebuggerLogConfig(): DebuggerLogConfig

    fun saveCrashData(crashDataEntity: CrashDataEntity): Boolean

    /**
     * Checked by full stack trace, while isCrashSynced is checked by a hash string.
     */
    fun isCrashDataSaved(crashStackTrace: String): Boolean

    /**
     * batchSize is passed through as the requested number of crash records.
     */
    fun getCrashData(batchSize: Int): List<CrashData>

    fun deleteCrashData(crashDataEntities: List<CrashDataEntity>): Int

    fun isCrashSynced(crashHash: String): Boolean

    fun saveSyncedCrashData(syncedCrashEntity: SyncedCrashEntity): Boolean
}
