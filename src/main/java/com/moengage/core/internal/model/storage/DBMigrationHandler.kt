package com.moengage.core.internal.model.storage

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.platform.internal.storage.database.DbAdapter

/**
 * Handles the database migrations between the unencrypted and the encrypted state.
 */
public interface DBMigrationHandler {
    /**
     * Called to migrate the non-encrypted database state.
     *
     * Both [unencryptedDbAdapter] and [encryptedDbAdapter] are available to make db calls.
     */
    public fun handleNonEncryptedStateMigration(
        sdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter,
    ) {
        // Default implementation
    }

    /**
     * Called to migrate the encrypted database state from the [previousSdkInstance] to the
     * [encryptedSdkInstance]. Both database adapters are available to perform any DB operations.
     */
    public fun handleEncryptedStateMigration(
        context: Context,
        previousSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter,
    )
}
