/*
 * Copies stored universal link click rows from one database to the other when the storage
 * encryption state changes. Both public migration hooks call one private routine and differ only
 * in which adapter is the source. That routine reads every ULINK_DATA_POINTS row from the source,
 * converts each row to an entity and then to ContentValues through MarshallingHelper, and inserts
 * it into the destination. Failures are logged and not rethrown.
 */
package com.moengage.campaigns.core.internal.repository.local

import android.content.Context
import android.database.Cursor
import com.moengage.campaigns.core.internal.repository.entity.ulink.UniversalLinkClickMetaEntity
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.storage.DBMigrationHandler
import com.moengage.core.internal.storage.database.contract.UNIVERSAL_LINK_DATA_POINTS_PROJECTION
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.storage.database.DbAdapter
import com.moengage.platform.internal.storage.model.database.QueryParams

internal class DatabaseMigrationHandler : DBMigrationHandler {

    private val tag = "CAMPAIGNS_CORE_2.0.0_DatabaseMigrationHelper"

    private val marshallingHelper = MarshallingHelper()

    override fun handleEncryptedStateMigration(
        context: Context,
        previousSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        // The encrypted adapter is the source and the unencrypted one is the destination, and the
        // encrypted instance's logger records progress.
        migrateUniversalLinkDataPointsTable(
            encryptedSdkInstance, encryptedDbAdapter, unencryptedDbAdapter
        )
    }

    override fun handleNonEncryptedStateMigration(
        sdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        // This is the reverse direction: rows move from the unencrypted adapter into the encrypted
        // one.
        migrateUniversalLinkDataPointsTable(
            sdkInstance, unencryptedDbAdapter, encryptedDbAdapter
        )
    }

    private fun migrateUniversalLinkDataPointsTable(
        sdkInstance: SdkInstance,
        sourceDbAdapter: DbAdapter,
        destinationDbAdapter: DbAdapter
    ) {
        // The cursor is declared outside the try block so that finally can close it even if the
        // query or a row conversion throws.
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.print { "$tag migrateUniversalLinkDataPointsTable(): started" }
            cursor = sourceDbAdapter.query(
                "ULINK_DATA_POINTS", QueryParams(
                    UNIVERSAL_LINK_DATA_POINTS_PROJECTION, null
                )
            )
            // A null cursor or an empty table skips the loop, so nothing is inserted but the
            // completion message is still logged.
            if (cursor?.moveToFirst() == true) {
                do {
                    val metaEntity: UniversalLinkClickMetaEntity =
                        marshallingHelper.cursorToUniversalClickMetaEntity(cursor)
                    val cv =
                        marshallingHelper.universalClickMetaEntityToContentValues(metaEntity)
                    // Each row is a separate insert. If the loop throws midway, rows already
                    // copied stay in the destination and the remaining rows are skipped.
                    destinationDbAdapter.insert("ULINK_DATA_POINTS", cv)
                } while (cursor.moveToNext())
            }
            sdkInstance.logger.print { "$tag migrateUniversalLinkDataPointsTable(): completed" }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) {
                "$tag migrateUniversalLinkDataPointsTable(): "
            }
        } finally {
            cursor?.close()
        }
    }
}
