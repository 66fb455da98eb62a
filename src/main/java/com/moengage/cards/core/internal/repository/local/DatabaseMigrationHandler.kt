/*
 * Copies card rows from the unencrypted CARDS table into the encrypted database when the SDK
 * switches to encrypted storage. Each row is decoded by a MarshallingHelper built on the previous
 * SDK instance and re-encoded by one built on the encrypted instance, then inserted. Failures are
 * logged and swallowed, so the caller is not told whether migration finished.
 */
package com.moengage.cards.core.internal.repository.local

import android.content.Context
import android.database.Cursor
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.storage.DBMigrationHandler
import com.moengage.core.internal.storage.database.contract.PROJECTION_CARD
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.storage.database.DbAdapter
import com.moengage.platform.internal.storage.model.database.QueryParams

internal class DatabaseMigrationHandler : DBMigrationHandler {

    private val tag = "CardsCore_4.0.0_DatabaseMigrationHelper"

    override fun handleEncryptedStateMigration(
        context: Context,
        previousSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        // Reading and writing use separate helpers, because rows must be decoded with the old
        // instance's settings and encoded with the new one's.
        val previousMarshallingHelper = MarshallingHelper(context, previousSdkInstance)

        val newMarshallingHelper = MarshallingHelper(context, encryptedSdkInstance)

        // Declared outside the try so the finally block can reach it.
        var unencryptedCursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.print { "$tag migrateCardTable() : will migrate data" }
            /* migrating Card data */
            unencryptedCursor = unencryptedDbAdapter.query(
                tableName = "CARDS",
                QueryParams(PROJECTION_CARD, null)
            )
            // A null cursor or an empty table skips the loop; nothing is inserted, but the
            // completion message is still logged.
            if (unencryptedCursor?.moveToFirst() == true) {
                do {
                    // An unreadable card is skipped
                    val card = previousMarshallingHelper.cardModelFromCursor(
                        unencryptedCursor
                    ) ?: continue
                    // Rows inserted before an exception stay in the encrypted
                    // database.
                    encryptedDbAdapter.insert(
                        tableName = "CARDS",
                        contentValue = newMarshallingHelper.cardModelToContentValues(card)
                    )
                } while (unencryptedCursor.moveToNext())
            }
            encryptedSdkInstance.logger.print { "$tag migrateCardTable() : migration completed" }
        } catch (e: Throwable) {
            // Catching Throwable means even errors end here, and the method returns normally after
            // logging.
            encryptedSdkInstance.logger.print(PlatformLogLevel.error, e) {
                "$tag migrateCardTable() : "
            }
        } finally {
            // Runs on every exit, so the cursor is always closed.
            unencryptedCursor?.close()
        }
    }
}
