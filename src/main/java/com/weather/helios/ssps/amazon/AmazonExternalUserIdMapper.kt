/*
 * Turns identity inputs into a flat list of AmazonExternalUserId entries for the request. build is
 * the only public entry point, and nothing is returned unless consent was granted. With consent it
 * appends an entry for each non-blank envelope or token under a fixed source. It then adds entries
 * parsed from the user.eids array of the OpenRTB JSON, and adds the TransUnion ID last when its
 * flag is on. The result keeps this order and is not deduplicated.
 */
package com.weather.helios.ssps.amazon

import org.json.JSONObject

object AmazonExternalUserIdMapper {
    private const val LIVERAMP_SOURCE = "selmemex.com"
    private const val LIVERAMP_GOOGLE_SOURCE = "google.com"
    private const val LIVERAMP_GOOGLE_ATYPE = 571187
    private const val TRANSUNION_SOURCE = "transunion.com"
    private const val UID2_SOURCE = "uidapi.com"
    /**
     * Flattens each eid so that every uid becomes its own entry, copying source, inserter, matcher
     * and mm from the parent eid. An eid with a blank source or no uids array is skipped, and so
     * is a uid with a blank id. Any JSON parse error yields an empty list rather than an
     * exception. Example: one eid with source "a" and two valid uids gives two entries, both with
     * source "a".
     */
    private fun parseOptableEids(openRtbJson: String?): List<AmazonExternalUserId> {
        if (openRtbJson.isNullOrBlank()) {
            return emptyList()
        }
        return runCatching {
            // runCatching is inline, so these early returns leave parseOptableEids itself, not
            // just the lambda.
            val user = JSONObject(openRtbJson).optJSONObject("user") ?: return emptyList()
            val eids = user.optJSONArray("eids") ?: return emptyList()
            buildList {
                for (i in 0 until eids.length()) {
                    val eid = eids.optJSONObject(i) ?: continue
                    val source = eid.optString("source").takeIf { it.isNotBlank() } ?: continue
                    val inserter = eid.optString("inserter").takeIf { it.isNotBlank() }
                    val matcher = eid.optString("matcher").takeIf { it.isNotBlank() }
                    // The has and isNull checks keep an absent or JSON null mm as Kotlin null
                    // instead of the 0 that optInt would return; atype below is handled the same
                    // way.
                    val mm = if (eid.has("mm") && eid.isNull("mm").not()) eid.optInt("mm") else null
                    val uids = eid.optJSONArray("uids") ?: continue
                    for (j in 0 until uids.length()) {
                        val uid = uids.optJSONObject(j) ?: continue
                        val id = uid.optString("id").takeIf { it.isNotBlank() } ?: continue
                        val atype = if (uid.has("atype") && uid.isNull("atype").not()) uid.optInt("atype") else null
                        add(AmazonExternalUserId(
                            source = source,
                            uniqueId = id,
                            atype = atype,
                            ext = parseStringExt(uid.optJSONObject("ext")),
                            inserter = inserter,
                            matcher = matcher,
                            mm = mm
                        ))
                    }
                }
            }
        }.getOrDefault(emptyList())
    }

    // Keeps only the string-valued entries; returns null when none remain.
    private fun parseStringExt(ext: JSONObject?): Map<String, String>? {
        if (ext == null) {
            return null
        }
        return buildMap<String, String> {
            val keys = ext.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                (ext.opt(key) as? String)?.apply {
                    put(key, this)
                }
            }
        }.takeIf { it.isEmpty().not() }
    }
    fun build(inputs: AmazonEidInputs): List<AmazonExternalUserId> {
        // The consent gate also suppresses the parsed eids, not just the fixed-source entries.
        if (!inputs.consentGranted) {
            return emptyList()
        }
        return buildList {
            inputs.liveRampEnvelope?.takeIf { it.isNotBlank() }?.let {
                add(AmazonExternalUserId(
                    source = LIVERAMP_SOURCE,
                    uniqueId = it,
                    atype = 3,
                    ext = mapOf("rtiPartner" to "SelmeMex")
                ))
            }
            inputs.liveRampEnvelope25?.takeIf { it.isNotBlank() }?.let {
                add(
                    AmazonExternalUserId(
                    source = LIVERAMP_GOOGLE_SOURCE,
                    uniqueId = it,
                    atype = LIVERAMP_GOOGLE_ATYPE,
                    ext = null
                )
                )
            }
            inputs.uid2Token?.takeIf { it.isNotBlank() }?.let {
                add(
                    AmazonExternalUserId(
                    source = UID2_SOURCE,
                    uniqueId = it,
                    atype = 3,
                    ext = mapOf("rtiPartner" to "UID2")
                )
                )
            }
            parseOptableEids(inputs.optableOpenRtbJson).forEach { add(it) }
            // The TransUnion entry needs both the enabled flag and a non-blank ID.
            if (inputs.transUnionEnabled) {
                inputs.transUnionTruAudienceId?.takeIf { it.isNotBlank() }?.let {
                    add(AmazonExternalUserId(
                        source = TRANSUNION_SOURCE,
                        uniqueId = it,
                        atype = 3,
                        ext = null
                    ))
                }
            }
        }
    }
}
