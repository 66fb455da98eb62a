/*
 * Carries the result of a cards sync for an account: which sync type ran and whether it brought
 * updates, with toString listing all three.
 */
package com.moengage.cards.core.model

import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.model.AccountMeta
import com.moengage.core.model.BaseData

class SyncCompleteData(
    accountMeta: AccountMeta,
    private val syncType: SyncType,
    private val hasUpdates: Boolean
) : BaseData(accountMeta) {

    override fun toString(): String {
        return "SyncCompleteData(accountMeta=$accountMeta, syncType=$syncType, hasUpdates=$hasUpdates)"
    }
}
