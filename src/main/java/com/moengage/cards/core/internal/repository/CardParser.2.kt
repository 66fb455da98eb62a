/*
 * Converts card data between four forms: server payloads (CardPayload), stored rows (CardEntity),
 * intermediate CardMeta, and UI-facing Card objects with a parsed Template. Payloads become
 * entities, either new (cardPayloadToEntity) or merged into a saved row (updateExistingCard).
 * Entities become CardMeta by decoding display_controls and meta_data, and CardMeta becomes Card
 * by parsing template_data through TemplateParser. The list overloads call the single-item
 * versions and drop any item that fails to convert. The only state is the logger and log tag, so
 * calls need no particular order.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.internal.model.CardEntity
import com.moengage.cards.core.internal.model.CardMeta
import com.moengage.cards.core.internal.model.CardPayload
import com.moengage.cards.core.internal.model.GlobalCampaignState
import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.DisplayControl
import com.moengage.cards.core.model.MetaData
import com.moengage.cards.core.model.Template
import com.moengage.cards.core.model.VisibilityStatus
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.utils.defaultJsonSerializer
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.double
import kotlinx.serialization.json.float
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

internal class CardParser(private val logger: Logger) {

    /**
     * Prefixed to every error message logged by this parser.
     */
    private val tag: String = "CardsCore_4.0.0_CardParser"

    /**
     * Keeps input order but silently skips entities whose conversion threw, so the result can be
     * shorter than the input.
     */
    fun cardMetaFromEntity(cardEntityList: List<CardEntity>): List<CardMeta> {
        val metaList = mutableListOf<CardMeta>()
        cardEntityList.forEach {
            cardMetaFromEntity(it)?.apply {
                metaList.add(this)
            }
        }
        return metaList
    }

    /**
     * Items that throw during conversion are logged and left out; uniqueId is the key of this
     * device's entry in each payload's showCounts map.
     */
    fun cardPayloadToEntity(cardPayloadList: List<CardPayload>, uniqueId: String): List<CardEntity> {
        val cardEntities = mutableListOf<CardEntity>()
        cardPayloadList.forEach {
            cardPayloadToEntity(it, uniqueId)?.apply {
                cardEntities.add(this)
            }
        }
        return cardEntities
    }

    /**
     * Cards whose template fails to parse, or whose conversion throws, are omitted.
     */
    fun cardTemplateFromMeta(cardMetaList: List<CardMeta>): List<Card> {
        val cardList = mutableListOf<Card>()
        cardMetaList.forEach {
            val model = cardTemplateFromMeta(it)
            if (model != null) {
                cardList.add(model)
            }
        }
        return cardList
    }

    /**
     * Merges a fresh payload into a stored row, keeping the row's id, localShowCount and
     * isNewCard. Unlike the other converters this has no try/catch, so a missing required key or
     * an unknown status propagates to the caller.
     */
    fun updateExistingCard(
        cardPayload: CardPayload,
        savedCard: CardEntity,
        uniqueId: String,
        isDeleted: Boolean
    ): CardEntity {
        // Example: saved localShowCount 2, showCounts {uniqueId: 5, other: 3} gives 2 + 3 = 5,
        // because this device's server-side count is replaced by the local one.
        val totalShownCount = getTotalShowCount(savedCard.campaignState.localShowCount, cardPayload, uniqueId)
        val campaignState = CampaignState(
            localShowCount = savedCard.campaignState.localShowCount,
            isClicked = cardPayload.globalCampaignState.isClicked || savedCard.campaignState.isClicked,
            firstReceived = if (savedCard.campaignState.firstReceived < cardPayload.globalCampaignState.firstReceived) {
                // firstReceived keeps the numerically smaller value; a -1 on either side therefore
                // wins the comparison.
                savedCard.campaignState.firstReceived
            } else {
                cardPayload.globalCampaignState.firstReceived
            },
            firstSeen = if (cardPayload.globalCampaignState.firstShown < savedCard.campaignState.firstSeen) {
                // firstSeen likewise takes the smaller value, so a payload firstShown of -1
                // overrides any saved time.
                cardPayload.globalCampaignState.firstShown
            } else {
                savedCard.campaignState.firstSeen
            },
            globalShowCount = totalShownCount
        )

        // The status string is uppercased and must name a VisibilityStatus constant, or valueOf
        // throws IllegalArgumentException.
        return CardEntity(
            id = savedCard.id,
            cardId = cardPayload.cardId,
            status = VisibilityStatus.valueOf(cardPayload.campaignPayload.getRequiredValue<String>("status").uppercase()),
            category = if (cardPayload.campaignPayload.containsKey("category")) {
                // category is optional and becomes an empty string when absent.
                cardPayload.campaignPayload.getRequiredValue<String>("category")
            } else {
                ""
            },
            lastUpdatedTime = cardPayload.campaignPayload.getRequiredValue<Long>("updated_at"),
            campaignPayload = cardPayload.campaignPayload,
            isPinned = if (campaignState.isClicked) {
                // Once a card is clicked on any device or locally, it is never stored as pinned,
                // whatever display controls say.
                false
            } else {
                cardPayload.displayControl.isPinned
            },
            campaignState = campaignState,
            deletionTime = getDeletionTime(cardPayload.displayControl, cardPayload.globalCampaignState, campaignState),
            isNewCard = savedCard.isNewCard,
            isDeleted = isDeleted,
            priority = if (cardPayload.campaignPayload.containsKey("priority")) {
                // priority defaults to 0 when the payload has no such key.
                cardPayload.campaignPayload.getRequiredValue<Int>("priority")
            } else {
                0
            }
        )
    }

    /**
     * Sums the show counts of every device except uniqueId, starting from localShowCount; with an
     * empty map the result is just localShowCount.
     */
    private fun getTotalShowCount(localShowCount: Long, cardRef: CardPayload, uniqueId: String): Long {
        var totalShownCount = localShowCount
        cardRef.globalCampaignState.showCounts.forEach { (key, value) ->
            if (key != uniqueId) {
                // Addition on Long; the entry for this device is skipped so it is not counted
                // twice.
                totalShownCount += value
            }
        }
        return totalShownCount
    }

    /**
     * Returns an empty map when meta_data is absent; if present but not an object, getJSONObject
     * throws and the caller's catch turns the card into null.
     */
    private fun metaDataFromCampaignPayload(campaignPayload: JSONObject): Map<String, Any> {
        if (campaignPayload.has("meta_data").not()) {
            return emptyMap()
        }
        val metaDataObject = campaignPayload.getJSONObject("meta_data")
        return CoreUtils.jsonToMap(metaDataObject)
    }

    /**
     * Reads [key] as [T], failing when the key is missing or holds a null value.
     */
    private inline fun <reified T> JsonObject.getRequiredValue(key: String): T {
        // A missing key throws IllegalArgumentException, which the catching callers log and
        // convert to a null result.
        require(containsKey(key)) { "Key '$key' is missing in JsonObject." }
        val element = get(key)
        if (element == null || element is JsonNull) {
            return null as T
        }
        // Dispatches on the reified type; the primitive accessors parse the primitive's content
        // and throw if it cannot be read as the requested type, while String returns the raw
        // content.
        return when (T::class) {
            Int::class -> element.jsonPrimitive.int
            Long::class -> element.jsonPrimitive.long
            Double::class -> element.jsonPrimitive.double
            Float::class -> element.jsonPrimitive.float
            Boolean::class -> element.jsonPrimitive.boolean
            String::class -> element.jsonPrimitive.content
            JsonObject::class -> element.jsonObject
            JsonArray::class -> element.jsonArray
            else -> throw UnsupportedOperationException("Unsupported type requested: ${T::class}")
        } as T
    }

    /**
     * Any failure, including display_controls missing or not decodable into DisplayControl, is
     * logged and yields null.
     */
    private fun cardMetaFromEntity(cardEntity: CardEntity): CardMeta? {
        return try {
            CardMeta(
                id = cardEntity.id,
                cardId = cardEntity.cardId,
                category = cardEntity.category,
                isPinned = cardEntity.isPinned,
                campaignState = cardEntity.campaignState,
                deletionTime = cardEntity.deletionTime,
                displayControl = defaultJsonSerializer.decodeFromJsonElement(
                    DisplayControl.serializer(),
                    cardEntity.campaignPayload.getRequiredValue<JsonObject>("display_controls")
                ),
                metaData = metaDataFromCampaignPayload(JSONObject(cardEntity.campaignPayload.toString())),
                isNewCard = cardEntity.isNewCard,
                updatedTime = cardEntity.lastUpdatedTime,
                campaignPayload = cardEntity.campaignPayload
            )
        } catch (e: Exception) {
            // The message names cardMetaFromCardModel rather than this method.
            logger.print(PlatformLogLevel.error, e) { "$tag cardMetaFromCardModel() : " }
            return null
        }
    }

    /**
     * Returns an absolute expiry time or -1 for none. Precedence is expireAt, then
     * expireAfterDelivered, then expireAfterSeen.
     */
    private fun getDeletionTime(
        displayControl: DisplayControl,
        globalCampaignState: GlobalCampaignState,
        campaignState: CampaignState
    ): Long {
        if (displayControl.expireAt == -1L && displayControl.expireAfterDelivered == -1L &&
            displayControl.expireAfterSeen == -1L
        ) {
            return -1L
        }
        if (displayControl.expireAt != -1L) {
            // An explicit expireAt wins outright over both relative durations.
            return displayControl.expireAt
        }
        if (displayControl.expireAfterDelivered == -1L) {
            if (displayControl.expireAfterSeen == -1L) {
                return -1L
            }
            // Seen-based expiry prefers the server's firstShown and falls back to the local
            // firstSeen; e.g. firstShown 1000 and expireAfterSeen 500 give 1500.
            return if (globalCampaignState.firstShown != -1L) {
                globalCampaignState.firstShown + displayControl.expireAfterSeen
            } else if (campaignState.firstSeen != -1L) {
                campaignState.firstSeen + displayControl.expireAfterSeen
            } else {
                // Neither side has recorded a view, so no expiry can be computed yet.
                return -1L
            }
        }
        // Delivery-based expiry prefers the server's firstReceived; e.g. 5000 + 1000 = 6000. The
        // fallback adds the local firstReceived without checking it for -1.
        return if (globalCampaignState.firstReceived != -1L) {
            globalCampaignState.firstReceived + displayControl.expireAfterDelivered
        } else {
            campaignState.firstReceived + displayControl.expireAfterDelivered
        }
    }

    private fun getTemplateFromJson(templateJson: JSONObject): Template? {
        // A null result makes cardTemplateFromMeta drop the card.
        return TemplateParser(templateJson, logger).parse()
    }

    /**
     * template_data is re-serialized into an org.json JSONObject because TemplateParser takes that
     * type; Throwable is caught, so errors as well as exceptions yield null.
     */
    private fun cardTemplateFromMeta(cardMeta: CardMeta): Card? {
        try {
            val templateJson = JSONObject(
                cardMeta.campaignPayload.getRequiredValue<JsonObject>("template_data").toString()
            )
            // An unparseable template ends conversion early with null, without logging here.
            val template = getTemplateFromJson(templateJson) ?: return null

            return Card(
                id = cardMeta.id,
                cardId = cardMeta.cardId,
                category = cardMeta.category,
                template = template,
                metaData = MetaData(
                    isPinned = cardMeta.isPinned,
                    campaignState = cardMeta.campaignState,
                    deletionTime = cardMeta.deletionTime,
                    displayControl = cardMeta.displayControl,
                    extras = cardMeta.metaData,
                    isNewCard = cardMeta.isNewCard,
                    updatedTime = cardMeta.updatedTime,
                    campaignPayload = JSONObject(cardMeta.campaignPayload.toString())
                )
            )
        } catch (e: Throwable) {
            logger.print(PlatformLogLevel.error, e) { "$tag cardTemplateFromMeta() : " }
            return null
        }
    }

    /**
     * Builds a row for a card not yet stored: id -1, localShowCount 0, isNewCard true and
     * isDeleted false. State comes only from the payload's global campaign state.
     */
    fun cardPayloadToEntity(cardPayload: CardPayload, uniqueId: String): CardEntity? {
        return try {
            val isClicked = cardPayload.globalCampaignState.isClicked
            val firstReceived = cardPayload.globalCampaignState.firstReceived
            val firstSeen = cardPayload.globalCampaignState.firstShown
            // Starting from 0 means the global count covers only other devices, since this device
            // has no local shows yet.
            val globalShowCount = getTotalShowCount(0L, cardPayload, uniqueId)

            val campaignState = CampaignState(
                localShowCount = 0,
                isClicked = isClicked,
                firstReceived = firstReceived,
                firstSeen = firstSeen,
                globalShowCount = globalShowCount
            )

            CardEntity(
                id = -1L,
                cardId = cardPayload.cardId,
                status = VisibilityStatus.valueOf(
                    cardPayload.campaignPayload.getRequiredValue<String>("status").uppercase()
                ),
                category = if (cardPayload.campaignPayload.containsKey("category")) {
                    cardPayload.campaignPayload.getRequiredValue<String>("category")
                } else {
                    ""
                },
                lastUpdatedTime = cardPayload.campaignPayload.getRequiredValue<Long>("updated_at"),
                campaignPayload = cardPayload.campaignPayload,
                isPinned = cardPayload.displayControl.isPinned,
                campaignState = campaignState,
                deletionTime = getDeletionTime(cardPayload.displayControl, cardPayload.globalCampaignState, campaignState),
                isNewCard = true,
                isDeleted = false,
                priority = if (cardPayload.campaignPayload.containsKey("priority")) {
                    cardPayload.campaignPayload.getRequiredValue<Int>("priority")
                } else {
                    0
                }
            )
        } catch (e: Throwable) {
            // Any failure, including a missing status or updated_at, is logged and the card is
            // skipped.
            logger.print(PlatformLogLevel.error, e) { "$tag cardPayloadToEntity() : " }
            return null
        }
    }
}
