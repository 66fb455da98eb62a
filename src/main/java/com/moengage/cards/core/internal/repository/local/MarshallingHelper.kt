/*
 * Converts stored card rows between SQLite form and CardEntity objects in both directions. Reading
 * takes each column by its fixed position in the cursor, decrypts the payload when required and
 * parses the JSON fields. Writing fills named columns and encrypts the payload the same way, so a
 * row written here reads back through cardModelFromCursor. The map and list helpers walk a cursor
 * from its first row and drop any row that fails to parse.
 */
package com.moengage.cards.core.internal.repository.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.moengage.cards.core.internal.model.CardEntity
import com.moengage.cards.core.internal.repository.campaignStateFromJson
import com.moengage.cards.core.internal.repository.campaignStateToJson
import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.VisibilityStatus
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.decryptValueIfRequired
import com.moengage.core.internal.storage.encryptValueIfRequired
import com.moengage.core.internal.utils.getDefaultJsonSerializer
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

@Instrumented
internal class MarshallingHelper(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    private val tag = "CardsCore_4.0.0_MarshallingHelper"

    /**
     * Only campaign_state is filled, as JSON text, so an update with these values leaves every
     * other column untouched.
     */
    fun campaignStateToContentValues(campaignState: CampaignState): ContentValues {
        val contentValues = ContentValues()
        val jsonState = campaignStateToJson(campaignState)
        contentValues.put("campaign_state", jsonState.toString())
        return contentValues
    }

    /**
     * Columns are read by position, so the query must return them in this order: id, card id,
     * category, campaign state, visibility status, last updated time, payload, pinned, deletion
     * time, new, deleted, priority. Any exception while reading the row is logged and turns into
     * null rather than reaching the caller.
     */
    fun cardModelFromCursor(cursor: Cursor): CardEntity? {
        try {
            val id = cursor.getLong(0)
            val cardId = cursor.getString(1)
            val visibilityStatusString = cursor.getString(4)
            // valueOf throws for a stored name that is not a VisibilityStatus constant; the catch
            // below then drops the whole row.
            val visibilityStatus = VisibilityStatus.valueOf(visibilityStatusString)
            val category = cursor.getString(2)
            val lastUpdatedTime = cursor.getLong(5)
            val encryptedPayload = cursor.getString(6)
            // Mirrors encryptValueIfRequired in cardModelToContentValues, using the same context
            // and instance.
            val payload = decryptValueIfRequired(context, sdkInstance, encryptedPayload)
            val payloadJson = getDefaultJsonSerializer().decodeFromString(
                JsonObject.serializer(),
                payload
            )
            // Only 1 reads as true; 0 or any other stored value, such as 2, reads as false.
            val isPinnedCard = cursor.getInt(7) == 1
            val campaignState = campaignStateFromJson(
                JSONObject(
                    cursor.getString(3)
                )
            )
            val deletionTime = cursor.getLong(8)
            val isNew = cursor.getInt(9) == 1
            val isDeleted = cursor.getInt(10) == 1
            val priority = cursor.getInt(11)

            return CardEntity(
                id,
                cardId,
                visibilityStatus,
                category,
                lastUpdatedTime,
                payloadJson,
                isPinnedCard,
                campaignState,
                deletionTime,
                isNew,
                isDeleted,
                priority
            )
        } catch (ex: Exception) {
            sdkInstance.logger.print(PlatformLogLevel.error, ex) { "$tag cardModelFromCursor() : " }
        }
        return null
    }

    /**
     * Keyed by cardId, so when two rows share a cardId the later row replaces the earlier one. A
     * null or empty cursor gives an empty map. The cursor is left open.
     */
    fun cardMapFromCursor(cursor: Cursor?): Map<String, CardEntity> {
        return buildMap<String, CardEntity> {
            cursor?.let {
                if (it.moveToFirst()) {
                    do {
                        cardModelFromCursor(it)?.also { card -> put(card.cardId, card) }
                    } while (it.moveToNext())
                }
            }
        }
    }

    /**
     * Keeps cursor order and skips rows that cardModelFromCursor returns as null. A null or empty
     * cursor gives an empty list.
     */
    fun cardListFromCursor(cursor: Cursor?): List<CardEntity> {
        return buildList {
            cursor?.let {
                if (it.moveToFirst()) {
                    do {
                        cardModelFromCursor(it)?.also { card -> add(card) }
                    } while (it.moveToNext())
                }
            }
        }
    }

    /**
     * Reads column 0 of each row as text. There is no try/catch here, so an exception while
     * reading goes to the caller.
     */
    fun cardIdListFromCursor(cursor: Cursor?): List<String> {
        return buildList {
            cursor?.let {
                if (it.moveToFirst()) {
                    do {
                        add(it.getString(0))
                    } while (it.moveToNext())
                }
            }
        }
    }

    fun cardModelToContentValues(cardEntity: CardEntity): ContentValues {
        return ContentValues().apply {
            // An id of -1 marks an entity with no known row id, so _id is left out. Any other id,
            // such as 42, is written as it is.
            if (cardEntity.id != -1L) {
                put("_id", cardEntity.id)
            }
            put("card_id", cardEntity.cardId)
            put("category", cardEntity.category)

            val cardCampaignState = campaignStateToJson(cardEntity.campaignState)
            put("campaign_state", cardCampaignState.toString())

            put("visibility_status", cardEntity.visibilityStatus.name)
            put("last_updated_time", cardEntity.lastUpdatedTime)
            // The JsonObject is stored as its text, encrypted when required, which is the form
            // cardModelFromCursor decrypts and parses.
            val campaignPayload = encryptValueIfRequired(
                context,
                sdkInstance,
                cardEntity.campaignPayload.toString()
            )
            put("campaign_payload", campaignPayload)
            // Booleans are stored as 1 or 0 to match the == 1 checks used when reading.
            put("is_pinned", if (cardEntity.isPinned) 1 else 0)
            put("deletion_time", cardEntity.deletionTime)
            put("is_new_card", if (cardEntity.isNewCard) 1 else 0)
            put("is_deleted", if (cardEntity.isDeleted) 1 else 0)
            put("priority", cardEntity.priority)
        }
    }
}
